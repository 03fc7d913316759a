/*
 * Lets a dialog supply its own id, which the show helpers use as the fragment tag.
 */
package net.evvotec.anymeeting.extensions.ui

@Suppress("RedundantVisibilityModifier")
public interface IdDialog {
    public fun getDialogId(): String?
}
