package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.TransType;

import org.json.JSONObject;

/**
 * Has the gateway send an SMS code to a signed card's phone (6008): {mobile, last four digits,
 * purpose}.
 */
public class CardQueryTask extends StepTask {

    public CardQueryTask(Context context, SessionHolder session, int resId) {
        super(context, session, resId);
    }

    @Override
    protected Object doInBackground(Object... args) {
        String[] a = (String[]) args;
        return send(TransType.TRANS_VERIFYCODE_SEND, "bind_mob", a[0], "card_tail", a[1], "flag_send", a[2]);
    }

    @Override
    public void onSuccess(JSONObject result) {
    }
}
