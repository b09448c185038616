/*
 * Subclasses Gson's TypeToken so that getType yields the full generic List<CouponStatusBean> type,
 * which Gson needs to parse a JSON array into coupon beans.
 */
package com.solravex.niubanjin.account.coupon;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.CouponStatusBean;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponStatusBean>> {
    final CouponStatusActivity activity;
    CouponListTypeToken(CouponStatusActivity activity) {
        this.activity = activity;
    }
}
