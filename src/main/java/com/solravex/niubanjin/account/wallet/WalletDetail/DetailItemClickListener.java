/*
 * Opens RansomRecordDetailActivity for a tapped row of a type-2 list, passing that row's record
 * from the fragment's ransomRecords as a Serializable extra.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravex.niubanjin.account.wallet.ransom.RansomRecordDetailActivity;
import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class DetailItemClickListener implements OnItemClickListener
{
    
    final BaseRecordFragment fragment;
    
    DetailItemClickListener(BaseRecordFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(View v, int position)
    {
        // A position that is negative or past the end of ransomRecords starts nothing.
        if (fragment.ransomRecords != null && position >= 0 && position < fragment.ransomRecords.size())
        {
            {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("WalletRansomRecordBean",
                    (Serializable)fragment.ransomRecords.get(position));
                i.putExtras(bundle);
                i.setClass(fragment.getActivity(), RansomRecordDetailActivity.class);
                fragment.startActivity(i);
            }
        }
    }
}
