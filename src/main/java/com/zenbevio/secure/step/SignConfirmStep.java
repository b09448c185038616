/*
 * Asks for a code that confirms a card binding. The hint names the bank, the card type and the
 * highlighted last four digits of a card from the session's query result, and the confirm button
 * sends the typed code, with spaces removed, to CardBindTask. Which card the hint describes
 * depends on the order's payProduct.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.SignConfirmLayout;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.util.SessionManager;

import java.util.Locale;

public class SignConfirmStep extends BaseStep implements OnClickListener {

	SessionHolder session;
	OrderInfo orderInfo;
	EditText codeInput;
	Button confirmButton;
	private TextView hintView;

	private void initViews() {
		confirmButton = (Button) findViewById(Ids.CONFIRM_BUTTON);
		codeInput = (EditText)  findViewById( Ids.CODE_INPUT);
		hintView = (TextView)  findViewById( Ids.HINT_TEXT);
		
		// endsWith matches any product ending in 1, such as "1" or "11"; those describe the last
		// listed card, and the rest describe the default card.
		if(orderInfo.payProduct.endsWith("1")){
			hintView.setText(Html.fromHtml(buildLastCardHint()));
		}else{
			hintView.setText(Html.fromHtml(buildBankCardHint()));
		}
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new CardNumberWatcher(this));
	}

	private String buildBankCardHint() {
		String hintStr = "";
		
		QueryResult qr = session.getQueryResult();
		BankCard card = null;
		if (qr != null) {
			card = qr.defaultCard;
		}
		if (card != null) {
			String cardType = Strings.DEBIT_CARD;
			// Card type "1" gets the credit label; every other value gets the debit label.
			if (card.cardType.equals("1")) {
				cardType = Strings.CREDIT_CARD;
			}

			String tailNo = card.cardNo;
			// Numbers of four or more digits are cut to the last four, so 1234567812345678 becomes
			// 5678; shorter ones are shown whole.
			if (tailNo.length() >= 4) {
				tailNo = tailNo.substring(tailNo.length() - 4);
			}

			// The tail and the digit count 4 are wrapped in font tags so that Html.fromHtml in
			// initViews colours them.
			tailNo = "<font color='#fe5000'>" + tailNo + "</font>";
			hintStr = String.format(Locale.getDefault(), Strings.CARD_TAIL_HINT, card.bankName,
					cardType, tailNo, "<font color='#fe5000'>4</font>");
		}
		
		return hintStr;
	}
	
	private String buildLastCardHint() {
		String hintStr = "";
		
		QueryResult qr = session.getQueryResult();
		BankCard card = null;
		if (qr != null) {
			// Takes the last entry of cardList, so when a query result is present the list needs
			// at least one card; without a query result the hint is empty.
			card = (BankCard) qr.cardList.get(qr.cardList.size() - 1);
		}
		if (card != null) {
			String cardType = Strings.DEBIT_CARD;
			if (card.cardType.equals("1")) {
				cardType = Strings.CREDIT_CARD;
			}

			String tailNo = card.cardNo;
			if (tailNo.length() >= 4) {
				tailNo = tailNo.substring(tailNo.length() - 4);
			}

			tailNo = "<font color='#fe5000'>" + tailNo + "</font>";
			hintStr = String.format(Locale.getDefault(), Strings.CARD_TAIL_HINT, card.bankName,
					cardType, tailNo, "<font color='#fe5000'>4</font>");
		}
		
		return hintStr;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(new SignConfirmLayout(activity));
		session = SessionManager.obtain(activity.sessionKey);
		orderInfo= session.getOrderInfo();
		initViews();
		bindListeners();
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
		if (v.getId() == Ids.CONFIRM_BUTTON) {

			// The stripped code goes both to the task's constructor and as its only execute
			// argument.
			String code = codeInput.getText().toString().replaceAll(" ", "");
			new CardBindTask(this, activity, session, Strings.VERIFY_PROGRESS,code).execute(new String[]{code});
		}
	}
}
