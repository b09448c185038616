/*
 * Response callback for the news detail request. onSuccess logs the whole JSON reply under a
 * localized prefix, then reads status and msg, and for status 0 also reads result. Any
 * JSONException is caught and its stack trace printed. onStart and onError have empty bodies.
 */
package com.solravex.niubanjin.account.news;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailResponseHandler extends JsonCallback
{
	final NewsDetailActivity activity;

    NewsDetailResponseHandler(NewsDetailActivity newsDetailActivity)
    {
    	activity = newsDetailActivity;
    }

    @Override
    public void onStart() {}

    @Override
	public void onError(String error) {
		
	}

    @Override
    public void onSuccess(JSONObject paramJSONObject)
    {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + paramJSONObject.toString());
        try
        {
            // getInt and getString throw JSONException when the key is absent or has the wrong
            // type, so the steps after a failed read are skipped and control jumps to the catch.
            int status = paramJSONObject.getInt("status");
        	String msg = paramJSONObject.getString("msg");
        	switch (status)
        	{
        	case 0:
        		String result = paramJSONObject.getString("result");
                break;
        	}
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
