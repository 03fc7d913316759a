/*
 * Marker interface grouping FireFlowEvent, FireFlowNote and FireFlowStatsEvent as one message
 * type.
 */
package net.evvotec.sip.data.model.quality.fireflow

interface IFireFlowMessage
