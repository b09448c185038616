/*
 * Points screen that only inflates account_integral_main and sets its title from
 * account2_integral; it loads no data and wires no listeners. onCreate only defers to the base
 * class. SignActivity uses the same layout and does the data work.
 */
package com.solravex.niubanjin.account.integral;

import android.os.Bundle;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.AccountGridViewBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralMainActivity extends BaseActivity2 {

    private List<AccountGridViewBean> gridItems = new ArrayList<AccountGridViewBean>();


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_integral_main);
        setTitle(getResources().getString(R.string.account2_integral));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
