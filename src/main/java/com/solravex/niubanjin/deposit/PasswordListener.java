/*
 * Callback interface that receives an entered password string.
 */
package com.solravex.niubanjin.deposit;

public interface PasswordListener {

    void onPasswordEntered(String password);
}
