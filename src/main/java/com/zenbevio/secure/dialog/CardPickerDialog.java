/*
 * Wraps a ConfirmDialog around a list of the given cards. The list adapter and the item-click
 * listener are both built on this picker, so they can reach its cards, session and listener
 * fields. A cancel button, whose listener also holds this picker, sits in the button bar. show,
 * dismiss and cancel pass straight to the inner dialog.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.widget.ListView;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.res.CancelButton;
import com.zenbevio.secure.res.ListLayout;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.res.ViewIds;

import java.util.List;

/**
 * Picks one of the member's signed cards, or "add card" (the last row).
 */
public class CardPickerDialog {

    final Context context;
    final SessionHolder session;
    final List<BankCard> cards;
    final CardListAdapter adapter;
    PayCallback listener;
    private final ConfirmDialog dialog;

    public CardPickerDialog(Context context, SessionHolder session, List cards) {
        this.context = context;
        this.session = session;
        this.cards = cards;
        this.adapter = new CardListAdapter(this);
        dialog = new ConfirmDialog(context);
        ListLayout layout = new ListLayout(context);
        ListView list = (ListView) layout.findViewById(ViewIds.itemList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new DialogItemClickListener(this));
        dialog.setTitle("选择付款银行卡");
        // 0 hides the icon view, so the title starts at the left edge.
        dialog.setIcon(0);
        dialog.setContent(layout);
        dialog.addButton(new DialogCancelListener(this), StringRes.cancel, new CancelButton(context));
        // Without this call the button bar, and with it the cancel button, would stay hidden.
        dialog.showButtons();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }
}
