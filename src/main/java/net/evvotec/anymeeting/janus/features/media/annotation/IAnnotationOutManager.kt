package net.evvotec.anymeeting.janus.features.media.annotation

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

/**
 * Outgoing annotations contract. publishAnnotation takes a typed event, while startAnnotation
 * suspends and takes a raw string.
 */
interface IAnnotationOutManager : IMediaConnectionsManager {
    val state: Flow<*>
    fun observeAnnotations(): Flow<*>
    fun observeAnnotationSupported(): Flow<*>
    fun publishAnnotation(annotationEvent: IAnnotationEvent)
    fun clearAnnotations()
    suspend fun startAnnotation(color: String)
}
