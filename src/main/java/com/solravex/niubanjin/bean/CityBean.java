package com.solravex.niubanjin.bean;

import java.io.Serializable;

/**
 * A region of the branch pickers (Gson-parsed from the server's lists, passed between the pickers).
 */
public class CityBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
