package com.zenbevio.secure.layout;

import android.text.InputType;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Identity check of a card's holder: hint, ID input and confirm.
 */
public class SignConfirmLayout extends Column {
    public SignConfirmLayout(BaseActivity activity) {
        super(activity);
        text(Ids.HINT_TEXT, "");
        add(new android.widget.EditText(activity), Ids.CODE_INPUT).setInputType(InputType.TYPE_CLASS_TEXT);
        button(Ids.CONFIRM_BUTTON, "下一步");
    }
}
