/*
 * Runs upstream work on the io pool and delivers results on Android's main thread.
 */
package com.brasavel.connect.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainScheduler<T> : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
