/*
 * Turns each nullable feature list from the connection layer into domain feature flags and
 * forwards them downstream.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.settings.FeatureList
import net.evvotec.anymeeting.janus.data.model.settings.FeatureState
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.domain.model.conference.FeatureList as DomainFeatureList

internal class FeatureListCollector(
    private val collector: FlowCollector<DomainFeatureList>,
    private val mapper: ApiDataMapper
) : FlowCollector<FeatureList?> {
    override suspend fun emit(value: FeatureList?) {
        // A null value makes all three flags false. Notes count only when both notes and recording
        // are enabled: notes ENABLED with recording not ENABLED gives hasNotes false.
        val featureList = DomainFeatureList(
            hasRecording = value?.recording == FeatureState.ENABLED,
            hasNotes = value != null && value.notes == FeatureState.ENABLED && value.recording == FeatureState.ENABLED,
            hasDenoise = value?.denoise == FeatureState.ENABLED,
        )
        collector.emit(featureList)
    }
}
