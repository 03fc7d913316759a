package com.daldevo.usip.sdk.utils.observable

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A value with the observers that follow it. Observers are held weakly, so observing does not
 * keep them alive; whoever changes [value] tells the observers.
 */
class UObservableValue<T>(@Volatile var value: T) {
    val observers: MutableList<WeakReference<ValueObserver<T>>> = CopyOnWriteArrayList()
}
