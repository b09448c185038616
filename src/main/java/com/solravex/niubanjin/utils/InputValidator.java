/*
 * Validates user-entered form values before a request is sent: amounts, six-character passwords,
 * verification codes and feedback text. Each check returns false at the first rule that fails,
 * after showing that rule's message as a toast. It returns true when every rule passes, so callers
 * only need to stop on false. Amount limits are read from ConfigStore at call time.
 */
package com.solravex.niubanjin.utils;

import com.solravex.niubanjin.R;

public class InputValidator {
    private static InputValidator instance = null;

    /**
     * Creates the shared instance lazily on the first call; it holds no state of its own.
     */
    public static InputValidator getInstance() {
        if (instance == null) {
            instance = new InputValidator();
        }
        return instance;
    }

    /**
     * Blank input fails first. Otherwise the trimmed amount is compared as a float with the
     * wallet's usable assets from ConfigStore, e.g. 50 against 30 fails and 30 against 30 passes.
     * Text that is not a number throws NumberFormatException instead of returning false.
     */
    public boolean checkRollOutAmount(String rollOutAmount) {
        if (rollOutAmount.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.account_roll_out_money_toast);
            ToastUtil.showToast(errorMsg);
            return false;
        } else if (Float.valueOf(rollOutAmount.trim()) > Float.valueOf(ConfigStore.getInstance(App.getInstance()).getWalletUsableAssets())) {
            String errorMsg = App.getInstance().getResources().getString(R.string.account_roll_out_money_toast3);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        return true;
    }

    public boolean checkDepositAmount(String depositAmount,String usableAmount) {
        // Rejects blank input and amounts below 0.00001, so zero and negative values fail here;
        // Float.valueOf ignores surrounding whitespace, so no trim is needed for the parse.
        if (depositAmount.trim().isEmpty() || (Float.valueOf(depositAmount) < 0.00001)) {
            String errorMsg = App.getInstance().getResources().getString(R.string.account_deposit_toast);
            ToastUtil.showToast(errorMsg);
            return false;

        }
        // The balance check runs only when a usable amount is given, and it runs before the
        // minimum check, so "50" against "30" shows the inline balance message rather than the
        // minimum-amount one.
        if(null!=usableAmount){
            Double  enterPrice=Double.parseDouble(depositAmount);
            Double  canUsePrice=Double.parseDouble(usableAmount);
            if(enterPrice> canUsePrice) {
                String errorMsg = "\u5b58\u5165\u91d1\u989d\u5927\u4e8e\u53ef\u7528\u4f59\u989d,\u8bf7\u91cd\u65b0\u8f93\u5165\u91d1\u989d";
                ToastUtil.showToast(errorMsg);
                return false;
            }
        }
        // The minimum deposit is 100: "99.5" fails and "100" passes.
        if (Float.valueOf(depositAmount.trim()) < 100) {
            String errorMsg = App.getInstance().getResources().getString(R.string.account_deposit_toast2);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        return true;
    }

    /**
     * Checks in order: old password blank, then either new field blank, then any of the three not
     * exactly six characters after trimming, then the new and repeated passwords differing.
     */
    public boolean checkPasswordChange(String oldPsw, String newPsw, String reNewPsw) {
        if (oldPsw.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_alter_rollout_psd_toast_old_not_empty);
            ToastUtil.showToast(errorMsg);
            return false;
        } else if (newPsw.trim().isEmpty() || reNewPsw.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_alter_rollout_psd_toast_new_not_empty);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        if (oldPsw.trim().length() != 6 || newPsw.trim().length() != 6 || reNewPsw.trim().length() != 6) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_alter_rollout_psd_toast_pattern_right);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        if (!newPsw.trim().equals(reNewPsw.trim())) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_alter_rollout_psd_toast_different);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        return true;
    }

    /**
     * Same shape as checkRollOutAmount(), but the limit is the balance's usable assets rather than
     * the wallet's, and the messages are its own.
     */
    public boolean checkWithdrawAmount(String withdrawAmount) {
        if (withdrawAmount.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.withdraw_money_empty_tip);
            ToastUtil.showToast(errorMsg);
            return false;
        } else if (Float.valueOf(withdrawAmount.trim()) > Float.valueOf(ConfigStore.getInstance(App.getInstance()).getBalanceUsableAssets())) {
            String errorMsg = App.getInstance().getResources().getString(R.string.balance_no_enough_money);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        return true;
    }

    /**
     * Checks in order: blank code, blank password fields, a code whose trimmed length is not 4,
     * passwords not exactly 6 characters, then a mismatch. For example, code "123" with passwords
     * "123456"/"123456" fails on the code length.
     */
    public boolean checkForgotPasswordForm(String verificationCode, String newPsw, String reNewPsw) {
        if (verificationCode.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_forget_rollout_psd_toast_verificationcode_not_empty);
            ToastUtil.showToast(errorMsg);
            return false;
        } else if (newPsw.trim().isEmpty() || reNewPsw.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_forget_rollout_psd_toast_new_not_empty);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        if (verificationCode.trim().length() != 4) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_forget_rollout_psd_toast_verificationcode_pattern_right);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        if (newPsw.trim().length() != 6 || reNewPsw.trim().length() != 6) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_forget_rollout_psd_toast_pattern_right);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        if (!newPsw.trim().equals(reNewPsw.trim())) {
            String errorMsg = App.getInstance().getResources().getString(R.string.safe_forget_rollout_psd_toast_different);
            ToastUtil.showToast(errorMsg);
            return false;
        }

        return true;
    }

    /**
     * Accepts trimmed text of 4 to 500 characters inclusive: "abc" fails, while "abcd" and 500
     * characters pass and 501 fail; surrounding spaces do not count.
     */
    public boolean checkSuggestion(String suggestion) {
        if (suggestion.trim().isEmpty()) {
            String errorMsg = App.getInstance().getResources().getString(R.string.suggest_toast_not_empty);
            ToastUtil.showToast(errorMsg);
            return false;
        } else if (suggestion.trim().length() < 4) {
            String errorMsg = App.getInstance().getResources().getString(R.string.suggest_toast_four);
            ToastUtil.showToast(errorMsg);
            return false;
        } else if (suggestion.trim().length() > 500) {
            String errorMsg = App.getInstance().getResources().getString(R.string.suggest_toast_toast);
            ToastUtil.showToast(errorMsg);
            return false;
        }
        return true;
    }
}
