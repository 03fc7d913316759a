/*
 * Holds one string array resource id and is not a StringWrapper.
 */
package net.evvotec.anymeeting.extensions.ui.resources

class StringArrayResourceWrapper(
    val arrayResId: Int
)
