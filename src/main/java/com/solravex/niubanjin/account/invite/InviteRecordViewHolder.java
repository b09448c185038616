/*
 * Caches the four views of one invite-record row, looking each one up by id once when the row is
 * created, so binding only sets text and a background. It also keeps the adapter that created it.
 */
package com.solravex.niubanjin.account.invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class InviteRecordViewHolder extends BaseViewHolder {

    TextView nameView, timeView, contentView;
    RelativeLayout itemLayout;

    final InviteRecordAdapter adapter;

    public InviteRecordViewHolder(InviteRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each id must exist in the row layout the adapter inflates, or the matching field stays
        // null and binding fails.
        nameView = (TextView) itemView.findViewById(R.id.invite_record_success_name);
        timeView = (TextView) itemView.findViewById(R.id.invite_record_success_time);
        contentView = (TextView) itemView.findViewById(R.id.invite_record_success_content);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.invite_record_success_relativeLayout);
    }

}
