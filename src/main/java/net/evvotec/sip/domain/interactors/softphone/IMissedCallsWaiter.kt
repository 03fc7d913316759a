/*
 * A marker interface with no members.
 */
package net.evvotec.sip.domain.interactors.softphone

interface IMissedCallsWaiter
