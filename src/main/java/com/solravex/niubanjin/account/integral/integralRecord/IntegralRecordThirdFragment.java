/*
 * Points the shared record list at the user's gain-list endpoint. Paging and display come from the
 * base fragment.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import com.solravex.niubanjin.utils.ApiPaths;

public class IntegralRecordThirdFragment extends IntegralRecordBaseFragment
{

	@Override
	protected String getUrl()
	{
		return ApiPaths.gainListByUserPath;
	}

}
