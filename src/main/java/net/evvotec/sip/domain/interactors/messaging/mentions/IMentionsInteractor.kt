/*
 * Declares an empty interface, with no members, implemented by MentionsInteractor.
 */
package net.evvotec.sip.domain.interactors.messaging.mentions

interface IMentionsInteractor
