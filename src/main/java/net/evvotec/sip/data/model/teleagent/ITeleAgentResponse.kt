/*
 * Marker type that lets the XML converters share one return type.
 */
package net.evvotec.sip.data.model.teleagent

interface ITeleAgentResponse
