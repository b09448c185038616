/*
 * Looks up which bank cards match a typed card number. Each successful reply is cached in this
 * task by card number, and a later run with the same number returns the cached reply, with its
 * token blanked, instead of sending a request. onSuccess turns the reply's cardList into BankCard2
 * objects for onCardListLoaded. showError replaces CallbackTask's handling with timeout,
 * unsupported-card and onFailure cases.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.net.RequestBuilder;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title:  卡号查询任务类
 * @description: 用于根据输入的卡号查询出推荐的卡组
 */
public abstract class CardnoCheckTask extends CallbackTask {
	/**
	 * Set from the first argument of each run, and reused by onSuccess as the cache key and the
	 * callback argument.
	 */
	public String cardNo="";
	public CardnoCheckTask(Context context, SessionHolder session, int resId) {
		super(context, session, resId);
	}//end CardnoCheckTask()

	public CardnoCheckTask(Context context, SessionHolder session, String message) {
		super(context, session, message);
	}//end CardnoCheckTask()


	/**
	 * Maps a card number to the raw reply string; it is filled only in onSuccess, so failed
	 * lookups are not cached.
	 */
	private Map cache = new HashMap();

	private String getCached(String key) {
		// Returns "" for a card number not yet cached, which the caller reads as a miss.
		return this.cache.get(key) != null ? (String) this.cache.get(key) : "";
	}//end getCached()

	private void putCached(String key, String value) {
		this.cache.put(key, value);
	}//end putCached()


	@Override
	protected Object doInBackground(Object... args) {
		return buildCardCheckRequest((String[])args);
	}//end doInBackground()

	/**
	 * @param args 依次为卡号、查询标记
	 * @return 查询卡列表的结果
	 */
	protected JSONObject buildCardCheckRequest(String ... args){
		cardNo = args[0];
		//将以前的卡列表拿出来用，省得每次都查询当前卡号
		String cached=getCached(cardNo);

		JSONObject result=null;
		if(!TextUtils.isEmpty(cached)) {
			try {
				result = new JSONObject(cached);
				// Blanking the token stops CallbackTask.handleResponse from writing an old token
				// over the session's current one.
				result.put("token","");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If the cached text fails to parse, the code falls through and sends a real request.
			if(result!=null)
			return result;
		}


		// args[1] is read only on a cache miss.
		String flag_query = args[1];
		QueryResult qr = session.getQueryResult();
		OrderInfo orderInfo = session.getOrderInfo();
		JSONObject data = RequestBuilder.createRequestData(context,orderInfo);

		try {
			data.put("user_id", orderInfo.userId);
			data.put("oid_userno", qr.oidUserno);//用户唯一编号
			data.put("user_login", qr.userLogin);		//用户登录号
			data.put("token", qr.token);			// 安全校验码
			data.put("cardno", cardNo);
			data.put("flag_query", flag_query);
		} catch (JSONException e) {

		}

		result = RequestBuilder.sendRequest(context,data, orderInfo, TransType.TRANS_CARDNO_CHECK);
		return result;
	}//end buildCardCheckRequest()



	/**
	 * 卡号查询失败
	 */
	public abstract void onFailure();

	/**
	 * 卡列表加载完成事件
	 * @param cardList 结果列表
	 * @param cardNo    卡号
	 */
	public abstract void onCardListLoaded(List cardList,String cardNo);

	@Override
	public void onSuccess(JSONObject result) {
		if(result==null)
			return;

		List listCard = new ArrayList();
		if(listCard!=null){
			JSONObject jsonCard=null;
			// A missing cardList gives an empty list, yet the reply is still cached and
			// onCardListLoaded still runs.
			JSONArray arrCard = result.optJSONArray("cardList");
			if(arrCard!=null) {
				int arrLength=arrCard.length();
				for(int i=0;i<arrLength;i++) {
					try {
						jsonCard=arrCard.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					BankCard2 card = new BankCard2();
					if (card != null) {
						card.bankCode = jsonCard.optString("bankcode","");
						card.cardType = jsonCard.optString("cardtype","");    // 借贷记类型
						card.bankName = jsonCard.optString("bankname","");    // 银行名称
						card.bankPara = jsonCard.optString("bank_para","");
						card.cardLength = jsonCard.optString("cardlength","");//银行卡号长度
						card.cardNo = jsonCard.optString("cardno","");//银行卡号

						// An empty or malformed idtype_list leaves the card's idTypes unset,
						// because the parse fails and idjson stays null.
						String idType =jsonCard.optString("idtype_list","");

						JSONObject idjson = null;
						try {
							idjson = new JSONObject(idType);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (idjson != null) {
							Map map = new HashMap();
							for (Iterator it = idjson.keys(); it.hasNext(); ) {
								String key = (String) it.next();
								map.put(key, idjson.optString(key, ""));
							}
							card.idTypes = map;
						}
					}
                    listCard.add(card);
				}//end for
			}
		}//end if	

		// A repeat of this card number replays the same reply text through onSuccess, so it yields
		// the same card list.
		putCached(cardNo,result.toString());
		onCardListLoaded(listCard,cardNo);
	} //end onSuccess()

	/**
	 * Unlike in CallbackTask, 700312 and 700314 get no special handling here and reach onFailure
	 * like any other unmatched code.
	 */
	@Override
	public void showError(JSONObject result, String ret_code, String ret_msg) {
		if(ResultCode.PAY_TIMEOUT.code.equals(ret_code)){	//支付超时
			if(session!=null)
				session.setResponse(new ApiResponse("{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
		}else if(ResultCode.NOT_SUPPORT_BANKCARD.code.equals(ret_code)){	//不支持的银行卡号
			CommonUtil.showToast(context, ret_msg , Toast.LENGTH_SHORT);
		}else{
			onFailure();
		}

	} //end showError()

}//end CardnoCheckTask()
