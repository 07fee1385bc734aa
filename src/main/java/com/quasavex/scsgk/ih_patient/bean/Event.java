/*
 * EventBus message that pairs an EventType code with a payload, such as the chosen
 * ManagerUserBean.
 */
package com.quasavex.scsgk.ih_patient.bean;

public class Event {

    private int type;
    private Object data;

    public Event(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
