package com.solravex.niubanjin.bean;

import java.io.Serializable;

/**
 * A region of the branch pickers (Gson-parsed from the server's lists, passed between the pickers).
 */
public class ProvinceBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
