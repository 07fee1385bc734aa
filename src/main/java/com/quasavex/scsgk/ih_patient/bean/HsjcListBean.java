/*
 * One bookable test item from nuclein/getProFee; price stays as text, such as "40.00", and may be
 * absent.
 */
package com.quasavex.scsgk.ih_patient.bean;

public class HsjcListBean {

    private String code;
    private String name;
    private String price;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
