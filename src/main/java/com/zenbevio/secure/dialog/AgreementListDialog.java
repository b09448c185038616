/*
 * Shows an AlertDialog listing agreement entries and opens BaseActivity with the "Agreement" proxy
 * when one is tapped. The constructor caches the session's OrderInfo. show() builds either one
 * fixed entry (when items is null) or one entry per KeyValue key. onClick maps the tapped index
 * back into items to pass that entry's value as "server_api_url". Positions and indices match
 * because the name list is built in list order.
 */
package com.zenbevio.secure.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.KeyValue;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.StringRes;

import java.util.ArrayList;
import java.util.List;

public class AgreementListDialog implements DialogInterface.OnClickListener {
    private Context context;
    private List items;
    private SessionHolder session;
    private OrderInfo orderInfo;

    public AgreementListDialog(Context context, List items, SessionHolder session) {
        this.context = context;
        this.items = items;
        this.session = session;
        // Without a session orderInfo stays null, and show() then displays nothing.
        if (this.session != null) {
            orderInfo = session.getOrderInfo();
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (null != builder && null != orderInfo) {
            // With no list there is a single label chosen by payProduct: "1" picks
            // PAY_AGREEMENT_PRODUCT and anything else picks PAY_AGREEMENT.
            if (null == items) {
                builder.setItems(
                        new String[]{orderInfo.payProduct
                                .equals("1") ? StringRes.PAY_AGREEMENT_PRODUCT
                                : StringRes.PAY_AGREEMENT}, this);
            } else {
                List<String> nameList = new ArrayList<String>();
                if (null != nameList) {
                    // Every element must be a KeyValue, or the cast throws ClassCastException.
                    for (Object obj : items) {
                        nameList.add(((KeyValue) obj).key);
                    }
                    builder.setItems(nameList.toArray(new String[nameList.size()]), this);
                }
            }

            builder.setNegativeButton(StringRes.CANCEL, new DismissOnClickListener(this));

            AlertDialog dialog = builder.create();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(context, BaseActivity.class);
        i.putExtra("activity_proxy", "Agreement");
        // In the single-entry case no URL extra is set, so the Agreement screen gets only the
        // proxy name.
        if (null != items) {
            i.putExtra("server_api_url", ((KeyValue) items.get(which)).value);
        }
        context.startActivity(i);
    }
}
