package com.zenbevio.secure.ui;

/**
 * Where an incoming SMS code goes: extract finds the code in a message, fill puts it in.
 */
interface TextSource {
    void fill(String code);

    String extract(String sms);
}
