/*
 * Holds the title and message TextViews of one card-list row, looked up by id once when the holder
 * is built, together with a link back to its CardListAdapter.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.res.ViewIds;

class ViewHolder {

    final CardListAdapter owner;
    TextView titleView;
    TextView messageView;

    public ViewHolder(CardListAdapter owner, View currentView) {
        this.owner = owner;
        titleView = (TextView) currentView.findViewById(ViewIds.ITEM_TITLE);
        messageView = (TextView) currentView.findViewById(ViewIds.ITEM_MESSAGE);
    }
}
