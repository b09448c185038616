/*
 * Gson type token for a list of DepositProtocolBean; the subclass keeps the element type at
 * runtime so Gson can build typed list entries.
 */
package com.solravex.niubanjin.account.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.DepositProtocolBean;

import java.util.List;

class DepositProtocolTypeToken extends TypeToken<List<DepositProtocolBean>> {

	final DepositProtocolActivity activity;

	DepositProtocolTypeToken(DepositProtocolActivity activity) {
		this.activity = activity;
	}
}
