/*
 * Opens MoreWebViewActivity for a tapped entry, with its title and content URL as the "title" and
 * "url" extras. The position i indexes items directly, which matches the adapter's rows while the
 * list has no header views.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FindItemClickListener implements AdapterView.OnItemClickListener {
    final FindFragment fragment;

    FindItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MoreWebViewActivity.class);
        intent.putExtra("title", fragment.items.get(i).getTitle());
        intent.putExtra("url", fragment.items.get(i).getContextUrl());
        fragment.startActivity(intent);
    }
}
