/*
 * Title-less confirmation dialog that shows a message and three amount strings passed in its
 * arguments, and collects a password in a PasswordInputView. newInstance packs the strings under
 * fixed keys. onCreateView reads them back into the layout, focuses the password field, asks for
 * the soft keyboard to be visible, and attaches a PasswordTextWatcher that is given this fragment.
 */
package com.solravex.niubanjin.deposit;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.PasswordInputView;

public class PasswordDialogFragment extends DialogFragment {

    PasswordListener listener;
    public PasswordInputView passwordInput;

    /**
     * The style is set in the no-argument constructor, so every instance, including one the
     * framework recreates, shows without a title.
     */
    public PasswordDialogFragment() {
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConfirmDialog);
    }

    public static PasswordDialogFragment newInstance(String message, String amount1,
                                                     String amount2, String amount3) {
        PasswordDialogFragment fragment = new PasswordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MSG", message);
        bundle.putString("TOTAL", amount1);
        bundle.putString("REST", amount2);
        bundle.putString("ADD", amount3);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance; passwordInput stays null until this method runs.
        View view = inflater.inflate(R.layout.dialog_local_pay, container);
        ((TextView) view.findViewById(R.id.confirm_content)).setText(getArguments().getString("MSG"));
        ((TextView) view.findViewById(R.id.confirm_total)).setText(getArguments().getString("TOTAL"));
        ((TextView) view.findViewById(R.id.confirm_rest)).setText(getArguments().getString("REST"));
        ((TextView) view.findViewById(R.id.confirm_add)).setText(getArguments().getString("ADD"));
        passwordInput = (PasswordInputView) view.findViewById(R.id.password);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput.requestFocus();
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return view;
    }
}
