/*
 * One patient of the signed-in user from patient/list. It is Serializable so it can travel as an
 * intent extra or an event payload. ChoosePatientActivity reads sex "0" as male and anything else
 * as female, and age stays text.
 */
package com.quasavex.scsgk.ih_patient.bean;

import java.io.Serializable;

public class ManagerUserBean implements Serializable {

    private String id;
    private String name;
    private String sex;
    private String age;
    private String patCardNo;
    private String phone;
    private String cardId;
    private String userImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPatCardNo() {
        return patCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getCardId() {
        return cardId;
    }

    public String getUserImage() {
        return userImage;
    }
}
