/*
 * Flags every loaded news item for deletion and redraws the list. It only sets flags, so a second
 * press does not deselect, and nothing is sent until the delete button is pressed.
 */
package com.solravex.niubanjin.account.news;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

    final NewsCenterActivity activity;
    SelectAllClickListener(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
           for(int i = 0 ; i < activity.newsList.size(); i ++){
             activity.newsList.get(i).setDelete(true);
           }

          activity.recyclerView.notifyDataSetChanged();


    }

}
