/*
 * Gson type token for List<Announce>, so AnnounceLoadCallback can parse a JSON array into
 * announcements despite generic type erasure.
 */
package com.solravex.niubanjin;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.entity.Announce;

import java.util.List;

class AnnounceListTypeToken extends TypeToken<List<Announce>> {
	final AnnounceLoadCallback callback;

	AnnounceListTypeToken(AnnounceLoadCallback announceLoadCallback) {
		callback = announceLoadCallback;
	}
}
