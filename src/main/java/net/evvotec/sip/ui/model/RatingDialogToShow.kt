/*
 * A DialogToShow whose name depends on whether call quality feedback is enabled.
 */
package net.evvotec.sip.ui.model

import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled

class RatingDialogToShow(
    private val isCallQualityFeedbackEnabled: IsCallQualityFeedbackEnabled
) : DialogToShow {
    /**
     * Queries the use case on every call, so the name follows its current result.
     */
    fun getDialogName() = if (isCallQualityFeedbackEnabled()) {
        "CallQualityFeedbackDialog"
    } else {
        "RatingDialog"
    }
}
