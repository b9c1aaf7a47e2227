/*
 * Subscribes a BaseBean stream through the io-to-main transformer and hands results to the
 * callback only when their code is 0; other codes, errors and completion are only logged. The
 * JvmName gives Java callers the class SchedulerUtilsKt instead of the default SchedulerUtilsKtKt.
 */
@file:JvmName("SchedulerUtilsKt")

package com.brasavel.connect.rx

import android.util.Log
import com.brasavel.connect.base.BaseBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal const val TAG = "SchedulerUtils"
fun <T : BaseBean> Observable<T>.emit(onSuccess: (T) -> Unit) {
    this.compose(SchedulerUtils.ioToMain())
        .subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: T) {
                Log.d(TAG, "onNext error_code:${t.code}")
                if (t.code == 0) {
                    onSuccess(t)
                }
            }

            override fun onError(t: Throwable) {
                Log.e(TAG, "onError: ", t)
            }

            override fun onComplete() {
                Log.d(TAG, "onComplete: ")
            }

        })
}
