/*
 * Routes a failure to the optional handler, or rethrows it when there is none.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

private suspend fun catchRemoteDescriptionError(
    error: Throwable,
    errorHandler: (suspend (Throwable) -> Unit)?
) {
    if (errorHandler != null) errorHandler(error) else throw error
}
