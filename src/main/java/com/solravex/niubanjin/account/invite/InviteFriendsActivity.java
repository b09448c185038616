/*
 * Invite-friends screen: shows the user's invite count, reward totals and invite code, and offers
 * copy, share and a record view. onCreate first binds any invitation data cached under
 * my_invitation, so the screen fills at once. It then posts a fresh request, whose callback caches
 * the result and binds it again. bindInvitation also keeps the raw success and fail list strings,
 * which the record click listener forwards to InviteRecordActivity. The click listener classes
 * call back into package-private members here: copyToClipboard, share, codeText and the list
 * strings.
 */
package com.solravex.niubanjin.account.invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;

import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity2
{

	private RelativeLayout disableLayout;
	private TextView moneyText, successText, integralText, couponText, copyText;
	TextView codeText;
	private Button commitButton;
	/**
	 * Filled by optString, so a missing key gives text rather than null.
	 */
	private String invites, totalReward, invitationCode, interests;
	private JSONObject invitation;
	/**
	 * Created in loadInvitation before the request is posted. Every callback path dismisses it.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Raw JSON array strings, kept for InviteRecordClickListener to pass along as intent extras.
	 */
	String successListString;
	String failListString;

	void bindInvitation(JSONObject invitation)
	{
		// Fields are set first and the views filled last, so showInvitation always reads the
		// values just parsed.
		invites = invitation.optString("invites");
		totalReward = invitation.optString("totalReward");
		invitationCode = invitation.optString("invitationCode");
		interests = invitation.optString("interests");
		successListString = invitation.optString("list");
		failListString = invitation.optString("failList");
		showInvitation();
	}

	/**
	 * Probes the package manager. getPackageInfo throws NameNotFoundException for a package that
	 * is not installed, and that maps to false.
	 */
	public static final boolean isAppInstalled(Context context, String packageName)
	{
		boolean installed = false;
		try
		{
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		}
		catch (NameNotFoundException e)
		{
			installed = false;
		}
		return installed;
	}

	final void copyToClipboard(String text)
	{
		ClipboardManager clipboard = (ClipboardManager) App.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// Surrounding whitespace is trimmed before the code goes to the clipboard.
		clipboard.setText(text.trim());
		ToastUtil.showToast(getResources().getString(R.string.more_invite_friends_record_copy_success));
	}

	private void initViews()
	{
		disableLayout = (RelativeLayout) findViewById(R.id.invite_friend_success_disable_relativeLayout);
		moneyText = (TextView) findViewById(R.id.invite_friend_money);
		successText = (TextView) findViewById(R.id.invite_friend_success);
		integralText = (TextView) findViewById(R.id.invite_friend_integral);
		couponText = (TextView) findViewById(R.id.invite_friend_coupon);
		codeText = (TextView) findViewById(R.id.invite_friend_code);
		copyText = (TextView) findViewById(R.id.invite_friend_copy);
		commitButton = (Button) findViewById(R.id.invite_friend_commit);
	}

	private void showInvitation()
	{
		// The money field is always set to 0. The other four fields come from the last bound
		// invitation.
		moneyText.setText("0");
		successText.setText(invites);
		integralText.setText(totalReward);
		couponText.setText(interests);
		codeText.setText(invitationCode);
	}

	private void bindListeners()
	{
		disableLayout.setOnClickListener(new InviteRecordClickListener(this));

		copyText.setOnClickListener(new CopyClickListener(this));

		commitButton.setOnClickListener(new ShareClickListener(this));
	}

	private void loadInvitation()
	{
		FormEncodingBuilder formData = new FormEncodingBuilder();
		// The dialog must exist before posting, because the callback dismisses it on every path.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		// The form is posted with no fields.
		ApiPaths.post(ApiPaths.myInvitationPath, formData, new InviteFriendsResponseCallback(this));
	}

	final void share()
	{
		String content = "http://m.example/invite_register.html?inviter={邀请码}";
		// The placeholder in the link template is replaced with the invite code from ConfigStore.
		// The resulting link is used as the title link, the text suffix and the share URL.
		String contentstr = content.replace("{邀请码}", ConfigStore.getInstance(this).getInviteCode());

		// The SDK is initialised on each share, before the share sheet is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.share_title));

		oks.setTitleUrl(contentstr);
		// text是分享文本
		oks.setText(getString(R.string.share_content) + contentstr);
		// imagePath是图片的本地路径
		oks.setImagePath(ConfigStore.sharePath);
		// imageUrl是图片的网络路径
		oks.setImageUrl(getString(R.string.share_image_url));
		oks.setUrl(contentstr);
		// 未安装QQ时隐藏QQ平台
		if (isAppInstalled(this, "com.tencent.mobileqq") == false)
		{
			// When the package probed by isAppInstalled is absent, that platform is hidden from
			// the share sheet.
			oks.addHiddenPlatform("QQ");
		}
		// 启动分享GUI
		oks.show(App.getInstance().getApplicationContext());
	}

	@Override
	protected void initContent(Bundle savedInstanceState)
	{
		// Sets the layout whose view ids initViews later looks up.
		setContentView(R.layout.invite_friends_main);
		setTitle(getResources().getString(R.string.account2_invite));
		setRightButtonText(getString(R.string.invite_friend_rule));
	}

	@Override
	protected void onRightClick()
	{
		super.onRightClick();
		Intent intent = new Intent(this, MoreWebViewActivity.class);
		intent.putExtra("title", getString(R.string.invite_friend_rule));
		ConfigStore configStore = ConfigStore.getInstance(this);
		String url = "http://m.example/v2.5_invitation_rules.app.html";
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initViews();
		// Cached data is bound before the request, so the screen is not blank while the fresh data
		// loads.
		invitation = FileCache.getInstance().getAsJSON("my_invitation");
		if (invitation != null)
		{
			bindInvitation(invitation);
		}
		// Listeners are bound after initViews, because they attach to the views that method finds.
		bindListeners();
		loadInvitation();
	}

}
