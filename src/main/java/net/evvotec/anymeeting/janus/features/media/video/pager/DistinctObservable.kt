package net.evvotec.anymeeting.janus.features.media.video.pager

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Like Delegates.observable, but onChange runs only when the new value differs from the old one;
 * setting an equal value changes nothing.
 */
inline fun <T> distinctObservable(
    initialValue: T,
    crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean =
        oldValue != newValue

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) =
        onChange(property, oldValue, newValue)
}
