/*
 * Collects the SMS code for a saved bank card. On creation it picks a card from the session's
 * query result, shows a hint with the masked bound phone number, and sends the code request at
 * once when the shared countdown allows it. The query button resends through queryCards, which
 * restarts countdown 2, and countdownListener is registered on that countdown. The confirm button
 * sends the typed code with the card's phone number and last four digits to CardVerifyTask.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.BankCardLayout;
import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.task.CardQueryTask;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.ui.SmsCodeEditText;
import com.zenbevio.secure.ui.SmsCountdown;

import java.util.List;
import java.util.Locale;

public class BankCardStep extends BaseStep implements OnClickListener {

	private SessionHolder session;
	Button confirmButton;
	private SmsCodeEditText codeInput;
	Button cancelButton;
	private TextView hintView;
	private BankCard selectedCard;
	private List cards;
	private CountdownListener countdownListener = new CountdownHandler(this);

	private SmsCountdown registry;

	/**
	 * Does nothing without a card. Otherwise it starts the countdown, then sends only the last
	 * four digits, so 1234567812345678 goes out as 5678; a number of four or fewer digits is sent
	 * whole.
	 */
	private void queryCards() {
		if (selectedCard == null) {
			return;
		}
		registry.start();
		String cardNo = selectedCard.cardNo;

		if (cardNo.length() > 4) {
			cardNo = cardNo.substring(cardNo.length() - 4);
		}

		new CardQueryTask(activity, session, 0).execute(new String[]{selectedCard.bindMobile, cardNo, "find_signs"});
	}

	private void verifyCard() {
		// Spaces are stripped, so 12 34 56 goes out as 123456, and the card number is cut to its
		// last four digits as in queryCards.
		String code = codeInput.getText().toString().replaceAll(" ", "");
		String cardNo = selectedCard.cardNo;
		if (cardNo.length() > 4) {
			cardNo = cardNo.substring(cardNo.length() - 4);
		}

		new CardVerifyTask(this, activity, session, Strings.VERIFY_PROGRESS).execute(
				new String[]{selectedCard.bindMobile, cardNo, code});
	}

	private void initViews() {
		confirmButton = (Button) findViewById(Ids.CONFIRM_BUTTON);
		codeInput = (SmsCodeEditText) findViewById(Ids.SMS_CODE_INPUT);
		// The button stored in cancelButton carries the query id, so onClick routes it to
		// queryCards.
		cancelButton = (Button) findViewById(Ids.QUERY_BUTTON);
		hintView = (TextView) findViewById(Ids.SMS_HINT_TEXT);
		hintView.setText(Html.fromHtml(buildPhoneHint()));
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new CardTailWatcher(this));
		cancelButton.setOnClickListener(this);
	}

	private String buildPhoneHint() {
		String text = "";

		if (selectedCard != null) {
			String phone = selectedCard.bindMobile;

			// Numbers of 11 or more characters keep the first three and everything from index 7,
			// so 12345678901 becomes 123****8901; shorter numbers are shown unmasked, and with no
			// card the hint is empty.
			if (!CommonUtil.isEmpty(phone) && phone.length() >= 11) {
				phone = phone.substring(0, 3) + "****" + phone.substring(7);
			}

			text = String.format(Locale.getDefault(), Strings.SMS_SENT_HINT, phone);
		}
		return text;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(new BankCardLayout(activity));
		session = SessionManager.obtain(activity.sessionKey);
		QueryResult result = session.getQueryResult();

		if (result != null) {
			selectedCard = result.defaultCard;
		}

		// Without a default card, payProduct "1" orders fall back to the last card in the list;
		// other products leave selectedCard null, so no code is requested.
		if (selectedCard == null) {
			if (session.getOrderInfo().payProduct.equals("1") && result != null) {
				cards = result.cardList;
				if (!cards.isEmpty()) {
					selectedCard = (BankCard) cards.get(cards.size() - 1);
				}
			}
		}

		initViews();
		bindListeners();

		registry = SmsCountdown.get(2);
		registry.setListener(countdownListener);

		// A code is requested automatically only when the countdown permits another request.
		if (registry.canRequest()) {
			queryCards();
		}
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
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
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Ids.CONFIRM_BUTTON) {
			verifyCard();
		} else if (id == Ids.QUERY_BUTTON) {
			queryCards();
		}
	}

}
