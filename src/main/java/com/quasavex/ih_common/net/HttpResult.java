/*
 * Reply envelope from the server; code 200 means data holds the result.
 */
package com.quasavex.ih_common.net;

public class HttpResult<T> {

    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
}
