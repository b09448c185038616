/*
 * Points the shared record list at the user's cost-list endpoint. Paging and display come from the
 * base fragment.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import com.solravex.niubanjin.utils.ApiPaths;

public class IntegralRecordSecondFragment extends IntegralRecordBaseFragment
{

	@Override
	protected String getUrl()
	{
		return ApiPaths.costListByUserPath;
	}
}
