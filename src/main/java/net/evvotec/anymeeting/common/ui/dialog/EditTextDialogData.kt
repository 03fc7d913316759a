/*
 * Carries the setup of a text-entry dialog: an id, starting text, optional resource IDs for title,
 * message, hint and buttons, and an optional length limit.
 */
package net.evvotec.anymeeting.common.ui.dialog

data class EditTextDialogData(
    val id: String,
    val title: Int? = null,
    val message: Int? = null,
    val initialText: String?,
    val hint: Int? = null,
    val positiveButton: Int? = null,
    val negativeButton: Int? = null,
    val maxTextLength: Int? = null,
    val showTextCounter: Boolean = false
) {

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String =
        "EditTextDialogData(id=$id, title=$title, message=$message, initialText=$initialText, hint=$hint, positiveButton=$positiveButton, negativeButton=$negativeButton, maxTextLength=$maxTextLength, showTextCounter=$showTextCounter)"
}
