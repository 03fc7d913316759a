/*
 * Fans each trace call out to every wrapped XmppMessageTrace, in the order the traces were passed
 * to the constructor, so one caller can finish or fail several traces at once; with no traces,
 * both calls do nothing.
 */
package net.evvotec.sip.domain.analytics

class GroupMessageTrace(vararg traces: XmppMessageTrace) : XmppMessageTrace {
    /**
     * Copied once from the vararg array into a list at construction.
     */
    private val traces: List<XmppMessageTrace> = traces.toList()

    override fun finishTrace() = traces.forEach(XmppMessageTrace::finishTrace)

    override fun recordFailure(throwable: Throwable?, isFatal: Boolean) =
        traces.forEach { xmppMessageTrace ->
            xmppMessageTrace.recordFailure(throwable, isFatal)
        }
}
