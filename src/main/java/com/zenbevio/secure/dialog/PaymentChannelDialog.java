/*
 * Shows a ConfirmDialog holding a channel list and a radio group that switches the list between
 * primaryList and secondaryList. The adapter lives in a static field so that RadioSwitchListener
 * can reach it; each show() replaces it, and the tab listener always works on the latest one. Taps
 * on rows go to itemListener through CardSelectListener, which also receives the dialog.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zenbevio.secure.adapter.ChannelAdapter;
import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.res.ChannelPickerLayout;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.widget.dialog.CardSelectCallback;

import java.util.List;

public class PaymentChannelDialog {

    static ChannelAdapter adapter;

    public static void show(Context context, List primaryList, List secondaryList, BankCard2 bankCard,
            CardSelectCallback itemListener) {
        ChannelPickerLayout view = new ChannelPickerLayout(context);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(ViewIds.CHANNEL_GROUP);
        ListView listView = (ListView) view.findViewById(ViewIds.CHANNEL_LIST);
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        // Adapter
        adapter = new ChannelAdapter(context);
        adapter.setBankInfo(bankCard);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CardSelectListener(itemListener, confirmDialog));
        // RadioGroup监听器事件
        radioGroup.setOnCheckedChangeListener(new RadioSwitchListener(primaryList, secondaryList));
        // 设定第一次显示的内容
        if (bankCard != null && bankCard.cardType.equals("0")) {
            // A card whose cardType is "0" opens on the secondary tab. The tabs are hidden when
            // primaryList is an empty list, but they stay when it is null.
            adapter.setData(secondaryList);
            radioGroup.check(ViewIds.CHANNEL_SECONDARY);
            if (primaryList != null && primaryList.size() == 0) {
                radioGroup.setVisibility(View.GONE);
            }
        } else {
            // Otherwise the secondary list is shown without tabs only when primaryList is empty
            // and secondaryList is non-empty. Every other case, including both lists null, starts
            // on the primary tab.
            if (primaryList != null && primaryList.size() == 0 && secondaryList != null && secondaryList.size() > 0) {
                adapter.setData(secondaryList);
                radioGroup.setVisibility(View.GONE);
            } else {
                adapter.setData(primaryList);
                radioGroup.check(ViewIds.CHANNEL_PRIMARY);
            }
        }

        // The content view is attached and the style set before show().
        confirmDialog.setContent(view);
        confirmDialog.setStyle(0);
        confirmDialog.show();
    }
}
