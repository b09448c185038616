/*
 * Handles a tap in the organisation picker on the deposit screen. It records the chosen index,
 * shows that entry's organisation name, percentage and agreement title from baoliList, then closes
 * the picker.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.adapter.OnItemClickListener;

class DepositBankSelectListener implements OnItemClickListener {

    final DepositActivity activity;

    DepositBankSelectListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes baoliList directly, so the list must still hold the entries the dialog
        // was built from.
        activity.selectedIndex = position;
        activity.companyNameText.setText(activity.baoliList.get(position).getOrgName());
        activity.raisePercentText.setText(activity.baoliList.get(position).getPcsPercent());
        activity.protocolTitleText.setText("《" + activity.baoliList.get(position).getOrgName() + "投资协议》");
        activity.protocolTitleText.requestFocus();
        activity.selectDialog.dismiss();
    }

}
