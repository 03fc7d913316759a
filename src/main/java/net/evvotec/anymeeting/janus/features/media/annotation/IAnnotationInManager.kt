/*
 * Incoming annotations contract: a shared flow of annotation events and a switch that enables or
 * disables them.
 */
package net.evvotec.anymeeting.janus.features.media.annotation

import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IAnnotationInManager : IMediaConnectionsManager {
    fun annotationEvents(): SharedFlow<*>
    fun setAnnotationEnabled(enabled: Boolean)
}
