/*
 * Callback that receives the chosen year and month as plain integers.
 */
package com.zenbevio.secure.dialog;

public interface DateSetListener {
    void onDateSet(int year, int month);
}
