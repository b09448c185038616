/*
 * Handles the two buttons of GuideDialogFragment. Each click dismisses the dialog, updates the
 * guide flags for the dialog's type, then notifies its listener: onConfirm for close and onCancel
 * for next.
 */
package com.solravex.niubanjin;

import android.view.View;

import com.solravex.niubanjin.utils.ConfigStore;

class GuideClickListener implements View.OnClickListener {

    final GuideDialogFragment dialog;

    GuideClickListener(GuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dialog.dismiss();

                // Closing any score or coupon guide clears both static step flags and saves
                // guide_enable false, after which showIfNeeded returns early for every type;
                // closing the save guide changes no flags.
                switch (dialog.type) {
                    case score:
                    case score_1:
                    case score_2:
                    case score_3:
                    case score_4:
                    case coupon:
                    case coupon_1:
                    case coupon_2:
                    case coupon_3:
                    case coupon_4:
                        ConfigStore.enableDebug = false;
                        ConfigStore.offlineMode = false;
                        dialog.prefs.saveBoolean("guide_enable", false);
                        break;
                }

                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                break;

            case R.id.btn_next:
                dialog.dismiss();

                // Next on the first score or coupon guide sets the static flag that gates that
                // series' numbered steps. Next on score_3 or score_4 moves the stored flags from
                // score guides to coupon guides, and next on coupon_3 turns coupon guides off.
                switch (dialog.type) {
                    case score:
                        ConfigStore.enableDebug = true;
                        break;
                    case score_4:
                    case score_3:
                        dialog.prefs.saveBoolean("guide_score_enable", false);
                        dialog.prefs.saveBoolean("guide_coupon_enable", true);
                        break;
                    case coupon:
                        ConfigStore.offlineMode = true;
                        break;
                    case coupon_3:
                        dialog.prefs.saveBoolean("guide_coupon_enable", false);
                        break;
                }

                if (dialog.listener != null) {
                    dialog.listener.onCancel();
                }
                break;
        }
    }
}
