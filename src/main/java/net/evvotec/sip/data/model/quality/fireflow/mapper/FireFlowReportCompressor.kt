/*
 * Declares an internal class whose only member is an empty companion object, so it holds no state
 * or behaviour.
 */
package net.evvotec.sip.data.model.quality.fireflow.mapper

internal class FireFlowReportCompressor {
    companion object
}
