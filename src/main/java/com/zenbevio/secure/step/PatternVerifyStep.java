/*
 * Drives a gesture pattern screen whose mode comes from the SIGNCODE_EXTRA_ACTION intent extra. In
 * SET or FOUND mode the first pattern is stored and previewed, and a matching second pattern is
 * saved through PatternConfirmTask. In VERIFY mode each pattern goes straight to PatternSaveTask.
 * The ID card link opens an ID check (request 2); its success opens an SMS check (request 3), and
 * that success switches the screen to FOUND so a new pattern can be set.
 */
package com.zenbevio.secure.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.layout.VerifyPatternLayout;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.ui.DisplayMode;
import com.zenbevio.secure.widget.PatternLayout;
import com.zenbevio.secure.widget.PatternListener;
import com.zenbevio.secure.ui.PatternView;

import java.util.Iterator;
import java.util.List;

/**
 * Sets, confirms or verifies the gesture pattern of the sign code.
 */
public class PatternVerifyStep extends BaseStep implements PatternListener,
		OnClickListener {

	private SessionHolder session;
	PatternLayout patternLayout;
	private PatternView patternView;
	private TextView titleView;
	private TextView idCardLink;
	private String firstPattern;
	/**
	 * Counts accepted entries in SET or FOUND mode: 0 means the next pattern is the first, and 1
	 * means it is the confirmation.
	 */
	private int attempts = 0;
	private String mode;
	String signCodeAction;
	private String idNo;
	private BankCard selectedCard;
	private OrderInfo orderInfo;

	private void switchMode(String mode) {
		// Clears the preview and the input so that a mode switch never keeps a half-entered
		// pattern.
		patternView.clearPattern();
		patternLayout.reset();
		this.mode = mode;

		// Only VERIFY hides the preview and shows the ID card link; every other value gets the
		// setting layout. mode must not be null here.
		if (mode.equals("VERIFY")) {
			patternView.setVisibility(View.GONE);
			titleView.setText(Strings.PATTERN_VERIFY_HINT);
			idCardLink.setVisibility(View.VISIBLE);
			setTitle((CharSequence) CommonUtil.getString(activity, "ll_title"));
			setTitleLogo(CommonUtil.getDrawableRes(activity, "ll_title_logo"));
		} else {
			patternView.setVisibility(View.VISIBLE);
			titleView.setText(Strings.PATTERN_SET_HINT);
			idCardLink.setVisibility(View.GONE);
			setTitle((CharSequence) Strings.PATTERN_SET_TITLE);
			setTitleIcon(0);
		}
	}

	@Override
	public void onPatternStart(List pattern) {

	}

	@Override
	public void onPatternComplete(List pattern) {

		// Patterns of fewer than four points are rejected before any mode logic, so a three-dot
		// stroke only shows a toast and resets the input.
		if (pattern.size() < 4) {
			CommonUtil.showToast(activity,
					Strings.PATTERN_TOO_SHORT,
					Toast.LENGTH_SHORT);
			patternLayout.reset();
			return;
		}

		// Any other mode, including null, is treated as verification.
		if ("SET".equals(mode) || "FOUND".equals(mode)) {
			if (attempts == 0) {
				onPatternFirst(pattern);
				attempts++;
			} else {
				onPatternConfirm(pattern);
			}
		} else {
			onPatternVerify(pattern);
		}
	}

	private void onPatternFirst(List pattern) {
		this.firstPattern = PatternView.patternToString(pattern);
		titleView.setText(Strings.PATTERN_CONFIRM_HINT);
		// Converts the pattern to a string and back so the preview animates exactly what
		// onPatternConfirm will compare.
		patternView.setPattern(PatternView.stringToPattern(firstPattern));
		patternView.setDisplayMode(DisplayMode.Animate);
		patternLayout.reset();
	}

	private void onPatternConfirm(List pattern) {

		String secondPattern = PatternView.patternToString(pattern);

		if (!this.firstPattern.equals(secondPattern)) {
			CommonUtil.showToast(activity,
					Strings.PATTERN_MISMATCH,
					Toast.LENGTH_SHORT);
			// A mismatch restarts from the first entry instead of allowing another confirmation
			// attempt.
			attempts = 0;
			patternView.clearPattern();
			patternLayout.reset();
		} else {
			patternLayout.reset();
			// cardId defaults to the default card's agreeNo, stays empty when there is none, and
			// is replaced by the ID number for payProduct "1".
			String cardId = "";
			if (session != null) {
				QueryResult result = session.getQueryResult();
				if (result != null) {
					BankCard defaultCard = result.defaultCard;
					if (defaultCard != null) {
						cardId = defaultCard.agreeNo;
					}
				}
			}

			if (orderInfo.payProduct.equals("1")) {
				cardId = idNo;
			}

			new PatternConfirmTask(this, activity, session, Strings.PATTERN_SAVE_PROGRESS)
					.execute(new String[]{firstPattern, cardId});
		}
	}

	private void onPatternVerify(List pattern) {
		String property = PatternView.patternToString(pattern);
		new PatternSaveTask(this, activity, session, Strings.PATTERN_VERIFY_PROGRESS, property)
				.execute(new String[]{property});
	}

	private void initViews() {
		patternLayout = (PatternLayout) findViewById(Ids.PATTERN_LAYOUT);
		patternLayout.setOnPatternListener(this);
		patternView = (PatternView) findViewById(Ids.PATTERN_VIEW);
		titleView = (TextView) findViewById(Ids.PATTERN_TITLE);
		idCardLink = (TextView) findViewById(Ids.ID_CARD_LINK);
		switchMode(signCodeAction);
		idCardLink.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 comes from the ID card link. For payProduct "1", the ID number it returns
		// replaces the one from the launch intent before the SMS step (request 3) starts.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			Intent intent = new Intent(activity, BaseActivity.class);
			if (orderInfo.payProduct.equals("1")) {
				idNo = data.getStringExtra("intent_id_no");
			}
			intent.putExtra("activity_proxy", "PayAuthSms");
			startActivityForResult(intent, 3);
		} else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			switchMode("FOUND");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(new VerifyPatternLayout(activity));
		session = SessionManager.obtain(activity.sessionKey);
		orderInfo = session.getOrderInfo();
		signCodeAction = activity.getIntent().getStringExtra(
				"SIGNCODE_EXTRA_ACTION");

		if (orderInfo.payProduct.equals("1")) {
			idNo = activity.getIntent().getStringExtra("intent_id_no");
		}

		initViews();
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {
		selectedCard = activity.getIntent().getParcelableExtra("SIGNCODE_SELECT_CARD");
		// Without a session or query result there is nothing to check, so the step stays open.
		if (session == null || session.getQueryResult() == null) {
			return;
		}
		List cardList = SessionManager.obtain(activity.sessionKey).getQueryResult().cardList;
		// A null list skips both checks. An empty list closes the step, and so does a selected
		// card whose agreeNo is missing from the list.
		if (cardList != null && cardList.isEmpty()) {
			finish();
			return;
		}
		if (selectedCard != null && cardList != null) {
			boolean contains = false;
			Iterator card = cardList.iterator();
			while (card.hasNext()) {
				BankCard info = (BankCard)card.next();
				if (selectedCard.agreeNo.equals(info.agreeNo)) {
					contains = true;
					break;
				}
			}

			if (!contains) {
				finish();
			}
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onPatternCleared() {

	}

	@Override
	public void onPatternCancelled() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Ids.ID_CARD_LINK) {
			Intent intent = new Intent(activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PayAuthIdCard");
			startActivityForResult(intent, 2);
		}
	}
}
