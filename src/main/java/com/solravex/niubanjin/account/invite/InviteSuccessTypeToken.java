/*
 * Carries the generic type List<InviteFriendsRecordBean> to Gson when the success list is parsed.
 * The stored fragment takes no part in parsing.
 */
package com.solravex.niubanjin.account.invite;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.InviteFriendsRecordBean;

import java.util.List;

class InviteSuccessTypeToken extends TypeToken<List<InviteFriendsRecordBean>>
{
	final InviteSuccessFragment fragment;

	InviteSuccessTypeToken(InviteSuccessFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

}
