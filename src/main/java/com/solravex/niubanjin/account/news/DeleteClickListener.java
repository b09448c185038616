/*
 * Collects the mid of every news item flagged for deletion into the activity's selectedIds and
 * sends the delete request, or shows a toast when nothing is flagged. selectedIds is cleared
 * first, so ids from an earlier click are not sent again.
 */
package com.solravex.niubanjin.account.news;

import android.view.View;

import com.solravex.niubanjin.utils.ToastUtil;

class DeleteClickListener implements View.OnClickListener {
    final NewsCenterActivity activity;
    DeleteClickListener(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.selectedIds.clear();
        for (int i = 0; i < activity.newsList.size(); i++) {
             if (activity.newsList.get(i).isDelete()) {
                 activity.selectedIds.add(activity.newsList.get(i).getMid());
             }
         }
         if (activity.selectedIds.size() != 0) {
             activity.deleteSelectedNews();
         } else {
             ToastUtil.showToast("请选择需要删除的消息");
         }

    }

}
