/*
 * Handles the rating dialog's two buttons: index 0 submits the rating and shows the sent state,
 * and any other index just closes the dialog.
 */
package net.evvotec.sip.ui.dialogs

import android.view.View

class RatingDialogClickListener(
    private val dialog: RatingDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                with(dialog) {
                    val ratingPresenter = presenter
                    // The rating is read as the bar's float value at click time.
                    val rating = binding.ratingBar.rating
                    ratingPresenter.callQualityFeedbackInteractor.onCallIssueRated(rating)
                    ratingPresenter.viewState.showSent()
                    // Dismissing while allowing state loss still works if the click arrives after
                    // the host has saved its state.
                    dismissAllowingStateLoss()
                }
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
