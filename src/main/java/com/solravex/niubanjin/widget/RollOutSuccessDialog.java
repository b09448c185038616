/*
 * Dialog in the Custom_Progress style that inflates the roll-out success layout and exposes the
 * title, time, close and commit views as public fields. The reminder views stay private, and the
 * first one is reached only through showRemind. The title is drawn with fake bold.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class RollOutSuccessDialog extends Dialog {

	Context context;
	public TextView title;
	public TextView time;
	public ImageView closeButton;
	public TextView commitButton;
	private TextView remind;
	private TextView remind2;
	
	public RollOutSuccessDialog(Context context) {
		super(context, R.style.Custom_Progress);
		this.context = context;
		initView();
	}
	
	private void initView(){
		setContentView(R.layout.account_roll_out_success_dialog);
		title = (TextView) findViewById(R.id.account_detail_roll_out_success_dialog_title);
		time = (TextView) findViewById(R.id.account_detail_roll_out_dialog_success_time);
		closeButton = (ImageView) findViewById(R.id.account_detail_roll_out_success_dialog_colse);
		commitButton = (TextView) findViewById(R.id.account_detail_roll_out_dialog_success_commit);
		remind = (TextView) findViewById(R.id.account_detail_roll_out_dialog_success_remind);
		remind2 = (TextView) findViewById(R.id.account_detail_roll_out_dialog_success_remind2);
		title.getPaint().setFakeBoldText(true);
	}

	/**
	 * Sets the text before making the view visible. A null or empty reason still shows the view,
	 * with empty text.
	 */
	public void showRemind(String faileReason) {
		remind.setText(faileReason);
		remind.setVisibility(View.VISIBLE);
	}
}
