/*
 * Swaps the shared PaymentChannelDialog adapter between the two lists when the checked radio
 * button changes. Any other id, such as -1 when the check is cleared, leaves the data unchanged.
 */
package com.zenbevio.secure.dialog;

import android.widget.RadioGroup;

import com.zenbevio.secure.res.ViewIds;

import java.util.List;

final class RadioSwitchListener implements RadioGroup.OnCheckedChangeListener {

    final List primaryList;
    final List secondaryList;

    RadioSwitchListener(List primaryList, List secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int current) {
        if (current == ViewIds.CHANNEL_PRIMARY) {
            PaymentChannelDialog.adapter.setData(primaryList);
        } else if (current == ViewIds.CHANNEL_SECONDARY) {
            PaymentChannelDialog.adapter.setData(secondaryList);
        }
    }
}
