/*
 * Declares an interface with no members.
 */
package net.evvotec.sip.domain.repository.messaging

interface ISmsRecipientRepository
