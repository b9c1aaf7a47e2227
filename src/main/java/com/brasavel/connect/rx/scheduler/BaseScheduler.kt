/*
 * Bundles a subscribe scheduler and an observe scheduler into one transformer that implements all
 * five RxJava transformer types, so a single instance can be passed to compose() on an Observable,
 * Single, Maybe, Completable or Flowable. Each apply calls subscribeOn and then observeOn.
 * Upstream work starts on the first scheduler, and every emission, error and completion reaches
 * code after compose() on the second. Subclasses only choose the two schedulers.
 */
package com.brasavel.connect.rx.scheduler

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

abstract class BaseScheduler<T>(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) : ObservableTransformer<T, T>,
    SingleTransformer<T, T>,
    MaybeTransformer<T, T>,
    CompletableTransformer,
    FlowableTransformer<T, T> {

    /**
     * Completable emits no items, so T plays no part here; the same instance still serves it
     * alongside the typed streams.
     */
    override fun apply(upstream: Completable): CompletableSource =
        upstream
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun apply(upstream: Maybe<T>): MaybeSource<T> =
        upstream
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
}
