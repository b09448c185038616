/*
 * Receives the my-invitation reply for InviteFriendsActivity. Every path dismisses the activity's
 * loading dialog. On status 0, the result object is stored in the file cache under my_invitation,
 * where the record fragments also read it, and is then bound to the screen. Any other status shows
 * the server message as a toast.
 */
package com.solravex.niubanjin.account.invite;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InviteFriendsResponseCallback extends JsonCallback
{

	final InviteFriendsActivity activity;

	InviteFriendsResponseCallback(InviteFriendsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(String msg)
	{
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject json)
	{
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + json.toString());
		activity.loadingDialog.dismiss();
		try
		{
			int status = json.getInt("status");
			String msg = json.getString("msg");

			if (status == 0)
			{
				// getJSONObject throws if result is missing or not an object, which skips both the
				// cache write and the bind.
				JSONObject result = json.getJSONObject("result");
				FileCache.getInstance().putJSON("my_invitation", result);
				activity.bindInvitation(result);
			}
			else
			{
				ToastUtil.showToast(msg);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
