/*
 * Argument keys shared by the dialog fragments. ARG_TEXT feeds ProgressDialogFragment and the rest
 * feed AlertDialogFragment, where the button keys hold string resource ids and ARG_DIALOG_DATA
 * holds a nested Bundle.
 */
package net.evvotec.calendar.ui.widgets.dialogs

internal const val ARG_TEXT = "ARG_TEXT"
internal const val ARG_TITLE = "ARG_TITLE"
internal const val ARG_MESSAGE = "ARG_MESSAGE"
internal const val ARG_CHECK_BOX = "ARG_CHECK_BOX"
internal const val ARG_DIALOG_ID = "ARG_DIALOG_ID"
internal const val ARG_DIALOG_DATA = "ARG_DIALOG_DATA"
internal const val ARG_DIALOG_STYLE = "ARG_DIALOG_STYLE"
internal const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
internal const val ARG_NEUTRAL_BUTTON = "ARG_NEUTRAL_BUTTON"
internal const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
