/*
 * Contract for checking and turning off the last-call rating dialog.
 */
package net.evvotec.sip.domain.interactors.dialogs

import net.evvotec.sip.ui.model.RatingDialogToShow

interface IUpcomingDialogsInteractor {

    fun suppressRatingDialog()

    fun getRatingDialogToShow(): RatingDialogToShow?
}
