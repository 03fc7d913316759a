package com.daldevo.usip.sdk.utils.observable

import java.lang.ref.WeakReference
import java.util.Collections

/**
 * A value with the observers that follow it. Observers are held weakly, so observing does not
 * keep them alive; whoever changes [value] tells the observers. The list's iterator supports
 * remove, which unregistering relies on.
 */
class UObservableValue<T>(@Volatile var value: T) {
    val observers: MutableList<WeakReference<ValueObserver<T>>> = Collections.synchronizedList(ArrayList())
}
