/*
 * RecyclerView adapter that shows one row per Plan, or a single placeholder row at full parent
 * height when the list is empty. View type 0 marks plan rows and type 1 marks the placeholder.
 * createHolder inflates the matching layout, and bindHolder fills only plan rows. Plan rows are
 * sized from the screen width, and a PlanSelectListener can be stored through setListener.
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.utils.AppHelper;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter {

    private static final String TAG = PlanAdapter.class.getName();

    Context context;
    PlanSelectListener listener;
    private ArrayList<Plan> plans = new ArrayList<>();

    /**
     * The caller's list object is kept, not copied, so later changes to it show after a notify
     * call; it must not be null because getItemCount reads its size.
     */
    public PlanAdapter(Context context, ArrayList<Plan> plans) {
        this.context = context;
        this.plans = plans;
        init();
    }

    private void init() {

    }

    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder row
        return plans.size() > 0 ? plans.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 appears only at position 0 of an empty list, which matches the single row that
        // getItemCount reports in that case.
        return plans.size() == 0 && position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, which returns a PlanViewHolder for both view
        // types, so this cast holds.
        bindHolder((PlanViewHolder) holder, position);
    }

    public void bindHolder(PlanViewHolder holder, int position) {
        // Only holders for which getItemViewType() returns 0 read from plans, so the placeholder row never calls
        // plans.get.
        switch (holder.getItemViewType()) {
            case 0:
                holder.bind(plans.get(position));
                break;
        }
    }

    public void setListener(PlanSelectListener listener) {
        this.listener = listener;
    }

    public PlanViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        if (viewType == 1) {
            view = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Takes the parent's current height so that the placeholder fills the list area.
            params.height = parent.getHeight();
            view.setLayoutParams(params);
        } else {
            view = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.plan, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            AppHelper.getInstance(context);
            params.width = AppHelper.getScreenWidth();
            // The row keeps a 75:32 width-to-height ratio, e.g. a screen width of 1080 gives 1080
            // * 32 / 75 = 460 after integer division.
            params.height = params.width * 32 / 75;
            view.setLayoutParams(params);
        }
        return new PlanViewHolder(this, view, viewType);
    }

}
