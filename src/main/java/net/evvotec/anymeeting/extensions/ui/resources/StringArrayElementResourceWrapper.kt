/*
 * A StringWrapper that resolve turns into the array element at index, or an empty string.
 */
package net.evvotec.anymeeting.extensions.ui.resources

class StringArrayElementResourceWrapper(
    val index: Int
) : StringWrapper()
