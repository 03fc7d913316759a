/*
 * Holds the chosen star count, which the dialog view model starts at 0.
 */
package net.evvotec.sip.ui.mvp.viewmodels

data class CallQualityFeedbackDialogViewState(
    val stars: Int
)
