/*
 * Base page for one coupon list, with each subclass choosing the status code that drives both the
 * server query and the cache key. On view creation it shows any cached JSON at once, then loads
 * from the server when the page becomes visible, deferring that load to onResume if the view isn't
 * built yet. Paging uses offset and hasMore, and a page shorter than ten entries ends paging.
 * Using a coupon goes from the confirm dialog to useCoupon to showUseSuccess, while sendMessage
 * hands a JSON string to App.handler for the activity header.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.RewardType;
import com.solravex.niubanjin.bean.CouponBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.DialogUtil;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.CouponUseDialog;
import com.solravex.niubanjin.widget.CouponUseSuccessDialog;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.RecyclerViewSwipeRefreshLayout;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class CouponListFragment extends Fragment{

    RecyclerViewSwipeRefreshLayout refreshLayout;
    CouponListAdapter adapter;
    SupportRecyclerView recyclerView;
    List<CouponBean> couponList = new ArrayList<>();
    View rootView;
    /**
     * Page number sent as offSet; a refresh resets it to 1.
     */
    int offset = 1;
    private int couponStatus = -1;
    boolean hasMore = true;
    LoadingDialog loadingDialog;
    CouponUseDialog useDialog;
    CouponUseSuccessDialog successDialog;
    private String cachedUrl;
    SwipeRefreshLayout.OnRefreshListener refreshListener = new CouponRefreshListener(this);
    private boolean pendingLoad = false;

    protected abstract int getCouponStatus();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_deposit_main_fragment_2, container, false);
        initViews(rootView);
        couponStatus = getCouponStatus();

        adapter = new CouponListAdapter(getActivity(), couponList);
        bindListeners();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setFooterResource(R.layout.item_footer);
        recyclerView.setAdapter(adapter);

        // Cached JSON is kept per status, e.g. status 2 reads key url_coupon_my_list_2; it is
        // parsed as a refresh, so it replaces the list.
        cachedUrl = FileCache.getInstance().getAsString("url_coupon_my_list_" + couponStatus);
        // fetch from cache
        if (cachedUrl != null)
            parseCoupons(cachedUrl, true);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The hint can arrive before onCreateView, when recyclerView and adapter are still
            // null, so the load waits for onResume.
            if (getView() == null) {
                // view not created yet, defer loading
                pendingLoad = true;
            } else {
                refreshCoupons();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingLoad) {
            pendingLoad = false;
            refreshCoupons();
        }
    }

    private void showCouponTip() {
        final GuideDialogFragment dialog = GuideDialogFragment.newInstance();
        dialog.setListener(new CouponLoginListener(this));
        dialog.showIfNeeded(getActivity(), RewardType.coupon_1);
    }

    void showUseSuccess(int position, JSONObject data) {
        //成功弹框显示
        double annualRate = data.optDouble("annualRate", 0);
        double ticketRate = data.optDouble("ticketRate", 0);
        String expiredDate = data.optString("expiredDate", "");
        successDialog = new CouponUseSuccessDialog(getActivity());
        successDialog.setCanceledOnTouchOutside(false);
        DialogUtil.showDialog(successDialog, getActivity());
        successDialog.content.setText(
                getString(R.string.account_coupon_dialog_use_success_content)
                                .replace("{1}", (annualRate+ticketRate) + "%")
                                .replace("{2}", expiredDate));
        successDialog.sure.setOnClickListener(new CancelDialogClickListener(this));
    }

    private void initViews(View view) {
        recyclerView = (SupportRecyclerView) view.findViewById(R.id.account_deposit_main_fragment_recyclerview);
        refreshLayout = (RecyclerViewSwipeRefreshLayout) view.findViewById(R.id.account_deposit_main_fragment_refresh);
        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Goes to whichever handler App.handler holds; AccountCouponActivity installs
     * CouponMessageHandler there, which passes the string to showCouponInfo.
     */
    void sendMessage(String msg) {
        Message message = new Message();
        Bundle b = new Bundle();
        b.putString("msg", msg);
        message.setData(b);
        App.handler.sendMessage(message);
    }

    /**
     * Parse JSON String to Coupons
     */
    void parseCoupons(String result, boolean isRefresh) {
        // Gson reads result as a list of CouponBean; the type token supplies the generic List
        // type.
        List<CouponBean> data = new Gson().fromJson(result, new CouponListTypeToken(this).getType());
        // A refresh replaces the list and re-enables paging; a load-more only appends.
        if (isRefresh) {
            couponList.clear();
            hasMore = true;
            recyclerView.setLoadMoreEnable(true);
        }
        if (isRefresh && data.size() == 0) {
            // 显示空列表界面
            recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_empty));
        }
        // Ten counts as a full page: e.g. 7 items means this was the last page, so load-more is
        // switched off, while exactly 10 leaves it on.
        if (data.size() < 10) {
            hasMore = false;
            recyclerView.setLoadMoreEnable(false);
        }
        couponList.size();

        couponList.addAll(data);

        adapter.setCoupons(couponList);
        if (isRefresh)
            recyclerView.refreshComplete();
        else
            recyclerView.loadMoreComplete();

        // 显示引导弹框
        if (couponStatus == 1 && couponList.size() > 0) {
            showCouponTip();
        }
    }

    void requestCoupons(final boolean isRefresh, final boolean showCache) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("couponStatus", "" + couponStatus);
        builder.add("offSet", "" + offset);

        // The loading view stands in as the empty view while the request runs.
        recyclerView.setEmptyView(rootView.findViewById(R.id.recycle_loading));
        adapter.notifyDataSetChanged();
        if (isRefresh)
            refreshLayout.setRefreshing(true);

        // showCache is only passed on to the callback along with isRefresh.
        ApiPaths.post(ApiPaths.userVoucherListPath, builder, new CouponListResponseCallback(this, isRefresh, showCache));

    }

    /**
     * Goes through the refresh listener so the network check and offset reset apply.
     */
    private void refreshCoupons() {
        refreshListener.onRefresh();
     }

    void showConfirmDialog(final int position) {
        useDialog = new CouponUseDialog(getActivity());
        useDialog.setCanceledOnTouchOutside(false);
        DialogUtil.showDialog(useDialog, getActivity());
        useDialog.cancel.setOnClickListener(new CloseDialogClickListener(this));
        // The position is carried to the sure button's listener to pick the coupon later.
        useDialog.sure.setOnClickListener(new CouponUseClickListener(this, position));
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(
                new CouponItemClickListener(this));
        recyclerView.setOnLoadDataListener(
                new LoadMoreListener(this));
    }

    // 立即使用，兑换
    void useCoupon(final int position) {
        // position indexes couponList as it is now, so the list must not change between the dialog
        // and this call.
        CouponBean couponBean = couponList.get(position);

        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", couponBean.getId());
        // Sends the coupon's own status value as type.
        builder.add("type", couponBean.getCouponStatus());

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

        ApiPaths.post(ApiPaths.voucherConsumePath, builder,
                new CouponUseResponseCallback(this, position));
    }
}
