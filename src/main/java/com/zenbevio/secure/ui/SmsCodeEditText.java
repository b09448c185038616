/*
 * An input field that can fill in a six-digit SMS code. While attached it registers an SMS content
 * observer that reports through smsHandler, and extractCode accepts a message only if it contains
 * both configured keywords. Attaching also wires an SmsAutoFiller to a TextFiller for this view.
 * Detaching releases the filler and unregisters the observer, so attach and detach must stay
 * paired.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SmsObserver;

public class SmsCodeEditText extends ClearableEditText {

    SmsAutoFiller autoFiller = null;
    String secondKeyword = "";
    String keyword = "";
    Handler smsHandler = new TextHandler(this);
    private SmsObserver smsObserver;
    private Context context;

    public SmsCodeEditText(Context context) {
        super(context);
        this.context = context;
        applyPadding(context);
    }

    // lets TextHandler reach the private code parser
    static String extractCodeFrom(SmsCodeEditText view, String sms) {
        return view.extractCode(sms);
    }

    private String extractCode(String sms) {

        String result = "";
        // Takes the first run of six digits, so "12345678" yields "123456". Both keywords must be
        // non-empty and present, or "" is returned: with keywords "A" and "B", a message holding
        // both and "123456" gives "123456", while one lacking "B" gives "".
        Matcher matcher = Pattern.compile("[0-9]{6}").matcher(sms);
        if (matcher.find()) {
            result = matcher.group();
        }

        if (TextUtils.isEmpty(result)) {
            return "";
        }

        if (!TextUtils.isEmpty(this.keyword)
                && sms.indexOf(this.keyword) != -1) {
            if (TextUtils.isEmpty(secondKeyword)
                    || sms.indexOf(secondKeyword) == -1) {
                return "";
            }
        } else {
            return "";
        }

        return result;
    }

    private void applyPadding(Context context) {

        int padding = CommonUtil.dip2px(context, 8.0F);
        setPadding(padding, 0, padding, 0);
    }

    private void registerSmsObserver(Handler handler) {
        boolean declaredPermission = false;

        // Checks only that READ_SMS is declared in the manifest, not that it is granted; a lookup
        // failure is printed and leaves the observer unregistered.
        try {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(this.context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (p.equals(android.Manifest.permission.READ_SMS)) {
                        declaredPermission = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!declaredPermission)
            return;

        if (!CommonUtil.isSmsListenEnabled()) {
            return;
        }

        // The observer is created once and reused across later attachments.
        if (this.smsObserver == null) {
            this.smsObserver = new SmsObserver(getContext(), handler);
        }

        Uri uri = Uri.parse("content://sms");
        getContext().getContentResolver().registerContentObserver(uri, true,
                this.smsObserver);
    }

    /**
     * first is the main keyword and second the extra one that must appear alongside it.
     */
    public void setKeywords(String first, String second) {

        this.secondKeyword = second;
        this.keyword = first;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (autoFiller == null) {
            autoFiller = new SmsAutoFiller(this.getContext());
        }

        autoFiller.setFillCallback(new TextFiller(this));

        this.registerSmsObserver(smsHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (autoFiller != null) {
            autoFiller.release();
        }

        if (this.smsObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(
                    this.smsObserver);
        }
    }

}
