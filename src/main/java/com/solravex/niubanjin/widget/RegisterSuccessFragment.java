/*
 * Support-library dialog fragment that shows the register-success layout with no title and a
 * transparent window background. Its confirm button and close image share one click listener.
 * Confirm only calls the listener set through setListener and does not dismiss the fragment
 * itself. The close image dismisses it.
 */
package com.solravex.niubanjin.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.solravex.niubanjin.R;

public class RegisterSuccessFragment extends DialogFragment {

	private Button confirmButton;
	private ImageView closeButton;
	
	OnConfirmListener listener;
	public static RegisterSuccessFragment newInstance() {
		RegisterSuccessFragment fragment = new RegisterSuccessFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The no-title feature must be requested before the dialog gets its content, so it is set
		// before inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		View root = inflater.inflate(R.layout.dialog_register_success, container);
		confirmButton = (Button) root.findViewById(R.id.button1);
		confirmButton.setOnClickListener(clickListener);
		closeButton = (ImageView) root.findViewById(R.id.cancel);
		closeButton.setOnClickListener(clickListener);
		return root;
	}

	public void setListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Created when the fields are initialized, so it already refers to this fragment when
	 * onCreateView wires the buttons.
	 */
	private View.OnClickListener clickListener = new RegisterSuccessClickListener(this);
}
