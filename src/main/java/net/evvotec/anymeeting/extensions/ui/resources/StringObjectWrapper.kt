/*
 * A StringWrapper around literal text that resolve returns unchanged; it is open for subclassing.
 */
package net.evvotec.anymeeting.extensions.ui.resources

open class StringObjectWrapper(
    val text: String
) : StringWrapper()
