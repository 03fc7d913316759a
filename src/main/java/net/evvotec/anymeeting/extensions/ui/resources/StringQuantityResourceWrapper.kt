/*
 * A StringWrapper resolved as a plural string after its nested StringWrapper arguments are
 * resolved.
 */
package net.evvotec.anymeeting.extensions.ui.resources

class StringQuantityResourceWrapper(
    val quantityResId: Int,
    vararg val formatArgs: Any?
) : StringWrapper()
