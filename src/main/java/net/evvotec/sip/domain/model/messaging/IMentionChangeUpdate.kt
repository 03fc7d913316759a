/*
 * Sealed marker for mention updates that describe a change.
 */
package net.evvotec.sip.domain.model.messaging

sealed interface IMentionChangeUpdate : IMentionedUpdate
