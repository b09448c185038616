/*
 * Gson type token; subclassing keeps the generic type List<CouponProductBean> at runtime, so Gson
 * can read a JSON array into that list.
 */
package com.solravex.niubanjin.account.integral;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.CouponProductBean;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponProductBean>> {

    final SignActivity activity;

    CouponListTypeToken(SignActivity activity) {
        this.activity = activity;
    }

}
