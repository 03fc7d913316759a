/*
 * Presents a flow of nullable feature lists as a flow of domain feature flags, mapping each value
 * through a new FeatureListCollector for each collection.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.settings.FeatureList
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.domain.model.conference.FeatureList as DomainFeatureList

internal class FeatureListFlow(
    private val source: Flow<FeatureList?>,
    private val mapper: ApiDataMapper
) : Flow<DomainFeatureList> {
    override suspend fun collect(collector: FlowCollector<DomainFeatureList>) {
        // Collection suspends until the source completes.
        source.collect(FeatureListCollector(collector, mapper))
    }
}
