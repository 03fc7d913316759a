/*
 * A StringWrapper resolved through Context.getString with resId, after nested StringWrapper
 * arguments are resolved.
 */
package net.evvotec.anymeeting.extensions.ui.resources

class StringResourceWrapper(
    val resId: Int,
    vararg val formatArgs: Any?
) : StringWrapper()
