/*
 * Gives Gson the full generic type List<IntegralRecordBean> for parsing record arrays. The
 * anonymous-style subclass captures the type argument, and the stored fragment plays no part in
 * parsing.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.IntegralRecordBean;

import java.util.List;

class IntegralRecordListTypeToken extends TypeToken<List<IntegralRecordBean>>
{
	final IntegralRecordBaseFragment fragment;

	IntegralRecordListTypeToken(IntegralRecordBaseFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

}
