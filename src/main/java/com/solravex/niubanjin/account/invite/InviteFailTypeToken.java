/*
 * Carries the generic type List<InviteFriendsRecordBean> to Gson for the failed-invitation list.
 * The fragment is only stored.
 */
package com.solravex.niubanjin.account.invite;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.InviteFriendsRecordBean;

import java.util.List;

class InviteFailTypeToken extends TypeToken<List<InviteFriendsRecordBean>>
{
	final InviteFailFragment fragment;

	InviteFailTypeToken(InviteFailFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

}
