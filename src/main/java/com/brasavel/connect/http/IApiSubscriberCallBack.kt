/*
 * Receives the outcome of one request: a result, an ErrorResponse, then completion.
 */
package com.brasavel.connect.http

/**
 * 回调接口
 */
abstract class IApiSubscriberCallBack<in T> {
    abstract fun onNext(response: T?)
    abstract fun onError(msg: ErrorResponse?)
    abstract fun onCompleted()
}
