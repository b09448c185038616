/*
 * Sets the pay_ext layout and its title when content is initialised, and holds no state or further
 * behaviour.
 */
package com.solravex.niubanjin.deposit;

import android.os.Bundle;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;

public class PayExtActivity extends BaseActivity2 {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_ext);
        setTitle(getString(R.string.title_activity_pay_ext));
    }
}
