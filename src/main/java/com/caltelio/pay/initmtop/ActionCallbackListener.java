/*
 * Reports an operation's outcome as a success flag, a message and result data of type T.
 */
package com.caltelio.pay.initmtop;

/**
 * 功 能：上传、版本检查等操作的结果回调
 */
public interface ActionCallbackListener<T> {

    void onSuccess(boolean success, String message, T data);
}
