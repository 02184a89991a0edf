/*
 * Gson fills data from the reply's data field; if the field is absent, data stays null.
 */
package com.jalbetra.net;

public class BaseResponse<T> {

    private T data;

    public T getData() {
        return data;
    }
}
