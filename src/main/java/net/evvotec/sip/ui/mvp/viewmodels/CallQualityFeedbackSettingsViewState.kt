/*
 * Holds the feedback rule shown as selected on the settings screen.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule

data class CallQualityFeedbackSettingsViewState(

    val selectedRule: CallQualityFeedbackRule,
)
