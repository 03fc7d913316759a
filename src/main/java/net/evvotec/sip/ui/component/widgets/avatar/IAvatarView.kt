/*
 * Sets an avatar from an optional path with a placeholder.
 */
package net.evvotec.sip.ui.component.widgets.avatar

interface IAvatarView {
    fun setAvatar(path: String?, placeholderResId: Int)
}
