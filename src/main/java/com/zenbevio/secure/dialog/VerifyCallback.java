package com.zenbevio.secure.dialog;

/**
 * Outcome of the extra-card-data dialog: data sent and an SMS confirmation is due, or the
 * dialog was left.
 */
public interface VerifyCallback {
    void onSuccess();

    void onFailure();
}
