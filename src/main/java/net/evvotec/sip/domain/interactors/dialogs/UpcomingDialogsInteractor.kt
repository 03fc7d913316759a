/*
 * Decides from a stored preference flag whether the last-call rating dialog should appear, and
 * clears that flag on suppression. After suppressRatingDialog writes false, getRatingDialogToShow
 * returns null until the flag is set true again.
 */
package net.evvotec.sip.domain.interactors.dialogs

import net.evvotec.sip.data.datasource.storages.preferences.DialogsPrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled
import net.evvotec.sip.ui.model.RatingDialogToShow

@UserScope
class UpcomingDialogsInteractor(
    private val dialogsPrefs: DialogsPrefs,
    private val callQualityFeedbackEnabled: IsCallQualityFeedbackEnabled
) : IUpcomingDialogsInteractor {

    override fun suppressRatingDialog() {
        dialogsPrefs.setShowLastCallRating(false)
    }

    override fun getRatingDialogToShow(): RatingDialogToShow? {
        return if (dialogsPrefs.isShowLastCallRating()) {
            // The feedback-enabled use case object is handed to the dialog model as is, not
            // evaluated here.
            RatingDialogToShow(callQualityFeedbackEnabled)
        } else {
            null
        }
    }
}
