/*
 * Sealed root type shared by the mention change and mention marker updates.
 */
package net.evvotec.sip.domain.model.messaging

sealed interface IMentionedUpdate
