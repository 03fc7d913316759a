package com.daldevo.usip.sdk.domain.statistics

import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import java.lang.ref.WeakReference
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A holder for a [StatisticsListener].
 * The listener is held weakly and its callback is invoked asynchronously in a [CoroutineScope]
 * built on the given dispatcher.
 *
 * @param dispatcher The [CoroutineDispatcher] used for executing listener callbacks.
 * @param logger A logger for capturing any exceptions that occur during listener execution.
 */
@Singleton
internal class DefaultStatisticsListenerSafeHolder(
    dispatcher: CoroutineDispatcher,
    private val logger: SipLogger
) : MutableStatisticsListenerSafeHolder {

    /**
     * With SupervisorJob, a listener that throws does not cancel the scope, so later updates still
     * launch. The handler only logs the throwable.
     */
    private val scope = CoroutineScope(
        dispatcher +
                CoroutineName("listener") +
                CoroutineExceptionHandler { _, e ->
                    val tag = ULogType.Sdk
                    logger.error(
                        tag,
                        "Client ${StatisticsListener::class.simpleName} error",
                        e
                    )
                } +
                SupervisorJob()
    )

    /**
     * Held weakly, so the holder never keeps the listener alive. Once the caller drops it, updates
     * are silently discarded.
     */
    @Volatile
    private var listenerRef: WeakReference<StatisticsListener>? = null

    /**
     * Sets the [StatisticsListener] for receiving SDK updates.
     * The listener is stored in a [WeakReference].
     *
     * @param listener The listener to register.
     */
    override fun setListener(listener: StatisticsListener) {
        // Replaces any previous listener. Only one listener is held at a time.
        listenerRef = WeakReference(listener)
    }

    /**
     * Notifies the registered [StatisticsListener] of an update.
     * The event is dispatched asynchronously in the holder's scope.
     *
     * @param callId The id of the call the statistics belong to.
     * @param statistics The call statistics payload.
     * @param mosStatistics The MOS (Mean Opinion Score) statistics payload.
     */
    override fun onUpdated(
        callId: Int,
        statistics: UCallStatistics,
        mosStatistics: UCallMosStatistics
    ) {
        // Nothing here waits for the update. Delivery order across calls depends on the
        // dispatcher.
        scope.launch {
            // The reference is read when the coroutine runs, not when onUpdated is called. A
            // listener set or cleared in between decides who receives the update.
            listenerRef?.get()?.onUpdated(
                /* callId = */ callId,
                /* statistics = */ statistics,
                /* mosStatistics = */ mosStatistics
            )
        }
    }

    /**
     * Clears the registered statistics listener by nullifying the weak reference.
     */
    override fun clear() {
        listenerRef = null
    }
}
