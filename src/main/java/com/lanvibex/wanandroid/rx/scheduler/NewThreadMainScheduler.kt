/*
 * Passes a new-thread scheduler and the Android main-thread scheduler to BaseScheduler; the
 * private constructor blocks outside instantiation.
 */
package com.lanvibex.wanandroid.rx.scheduler

import com.brasavel.connect.rx.scheduler.BaseScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewThreadMainScheduler<T> private constructor() : BaseScheduler<T>(Schedulers.newThread(), AndroidSchedulers.mainThread()) {
}
