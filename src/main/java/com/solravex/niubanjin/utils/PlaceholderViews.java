/*
 * A singleton that inflates the empty-state and failure layouts and swaps one into a container.
 * The context from the first getInstance call is kept in a static field and used for every later
 * inflation. Contexts passed to later calls are ignored.
 */
package com.solravex.niubanjin.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solravex.niubanjin.R;

public class PlaceholderViews {
	private static PlaceholderViews instance;
	private static Context context;

	private PlaceholderViews(Context context) {
		PlaceholderViews.context = context;
	}

	public static PlaceholderViews getInstance(Context c) {
		if (instance == null) {
			instance = new PlaceholderViews(c);
		}

		return instance;
	}

	public View getEmptyView() {
		// Inflates with no parent, so the layout's own root params are dropped; replaceContent
		// supplies new ones.
		return View.inflate(context, R.layout.empty, null);
	}

	/**
	 * Removes all existing children first, then adds the view at index 0 with match_parent in both
	 * directions so it fills the container.
	 */
	public void replaceContent(LinearLayout content, View emptyView) {
		content.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		content.addView(emptyView, 0, lp);
	}

	public View getFailureView() {
		return View.inflate(context, R.layout.failure, null);
	}
}
