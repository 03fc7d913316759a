package net.evvotec.sip.data.datasource.storages

import javax.inject.Inject
import javax.inject.Singleton
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled
import net.evvotec.sip.ui.model.RatingDialogToShow

@Singleton
class DefaultDialogsToShowStorage @Inject constructor(
    private val sharedPrefs: ISharedPrefs
) : DialogsToShowStorage {
    /**
     * Builds a new RatingDialogToShow from preferences on every read; null while no rating dialog
     * is pending.
     */
    override val ratingDialogToShow: RatingDialogToShow?
        get() = if (sharedPrefs.isShowLastCallRating()) RatingDialogToShow(feedbackDisabled) else null

    override fun clear() = sharedPrefs.clearDialogsState()

    // The prefs alone cannot tell whether call-quality feedback is on, so the plain rating dialog
    // is named; UpcomingDialogsInteractor builds its own with the remote flag.
    private val feedbackDisabled = object : IsCallQualityFeedbackEnabled {
        override fun invoke(): Boolean = false
    }
}
