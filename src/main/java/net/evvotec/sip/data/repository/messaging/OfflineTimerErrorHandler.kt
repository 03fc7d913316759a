/*
 * Error callback that only logs each Throwable through the repository's logger, with a null second
 * argument.
 */
package net.evvotec.sip.data.repository.messaging

internal class OfflineTimerErrorHandler(
    private val repository: PresenceRepository,
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        repository.logger.error(throwable, null)
    }
}
