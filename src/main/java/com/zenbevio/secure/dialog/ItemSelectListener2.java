/*
 * Callback that receives the selected list entry as its array of strings.
 */
package com.zenbevio.secure.dialog;

public interface ItemSelectListener2 {
    void onItemSelected(String[] item);
}
