/*
 * Error holding a reply code and message; HttpSubscriber uses -1 for failures that have no reply.
 */
package com.quasavex.ih_common.net.exception;

public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
