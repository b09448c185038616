/*
 * Prepares a card-authentication payment: it copies each non-empty field of the order's raw JSON,
 * plus the pay-product flag, into a request and sends it. On success it turns the reply into a
 * CardAuthResult passed to onCardAuthResult. It extends BaseTask directly, so reply tokens are not
 * stored in any session and errors fall back to the default toast.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.net.RequestBuilder;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.order.CardAuthResult;
import com.zenbevio.secure.order.OrderInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: 银行卡鉴权支付准备
 * @description: 用于初始化银行卡鉴权支付所需要填充的内容。
 */
public class CardAuthInitTask extends BaseTask{
	private OrderInfo payInfo;


	public CardAuthInitTask(Context context, OrderInfo payInfo, String message) {
		super(context, message);
		this.context = context;
		this.payInfo = payInfo;
	}

	/**
	 * Null and empty strings are skipped, so blank values from the order are left out of the
	 * request.
	 */
	private void putIfNotEmpty(JSONObject json, String name, String value)
			throws JSONException {
		if (!TextUtils.isEmpty(value)) {
			json.put(name, value);
		}
	}

	@Override
	protected Object doInBackground(Object... args) {
		return buildCardAuthInitRequest((String[])args);
	}

	protected JSONObject buildCardAuthInitRequest(String ... args) {
		JSONObject data = RequestBuilder.createRequestData(context,payInfo);
		try {
			JSONObject payInfo2 = payInfo.raw;
			if (payInfo2 != null) {
				Iterator<String> iterator = payInfo2.keys();

				for (; iterator.hasNext();) {
					String name = (String) iterator.next();
					putIfNotEmpty(data, name, payInfo2.optString(name, ""));
				}
			}

			// The flag is put after the raw fields, so it replaces any flag_pay_product copied
			// from raw, unless payProduct is empty.
			putIfNotEmpty(data, "flag_pay_product", payInfo.payProduct);
		} catch (JSONException e) {
			e.printStackTrace();
		}//end try

		return RequestBuilder.sendRequest(context,data, payInfo, TransType.TRANS_CARDAUTHSIGN_INIT);
	}

	/**
	 * @param cardAuthResult 鉴权初始化的结果
	 */
	public void onCardAuthResult(CardAuthResult cardAuthResult){
	}

	@Override
	public void onSuccess(JSONObject json) {
		
		CardAuthResult authResult2 = new CardAuthResult();
		
		
		authResult2.retCode = json.optString("ret_code", "");
		authResult2.retMsg = json.optString("ret_msg", "");
		authResult2.transCode = json.optString("transcode", "");
		
		authResult2.token = json.optString("token", "");
		authResult2.oidUserno = json.optString("oid_userno", "");
		authResult2.nameTrader = json.optString("name_trader", "");

		authResult2.bankPara = json.optString("bank_para", "");
		authResult2.bankCode = json.optString("bankcode", "");
		authResult2.bankName = json.optString("bankname", "");
		authResult2.cardType = json.optString("cardtype", "");
		authResult2.cardLength = json.optString("cardlength", "");
		authResult2.bankMemo = json.optString("bankmemo", "");

		authResult2.servicePhone = json.optString("service_phone", "");
		
		
		// The id types arrive as a JSON object in string form; each key maps to its string value
		// in idTypes, and an empty string leaves idTypes unset.
		String idTypeList = json.optString("idtype_list", "");

        JSONObject idjson = null;
        try {
			idjson = CommonUtil.isEmpty(idTypeList) ?null:new JSONObject(idTypeList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (idjson != null) {
			Map map = new HashMap();
			for (Iterator it = idjson.keys(); it.hasNext();){
				String key = (String) it.next();
				map.put(key, idjson.optString(key, ""));
			}
			authResult2.idTypes = map;
		}
		onCardAuthResult(authResult2);
	}

}
