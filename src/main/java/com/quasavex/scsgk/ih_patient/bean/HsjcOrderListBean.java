/*
 * One booked order from nuclein/list, filled by Gson with values kept as the server sends them:
 * age, card numbers and times are text. The id is what nuclein/complete and nuclein/refund take as
 * orderId, and state is an integer code.
 */
package com.quasavex.scsgk.ih_patient.bean;

public class HsjcOrderListBean {

    private String id;
    private String patientName;
    private String sex;
    private String age;
    private String patientCardNo;
    private String idCard;
    private String createTime;
    private String endTime;
    private int state;

    public String getId() {
        return id;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPatientCardNo() {
        return patientCardNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }
}
