/*
 * Full-screen dialog in the Custom_Progress style whose content text is drawn fake bold. A tap
 * anywhere on the root layout dismisses it.
 */
package com.solravex.niubanjin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class SignDialog extends Dialog {

	Context context;
	public TextView content;
	RelativeLayout root;
	
	public SignDialog(Context context) {
		super(context, R.style.Custom_Progress);
		this.context = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.dialog_sign);
		// Called after setContentView so the window is stretched to match the screen in both
		// directions.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		content = (TextView) findViewById(R.id.register_sucess_content);
		root = (RelativeLayout) findViewById(R.id.register_sucess_dialog);
		root.setOnClickListener(new SignDialogClickListener(this));
		content.getPaint().setFakeBoldText(true);
	}
}
