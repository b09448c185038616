/*
 * Builds the account tab's screen and keeps it current. onCreateView wires the toolbar's news icon
 * and safety button, the summary gallery and a nine-cell menu grid to listener objects that each
 * hold this fragment, and it registers a refresh listener with the hosting MainActivity. Both
 * onResume and setUserVisibleHint call refreshData, which redraws the gallery and, while logged
 * in, posts the news request at most once per fragment instance; the guide dialogs follow when the
 * tab is the visible page. The host context must be a MainActivity, since it is cast both to
 * AppCompatActivity and to MainActivity.
 */
package com.solravex.niubanjin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.bean.AccountGridViewBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.MyAdGallery2;
import com.solravex.niubanjin.widget.MyGridView;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Account tab: four summary pages (wallet, asset, profit, deposit), the menu grid, the news icon
 * and the safety-centre button. Everything but the pages asks for login first.
 */
public class AccountFragment extends StatFragment {
	static final String TAG = AccountFragment.class.getName();

	Context context;
	/**
	 * Set just before the first news request; nothing here clears it, so later refreshData calls
	 * only redraw the gallery.
	 */
	boolean loaded;
	/** The news list of the last reply, as JSON text, handed to the news centre. */
	String pendingUrl;
	View leftIcon;
	Animation newsAnimation;
	private MyAdGallery2 summaryGallery;

	public static AccountFragment newInstance() {
		return new AccountFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account, container, false);
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle("");
		((AppCompatActivity) context).setSupportActionBar(toolbar);
		((TextView) view.findViewById(R.id.title)).setText(getString(R.string.title_account));

		ImageView newsIcon = (ImageView) view.findViewById(R.id.left);
		newsIcon.setImageResource(R.mipmap.icon_news);
		newsIcon.setOnClickListener(new AccountNewsClickListener(this));
		leftIcon = newsIcon;
		// Rocks the icon from -15 to 15 degrees about its own centre; with REVERSE and INFINITE
		// repeats, each 300 ms swing runs back and forth until cancelled. It is only built here,
		// not started.
		newsAnimation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		newsAnimation.setDuration(300);
		newsAnimation.setRepeatMode(Animation.REVERSE);
		newsAnimation.setRepeatCount(Animation.INFINITE);

		Button safeButton = (Button) view.findViewById(R.id.right);
		safeButton.setText(getString(R.string.account_safe));
		safeButton.setVisibility(View.VISIBLE);
		safeButton.setOnClickListener(new AccountSafeClickListener(this));

		summaryGallery = (MyAdGallery2) view.findViewById(R.id.account_gallery);
		summaryGallery.setOnClickViewListener(new AccountViewClickListener(this));
		summaryGallery.init(context, false);

		// Each bean gets a menu id from 1 to 7, an icon, -1 and a label; the adapter and
		// AccountMenuItemClickListener receive these beans and their ids.
		List<AccountGridViewBean> items = new ArrayList<AccountGridViewBean>();
		items.add(new AccountGridViewBean(1, R.mipmap.icon_account_wallet, -1, getString(R.string.account_menu_wallet)));
		items.add(new AccountGridViewBean(2, R.mipmap.icon_account_deposit, -1, getString(R.string.account_menu_deposit)));
		items.add(new AccountGridViewBean(3, R.mipmap.icon_account_sign, -1, getString(R.string.account_menu_sign)));
		items.add(new AccountGridViewBean(4, R.mipmap.icon_account_asset, -1, getString(R.string.account_menu_asset)));
		items.add(new AccountGridViewBean(5, R.mipmap.icon_account_invite, -1, getString(R.string.account_menu_invite)));
		items.add(new AccountGridViewBean(6, R.mipmap.icon_account_coupon, -1, getString(R.string.account_menu_coupon)));
		items.add(new AccountGridViewBean(7, R.mipmap.icon_account_more, -1, getString(R.string.account_menu_more)));
		// Two entries with id 0 and an empty label pad the grid from seven to nine cells.
		items.add(new AccountGridViewBean(0, R.mipmap.icon_account_more, -1, ""));
		items.add(new AccountGridViewBean(0, R.mipmap.icon_account_more, -1, ""));
		MyGridView grid = (MyGridView) view.findViewById(R.id.account_grid);
		grid.setAdapter(new AccountGridAdapter(this, items));
		grid.setOnItemClickListener(new AccountMenuItemClickListener(this));

		((MainActivity) context).addListener(new AccountRefreshListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, but the guides appear only when this tab is the page the user
		// sees.
		refreshData();
		if (getUserVisibleHint()) {
			showGuides();
		}
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// getView() is null when the hint arrives before onCreateView; in that case onResume does
		// the refresh later.
		if (visible && getView() != null) {
			refreshData();
			showGuides();
		}
	}

	/** The coupon and score guides, each shown once. */
	private void showGuides() {
		GuideDialogFragment couponGuide = GuideDialogFragment.newInstance();
		couponGuide.setListener(new AccountDialogListener(this));
		couponGuide.showIfNeeded(context, RewardType.coupon);
		GuideDialogFragment scoreGuide = GuideDialogFragment.newInstance();
		scoreGuide.setListener(new IntegralSignCallbackImpl(this));
		scoreGuide.showIfNeeded(context, RewardType.score);
	}

	/** Redraws the summary pages from the stored figures and reloads the unread news count. */
	void refreshData() {
		// Both the gallery (null before onCreateView) and its adapter must exist; notifying the
		// adapter makes the pages rebind from the stored figures.
		if (summaryGallery != null && summaryGallery.getAdapter() != null) {
			((BaseAdapter) summaryGallery.getAdapter()).notifyDataSetChanged();
		}
		// Logged-out users get no request; loaded is set before posting, so a second call while
		// the request is running does not post again.
		if (ConfigStore.isLoggedIn() && !loaded) {
			loaded = true;
			FormEncodingBuilder form = new FormEncodingBuilder();
			form.add("offSet", "1");
			ApiPaths.post(ApiPaths.messageListPath, form, new NewsLoadCallback(this), false);
		}
	}

	/** Same contract as WalletFragment.checkLogin. */
	final boolean checkLogin() {
		if (!ConfigStore.isLoggedIn()) {
			// Opens RegisterActivity for a result with request code 11 and returns false, so
			// callers skip their action until the user logs in.
			startActivityForResult(new Intent(context, RegisterActivity.class), 11);
			return false;
		}
		return true;
	}
}
