/*
 * Subscribes with onNext and sends every error to ErrorHandler, returning the Disposable for the
 * caller to keep.
 */
package bramerex.ru.fitnesskit.util

import bramerex.ru.fitnesskit.error.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeWithErrorLogConsumer(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { ErrorHandler().handle(it) })
