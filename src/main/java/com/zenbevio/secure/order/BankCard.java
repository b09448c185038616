/*
 * Carries one signed card between Android components as a Parcelable: writeToParcel writes the
 * fifteen string fields in a fixed order, and CREATOR rebuilds a card by reading them back in that
 * same order. Fields start as empty strings, except cardType and idType, which start as "0", so a
 * card built without every value still has no null field.
 */
package com.zenbevio.secure.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed bank card of the member. cardType "0" = debit, "1" = credit; agreeNo identifies the
 * signed card; status "0" = the member's preferred card.
 */
public class BankCard implements Parcelable {

    /**
     * Raw Creator whose createFromParcel returns a BankCard read field by field; it must stay in
     * step with writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new BankCardCreator();

    public String cardNo = "";
    public String bankCode = "";
    public String bankName = "";
    public String cardType = "0";
    public String agreeNo = "";
    public String bindMobile = "";
    public String acctName = "";
    public String idType = "0";
    public String idNo = "";
    public String validDate = "";
    public String cvv2 = "";
    public String bankIcon = "";
    public String singleLimit = "";
    public String dayLimit = "";
    public String status = "";

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same order as BankCardCreator.readCard reads them. */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Adding, removing or reordering a write here needs the same change in
        // BankCardCreator.readCard, or every later field is read into its neighbour.
        p.writeString(cardNo);
        p.writeString(bankCode);
        p.writeString(bankName);
        p.writeString(cardType);
        p.writeString(agreeNo);
        p.writeString(bindMobile);
        p.writeString(acctName);
        p.writeString(idType);
        p.writeString(idNo);
        p.writeString(validDate);
        p.writeString(cvv2);
        p.writeString(bankIcon);
        p.writeString(singleLimit);
        p.writeString(dayLimit);
        p.writeString(status);
    }
}
