/*
 * Wallet home tab showing fixed and extra income, a rotating banner strip, an announcement pager
 * and a tip bar. onAttach stores the context and App before onCreateView builds the views.
 * initViews wires the shared click listener, starts the banner pager on built-in defaults and
 * sends three requests whose callbacks write banners, announces and tip fields directly. Income is
 * redrawn on resume, when the tab becomes visible, and on MainActivity refresh events. Both pagers
 * pause while the tab is hidden.
 */
package com.solravex.niubanjin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.bean.AdBean;
import com.solravex.niubanjin.entity.Announce;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.wallet.AnnouncementPagerAdapter;
import com.solravex.niubanjin.wallet.OnPositionClickListener;
import com.solravex.niubanjin.widget.BannerViewPager;
import com.solravex.niubanjin.widget.LoopViewPager;
import com.solravex.niubanjin.widget.OnPositionSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends StatFragment {
	/**
	 * Log tag shared by the wallet callbacks.
	 */
	static final String TAG = WalletFragment.class.getName();
	private App app;

	/** UI */
	private Toolbar toolbar;
	private TextView incomeFixedText, incomeExtraText;
	private Button signButton;
	private ImageView scanImage;
	private TextView depositButton;

	/** Banners */
	BannerViewPager bannerPager;
	LinearLayout bannerIndicator;
	/**
	 * Server banners; empty until BannerLoadCallback replaces the list.
	 */
	List<AdBean> banners = new ArrayList<>();
	/**
	 * Fallback list for the pager and the banner click listener, filled once in initViews.
	 */
	List<AdBean> defaultBanners = new ArrayList<>();
	/**
	 * Scratch slot reused while the default banners are built.
	 */
	AdBean currentAd;

	/** Announces */
	LinearLayout announceLayout;
	LoopViewPager announcePager;
	AnnouncementPagerAdapter announceAdapter;
	List<Announce> announces = new ArrayList<>();

	/** Tip */
	LinearLayout tipLayout;
	TextView tipText;
	ImageView tipImage;
	/**
	 * Null until a titled tip loads; WalletTipLoadCallback clears it again for an untitled one.
	 */
	String tipUrl;

	/**
	 * Set in onAttach; initViews casts it to AppCompatActivity and to MainActivity, so the hosting
	 * activity must be both.
	 */
	Context context;

	/**
	 * The listeners are created with the fragment and hold it, which lets callbacks read its
	 * package-private fields.
	 */
	View.OnClickListener clickListener = new WalletClickListener(this);

	private OnPositionSelectedListener bannerClickListener = new WalletBannerClickListener(
			this);

	OnPositionClickListener announceClickListener = new WalletAnnounceClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wallet, container, false);
		initViews(view);

		return view;
	}

	public static WalletFragment newInstance() {
		WalletFragment fragment = new WalletFragment();

		return fragment;
	}

	/**
	 * Defaults are added before setData so the pager starts with them. The requests are sent last
	 * because their callbacks write straight into the views found above.
	 */
	private void initViews(View view) {
		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle("");
		((android.support.v7.app.AppCompatActivity) context).setSupportActionBar(toolbar);

		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(getString(R.string.title_wallet));

		signButton = (Button) view.findViewById(R.id.right);
		signButton.setText(getString(R.string.wallet_sign));
		signButton.setVisibility(View.VISIBLE);
		signButton.setOnClickListener(clickListener);
		scanImage = (ImageView) view.findViewById(R.id.left);
		scanImage.setImageResource(R.mipmap.icon_scan);
		scanImage.setOnClickListener(clickListener);
		scanImage.setVisibility(View.GONE);

		depositButton = (TextView) view.findViewById(R.id.wallet_btn_in);
		depositButton.setOnClickListener(clickListener);
		bannerIndicator = (LinearLayout) view.findViewById(R.id.ovalLayout);

		incomeFixedText = (TextView) view.findViewById(R.id.wallet_income_fixed);
		incomeExtraText = (TextView) view.findViewById(R.id.wallet_income_extra);

		tipText = (TextView) view.findViewById(R.id.wallet_tip_text);
		tipImage = (ImageView) view.findViewById(R.id.wallet_tip_image);
		tipLayout = (LinearLayout) view.findViewById(R.id.wallet_tip);

		addDefaultBanners();
		bannerPager = (BannerViewPager) view.findViewById(R.id.banner_viewPager);
		bannerPager.setMyOnItemClickListener(bannerClickListener);
		bannerPager.setData(getActivity(), banners, defaultBanners, bannerIndicator,
				R.drawable.point_wihte, R.drawable.point_wihte_transparent);
		announceLayout = (LinearLayout) view.findViewById(R.id.announceLayout);
		announcePager = (LoopViewPager) view.findViewById(R.id.wallet_announcements);

		refreshIncome();
		((MainActivity) context).addListener(new WalletRefreshListener(this));
		loadBanners();
		loadAnnounces();
		loadWalletTip();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		app = (App) this.context.getApplicationContext();
	}

	/**
	 * Returns true when logged in; otherwise starts RegisterActivity for result with request code
	 * 11 and returns false, so callers skip their action.
	 */
	final boolean checkLogin() {
		boolean result = true;

		if (!ConfigStore.isLoggedIn()) {
			Intent intent = new Intent(context, RegisterActivity.class);
			startActivityForResult(intent, 11);
			result = false;
		}

		return result;
	}

	/**
	 * URLUtil.isValidUrl rejects null, empty and malformed strings, so only valid links open
	 * MoreWebViewActivity with the url and title extras.
	 */
	void openWebPage(String url, String title) {
		if (URLUtil.isValidUrl(url)) {
			Intent intent = new Intent(getActivity(), MoreWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);

		if (visible) {
			if (getView() != null) {
				refreshIncome();
				resumeBanner();

				if (announcePager != null) {
					announcePager.resumeScroll();
				}
			}
		} else {
			pauseBanner();

			if (announcePager != null) {
				announcePager.pauseScroll();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshIncome();
		// Every resume asks the guide dialog to show itself if needed for the save reward type;
		// its cancel runs checkLogin.
		syncUserInfo();
	}

	private void syncUserInfo() {
		GuideDialogFragment fragment = GuideDialogFragment.newInstance();
		fragment.setListener(new WalletDialogListener(this));
		fragment.showIfNeeded(context, RewardType.save);
	}

	public void loadBanners() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		// The location value selects the image set from the shared image path; the tip request
		// uses the same path with "insurance".
		builder.add("location", "nqb_mb_home");
		ApiPaths.post(ApiPaths.imageLoadPath, builder, new BannerLoadCallback(
				this), false);
	}

	/** Built-in banners, used while no banners have been loaded from the server. */
	private void addDefaultBanners() {
		currentAd = new AdBean(1, "多重保障 保驾护航",
				"2130903101",
				"http://banners.example/app/banner_5.html");
		defaultBanners.add(currentAd);

		currentAd = new AdBean(2, "多重保障 保驾护航",
				"2130903102",
				"http://banners.example/app/banner_2.html");
		defaultBanners.add(currentAd);

		currentAd = new AdBean(3, "多重保障 保驾护航",
				"2130903103",
				"http://banners.example/app/banner_3.html");
		defaultBanners.add(currentAd);

		currentAd = new AdBean(4, "投资有礼", "2130903104",
				"http://banners.example/app/banner_4.html");
		defaultBanners.add(currentAd);
	}

	private void loadAnnounces() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		// The request carries no form fields.
		ApiPaths.post(ApiPaths.noticePath, builder, new AnnounceLoadCallback(
				this));
	}

	private void loadWalletTip() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("location", "insurance");
		ApiPaths.post(ApiPaths.imageLoadPath, builder, new WalletTipLoadCallback(
				this), false);
	}

	/**
	 * The null check lets a visibility change arrive before initViews has found the pager.
	 */
	private void pauseBanner() {
		if (bannerPager != null) {
			bannerPager.pauseAutoPlay();
		}
	}

	private void resumeBanner() {
		if (bannerPager != null) {
			bannerPager.resumeAutoPlay();
		}
	}

	/**
	 * Needs app and both income views set. app.configStore is read as it is, with no null check.
	 */
	final void refreshIncome() {
		// The amounts come from the stored config rather than a request, so a refresh only redraws
		// what ConfigStore already holds.
		incomeFixedText.setText(AppHelper.formatMoney(app.configStore.getFixedIncome()));
		incomeExtraText.setText(AppHelper.formatMoney(app.configStore.getExtraIncome()));
	}
}
