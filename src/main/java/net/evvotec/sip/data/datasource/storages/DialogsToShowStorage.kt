/*
 * Exposes a pending rating dialog, null when none, and clears that state.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.ui.model.RatingDialogToShow

interface DialogsToShowStorage {

    val ratingDialogToShow: RatingDialogToShow?

    fun clear()
}
