package com.zenbevio.secure.order;

import android.os.Parcel;
import android.os.Parcelable;

final class PatternCellCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        return readCell(p);
    }

    @Override
    public Object[] newArray(int size) {
        return newCellArray(size);
    }

    /**
     * Fifteen strings are read in a fixed order that must match the order they were written to
     * the parcel, or values shift into the wrong fields.
     */
    public BankCard readCell(Parcel p) {
        BankCard cell = new BankCard();

        cell.cardNo = p.readString();
        cell.bankCode = p.readString();
        cell.bankName = p.readString();
        cell.cardType = p.readString();
        cell.agreeNo = p.readString();
        cell.bindMobile = p.readString();
        cell.acctName = p.readString();
        cell.idType = p.readString();
        cell.idNo = p.readString();
        cell.validDate = p.readString();
        cell.cvv2 = p.readString();
        cell.bankIcon = p.readString();
        cell.singleLimit = p.readString();
        cell.dayLimit = p.readString();
        cell.status = p.readString();

        return cell;
    }

    public BankCard[] newCellArray(int size) {
        return null;
    }
}
