/*
 * Serializable pair of a county id and a county name, both strings, printed as JSON through Gson
 * by toString.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CountyBean implements Serializable {

    /**
     * Kept at 1L so serialized copies stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String countyId;
    private String countyName;


    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
