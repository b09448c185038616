/*
 * Turns a list of invite-record beans into RecyclerView rows, each inflated from a single item
 * layout and held in an InviteRecordViewHolder. A flag fixed at construction chooses the row
 * background and which bean field fills the content text. In success mode the row shows the
 * content; otherwise it shows the reward. Name and time are filled the same way in both modes.
 * Both onCreateViewHolder and createHolder go through createRecordViewHolder, so every holder is
 * an InviteRecordViewHolder, which the cast in onBindViewHolder depends on.
 */
package com.solravex.niubanjin.account.invite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.InviteFriendsRecordBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

class InviteRecordAdapter extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list without copying it, and getItemCount reads its size
     * on every call.
     */
    private List<InviteFriendsRecordBean> records;
    private boolean showSuccess;

    /**
     * Defaults to success mode, so rows get the success background and show each record's content.
     */
    public InviteRecordAdapter(Context context, List<InviteFriendsRecordBean> records) {
        this(context, records, true);
    }

    public InviteRecordAdapter(Context context, List<InviteFriendsRecordBean> records, boolean showSuccess) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.records = records;
        this.showSuccess = showSuccess;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The cast is only valid because every holder creation path here builds an
        // InviteRecordViewHolder.
        InviteRecordViewHolder holder = (InviteRecordViewHolder) viewHolder;
        if (showSuccess) {
            holder.itemLayout.setBackgroundResource(R.drawable.invite_record_success_listview_bg);
            holder.contentView.setText(records.get(position).getContent());
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.invite_record_success_not_bg);
            holder.contentView.setText(records.get(position).getReward());
        }
        holder.nameView.setText(records.get(position).getMobile());
        holder.timeView.setText(records.get(position).getTime());
    }

    public InviteRecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it to the parent, because RecyclerView attaches rows itself.
        return new InviteRecordViewHolder(this, inflater.inflate(R.layout.invite_record_success_listview_item, parent, false));
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }


}
