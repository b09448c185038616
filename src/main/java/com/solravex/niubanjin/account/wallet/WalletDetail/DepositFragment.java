/*
 * Deposit tab of the wallet detail list, using record type 1.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

public class DepositFragment extends BaseRecordFragment
{
    
    @Override
    protected int getType2()
    {
        return 1;
    }
}
