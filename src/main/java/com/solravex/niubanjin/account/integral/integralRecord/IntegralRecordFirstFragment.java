/*
 * Points the shared record list at the user's score endpoint. All paging and display come from the
 * base fragment.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import com.solravex.niubanjin.utils.ApiPaths;

public class IntegralRecordFirstFragment extends IntegralRecordBaseFragment
{

	@Override
	protected String getUrl()
	{
		return ApiPaths.scoreByUserPath;
	}
}
