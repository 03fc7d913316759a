/*
 * Holds one Android color resource id as a plain value.
 */
package net.evvotec.anymeeting.extensions.ui.resources

class ColorResourceWrapper(
    val colorResId: Int
)
