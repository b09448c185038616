package com.zenbevio.secure.order;

import android.os.Parcel;
import android.os.Parcelable;

final class BankCardCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        return readCard(p);
    }

    @Override
    public Object[] newArray(int size) {
        return newCardArray(size);
    }

    /**
     * Fifteen strings are read in a fixed order that must match the order they were written to
     * the parcel, or values shift into the wrong fields.
     */
    public BankCard readCard(Parcel p) {
        BankCard card = new BankCard();

        card.cardNo = p.readString();
        card.bankCode = p.readString();
        card.bankName = p.readString();
        card.cardType = p.readString();
        card.agreeNo = p.readString();
        card.bindMobile = p.readString();
        card.acctName = p.readString();
        card.idType = p.readString();
        card.idNo = p.readString();
        card.validDate = p.readString();
        card.cvv2 = p.readString();
        card.bankIcon = p.readString();
        card.singleLimit = p.readString();
        card.dayLimit = p.readString();
        card.status = p.readString();

        return card;
    }

    public BankCard[] newCardArray(int size) {
        return null;
    }
}
