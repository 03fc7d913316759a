package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

/**
 * Intermediate operator that emits values from the flow of type [S] using [flowCollect] method.
 */
abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // Collects upstream in newContext without dispatching, emitting downstream in the caller's context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Captured before switching, so emissions from the upstream can be sent back into the
        // collector's own context.
        val emitContext = coroutineContext
        // SendingCollector and NopCollector are passed through unwrapped. Any other collector is
        // wrapped so that its emit runs in emitContext rather than in newContext.
        val originalContextCollector = if (collector is SendingCollector<*> || collector is NopCollector) collector else
            UndispatchedContextCollector(collector, emitContext)
        // The thread context elements of newContext are installed while the upstream runs in
        // newContext.
        return withContextUndispatched(newContext, originalContextCollector, threadContextElements(newContext)) {
            flowCollect(it)
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path -- no channel was requested for this operator
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // The operator's context is merged onto the collector's context. When nothing differs,
            // the result equals collectContext.
            val newContext = collectContext.newCoroutineContext(context)
            // same context -- collect upstream directly
            if (newContext == collectContext) {
                // The context is identical, so there is nothing to switch and no channel is
                // needed.
                return flowCollect(collector)
            }
            // same dispatcher -- collect upstream in the new context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Only non-dispatcher elements differ, so the context can be switched without a
                // thread hop.
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // slow-path: produce into a channel
        super.collect(collector) // use regular Flow collecting from a channel
    }

    /**
     * Collects the upstream into the producer's channel.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    abstract suspend fun flowCollect(collector: FlowCollector<T>) // it shall be implemented by each operator

    override fun toString(): String = "$flow -> ${super.toString()}"
}
