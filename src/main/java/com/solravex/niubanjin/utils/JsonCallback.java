/*
 * Adapts OkHttp's Callback to three hooks that run on the main thread. A network failure or a
 * non-2xx response is posted to a ResponseHandler as what 0, carrying the loading_unusual string.
 * A 2xx body is read on the calling thread and posted as what 1. The handler, bound to the main
 * looper, then calls onError or onSuccess.
 */
package com.solravex.niubanjin.utils;

import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solravex.niubanjin.R;

import java.io.IOException;

import org.json.JSONObject;

/**
 * JSON callback.
 */
public abstract class JsonCallback implements Callback {

	private static final String className = JsonCallback.class.getName();
	private Handler handler = null;
	
	public abstract void onStart();
	public abstract void onError(String msg);
	public abstract void onSuccess(JSONObject data);
	
	public JsonCallback() {
		this(true);
	}
	
	public JsonCallback(boolean showError) {
		// showError decides whether ResponseHandler also toasts error messages; the no-argument
		// constructor passes true.
		handler = new ResponseHandler(this, showError);
	}

	@Override
	public void onFailure(Request request, IOException e) {
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = App.getInstance().getResources().getString(R.string.loading_unusual);
		handler.sendMessage(msg);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		if (response.isSuccessful()) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = response.body().string();
			handler.sendMessage(msg);
		} else {
			// The unread body is closed so its connection is released.
			response.body().close();
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = App.getInstance().getResources().getString(R.string.loading_unusual);
			handler.sendMessage(msg);
		}
	}
}
