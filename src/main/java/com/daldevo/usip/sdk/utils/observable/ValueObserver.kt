package com.daldevo.usip.sdk.utils.observable

/**
 * Receives the new value of an observed [UObservableValue].
 */
interface ValueObserver<T> {
    fun onValueChanged(value: T)
}
