/*
 * Holds an optional initial text and error string resource for a password dialog.
 */
package net.evvotec.anymeeting.common.ui.dialog

import androidx.annotation.StringRes

data class PasswordDialogData(
    val initialText: String?,
    @StringRes val error: Int?
)
