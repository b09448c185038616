/*
 * Holds the child views of one RecyclerView row for ScoreListAdapter, looked up once by view type.
 */
package com.solravex.niubanjin.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView titleView, dateView, bodyView;
    TextView footerTextView;
    public ProgressBar footerProgressBar;

    final ScoreListAdapter adapter;

    public ItemViewHolder(ScoreListAdapter adapter, View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;
        // Type 0 is a normal row with title, date and body text; type 1 is the footer with a text
        // and a progress bar. The other type's fields stay null, as do all fields for any other
        // type.
        switch (viewType) {
            case 0:
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                dateView = (TextView) itemView.findViewById(R.id.item_date);
                bodyView = (TextView) itemView.findViewById(R.id.item_text);
                break;
            case 1:
                footerTextView = (TextView) itemView.findViewById(R.id.footer_textview);
                footerProgressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressbar);
                break;
        }
    }
}
