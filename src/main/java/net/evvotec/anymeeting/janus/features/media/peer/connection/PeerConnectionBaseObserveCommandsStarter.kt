/*
 * Each incoming job cancels the Job held in jobRef, is started, then becomes the held Job for the
 * next call.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class PeerConnectionBaseObserveCommandsStarter(
    private val jobRef: Ref.ObjectRef<Job?>
) : suspend (Job) -> Unit {
    override suspend fun invoke(
        job: Job
    ) {
        jobRef.element?.cancel()
        job.start()
        jobRef.element = job
    }
}
