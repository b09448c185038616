/*
 * Base for background requests: it shows a loading dialog before the work starts and closes it
 * when the work ends or is cancelled. It then reads ret_code from the JSON reply and calls
 * onSuccess for either success code, or showError for any other. Subclasses supply the background
 * work and onSuccess, and showError toasts ret_msg unless a subclass overrides it.
 */
package com.zenbevio.secure.pay;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.ui.DialogUtils;

import org.json.JSONObject;

/**
 * 后台任务基类，负责显示进度对话框并分发执行结果
 *
 */
public abstract class BaseTask extends PaySession {

	public Context context;
	private Dialog progressDialog;
	/**
	 * An empty message means no loading dialog is shown; a resId of 0 leaves it empty.
	 */
	String loadingMessage = "";

	public BaseTask(Context context, int resId) {
		this.context = context;
		if (resId != 0) {
			loadingMessage = this.context.getString(resId);
		}
	}

	public BaseTask(Context context, String msg) {
		this.context = context;
		loadingMessage = msg;
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((JSONObject) result);
	}

	/**
	 * 操作执行成功时调用该方法
	 * 
	 * @param result
	 */
	public abstract void onSuccess(JSONObject result);

	/**
	 * 默认处理错误信息 如果需要对消息做更进一步处理子类可 覆盖该方法即可
	 * 
	 * @param ret_msg 提示给用户的错误信息
	 */
	public void showError(JSONObject result, String ret_code, String ret_msg) {
		CommonUtil.showToast(context, ret_msg, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (progressDialog != null) {
			try{
				progressDialog.dismiss();
			}catch (Exception e){}
		} // end if
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(!CommonUtil.isEmpty(loadingMessage)){
			try {
				progressDialog = DialogUtils.showLoadingDialog(context, loadingMessage);
			}catch (Exception e){

			}
		}//end if
	}

	/**
	 * Called from onPostExecute; subclasses can run steps before it, as CallbackTask does, and the
	 * dialog is closed here before onSuccess or showError runs.
	 */
	protected void handleResponse(JSONObject result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.hide();
			try{
				progressDialog.dismiss();
			}catch (Exception e){}
		} // end if

		// A null reply reaches neither onSuccess nor showError, so the user gets no message.
		if (result != null) {
			String ret_code = result.optString("ret_code", "");
			String ret_msg = result.optString("ret_msg", "");

			// Both "000000" and "0000" count as success; a code such as "600103" goes to
			// showError.
			if (ResultCode.SUCCESS.code.equals(ret_code)
					|| ResultCode.SUCCESS_API.code.equals(ret_code)) {
				onSuccess(result);
			} else {
				showError(result,ret_code,ret_msg);
			}
		}// end if
	} // end handleResponse()

}
