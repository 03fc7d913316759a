/*
 * An empty implementation of the IMissedCallsWaiter marker interface.
 */
package net.evvotec.sip.domain.interactors.softphone

class MissedCallsWaiter : IMissedCallsWaiter
