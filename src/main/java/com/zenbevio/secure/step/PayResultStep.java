/*
 * Builds the failure screen from intent extras: retMsg becomes the title and retCode decides which
 * buttons appear. The back key, onBack and the OK button store the failure parcel as the session
 * response. Retry only finishes the step, and the call button opens the dialer with the query
 * result's service phone number.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.PayResultLayout;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SessionManager;

/**
 * Shows a failed payment result with retry, confirm and call options.
 */
public class PayResultStep extends BaseStep implements OnClickListener {

	SessionHolder session;

	ApiResponse failure;

	private OrderInfo orderInfo;

	private String retCode;

	private String retMsg;

	private TextView titleView;

	private TextView messageView;

	private Button retryButton;

	private Button okButton;

	private View callButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity.setContentView(new PayResultLayout(activity));
		Bundle data = activity.getIntent().getExtras();

		session = SessionManager.obtain(activity.sessionKey);
		orderInfo = session.getOrderInfo();
		failure = data.getParcelable("PAY_RESULT_FAILURE");
		retCode = activity.getIntent().getStringExtra("PAY_RESULT_RETCODE");
		retMsg = activity.getIntent().getStringExtra("PAY_RESULT_RETMSG");

		findViews();
		showRetCode(retCode);
		bindClicks();
	}
	
	@Override
	public void onSaveState(Bundle savedInstanceState) {
		// Applies view adjustments: a back handler on the title view when it exists, messages
		// specific to the product and return code, and hiding the setting layout.
		View payView = findViewById(Ids.TITLE_BACK);
		if (payView != null) {
			payView.setOnClickListener(new BaseActivity2(this));
		}
		
		if (orderInfo.payProduct.equals("2")) {
			messageView.setText(Strings.PAY_FAIL_HINT);
		}

		// Runs after the product "2" text, so this processing hint and its icon win when both
		// apply.
		if (retCode.equals("032008")) {
			messageView.setText(Strings.PAY_PROCESSING_HINT);
			messageView.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtil.getDrawableRes(activity, "ll_fail_process"), null,
					null, null);
		}
		
		View settingLayout = findViewById(Ids.SETTING_LAYOUT);
		if (settingLayout != null) {
			settingLayout.setVisibility(View.GONE);			
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true consumes the back key after storing the failure; all other keys return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			session.setResponse(failure);
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		if (v == retryButton) {
			finish();
		} else if (v == okButton) {
			session.setResponse(failure);
		} else if (v == callButton) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + session.getQueryResult().servicePhone));
			startActivity(intent);
		}
	}

	@Override
	public void onBack() {
		session.setResponse(failure);
	}

	private void findViews() {
		titleView = (TextView) findViewById(Ids.RESULT_TITLE);
		messageView = (TextView) findViewById(Ids.RESULT_MESSAGE);
		retryButton = (Button) findViewById(Ids.RETRY_BUTTON);
		okButton = (Button) findViewById(Ids.OK_BUTTON);
		callButton = findViewById(Ids.CALL_BUTTON);
	}

	private void bindClicks() {
		retryButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	private void showRetCode(String retCode) {
		String bitStr = toBits(retCode);
		titleView.setText(retMsg);

		// Only a four-digit flag string changes button visibility; anything else keeps the layout
		// defaults. Flag 0 or 1 shows retry, flag 2 shows call and flag 3 shows OK, so 0011 shows
		// call and OK only.
		if (!CommonUtil.isEmpty(bitStr) && bitStr.length() == 4) {
			if (bitStr.charAt(0) == '1' || bitStr.charAt(1) == '1') {
				retryButton.setVisibility(View.VISIBLE);
			} else {
				retryButton.setVisibility(View.GONE);
			}
			
			// An order with noAgree set never shows retry, whatever the flags say.
			if (session.getOrderInfo().noAgree != null) {
				retryButton.setVisibility(View.GONE);
			}

			if (bitStr.charAt(2) == '1') {
				callButton.setVisibility(View.VISIBLE);
			} else {
				callButton.setVisibility(View.GONE);
			}
			if (bitStr.charAt(3) == '1') {
				okButton.setVisibility(View.VISIBLE);
			} else {
				okButton.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Turns the hex prefix before the last four characters into a four-digit
	 * bit string of button flags.
	 */
	private String toBits(String hexStr) {
		// Codes of four or fewer characters, and prefixes that are not hex or overflow an int,
		// leave the result empty.
		String result = "";
		try {
			if (hexStr.length() > 4) {
				String bitPart = hexStr.substring(0, hexStr.length() - 4);
				result = Integer.toBinaryString(Integer.valueOf(bitPart, 16));
			}
			// Pads to four digits: retCode 032008 has prefix 03, value 3 and binary 11, which is
			// padded to 0011. Longer binary strings stay as they are, so showRetCode ignores them.
			if (result.length() == 1) {
				result = "000" + result;
			} else if (result.length() == 2) {
				result = "00" + result;
			} else if (result.length() == 3) {
				result = "0" + result;
			}
		} catch (NumberFormatException ignore) {
		}

		return result;
	}

}
