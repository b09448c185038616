/*
 * Centered progress dialog in the Custom_Progress style with a 0.2 dim, which a tap outside cannot
 * cancel. setMessage fills and shows the message view only for non-empty text. show skips display
 * while the owning activity is finishing.
 */
package com.solravex.niubanjin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class LoadingDialog extends Dialog{

	private Context context;
	private ProgressBar progressBar;
	private TextView messageView;

	public LoadingDialog(Context context){
		super(context, R.style.Custom_Progress);
		this.context = context;
		initView();
	}
	
	private void initView(){
		this.setContentView(R.layout.request_dialog);
        this.setCanceledOnTouchOutside(false);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		messageView = (TextView) findViewById(R.id.message);
		
		// style
		getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp); 

	}
	
	public void setMessage(CharSequence message){
		// Null or empty text leaves the message view as it was.
		if(message != null && message.length() > 0){
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			messageView.invalidate();
		}
	}
	
	@Override
    public void dismiss() {
        if (this != null) {
            super.dismiss();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void show() {
        // The context must be an Activity, or this cast throws. A null context passes the cast and
        // is then skipped by the null check.
        Activity activity = (Activity) context;
        if (context != null && !activity.isFinishing()
                ) {
            super.show();

        }
    }
}
