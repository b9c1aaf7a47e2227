package com.brasavel.connect.http

/**
 * 回调接口
 */
interface IApiSubscriberCallBack<T> {
    /**
     * Gets null from OkHttpUtil when an upload reply has no Location header.
     */
    fun onNext(response: T?)
    fun onError(msg: ErrorResponse?)
    fun onCompleted()
}
