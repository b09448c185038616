/*
 * Static helpers used across the SDK. Resource lookups go by name through getIdentifier in the
 * host app's package, so each resource must exist there under that name. A missing one yields id
 * 0, which getString, getDrawableRes and loadBitmap turn into "", null or a blank bitmap.
 * resolveCard maps a card onto the session's current card list.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;

/**
 * Small helpers of the SDK: texts, toasts, dialogs, resources looked up by name in the host app.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so showToast skips "  " as well as null.
        return s == null || s.trim().length() == 0;
    }

    public static void showToast(Context context, String msg, int duration) {
        if (!isEmpty(msg)) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    public static void dismiss(Dialog dialog) {
        // Accepts null and a dialog that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 41 dip at density 1.5 is
        // 61.5, plus 0.5 gives 62.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isSmsListenEnabled() {
        return true;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A string resource of the host app by name, "" when there is none. */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Drawable getDrawableRes(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /** The icon for a numbered key (the help icon is 300114). */
    public static int getResourceId(Context context, int key) {
        // Key 7 looks up the drawable named "ll_icon_7"; the result is 0 when the host app has
        // none.
        return getDrawableId(context, "ll_icon_" + key);
    }

    public static Bitmap loadBitmap(Context context, String name) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, name));
        // When decoding yields no bitmap, a blank transparent square 40 dip on a side is returned,
        // so callers never get null.
        return bitmap != null ? bitmap : Bitmap.createBitmap(dip2px(context, 40), dip2px(context, 40), Bitmap.Config.ARGB_8888);
    }

    /** The session's current data for the card (same agreement), else the card itself. */
    public static BankCard resolveCard(BankCard card, SessionHolder session) {
        QueryResult qr = session.getQueryResult();
        // Without a card, a query result or a card list, the given card comes back unchanged.
        if (card != null && qr != null && qr.cardList != null) {
            for (BankCard c : qr.cardList) {
                // The first card with the same agreement number wins; TextUtils.equals also counts
                // two null numbers as equal.
                if (TextUtils.equals(c.agreeNo, card.agreeNo)) {
                    return c;
                }
            }
        }
        return card;
    }

    /** The card's last four digits, the keyword the bank's SMS carries. */
    public static String formatCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // "6222021234" gives "1234"; a number of four digits or fewer comes back whole.
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    public static String formatPhone(String phone) {
        if (!isEmpty(phone) && phone.length() >= 11) {
            // "13812345678" gives "138****5678". Longer numbers keep every digit from index 7 on,
            // and shorter or blank ones, null included, are returned as they are.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
