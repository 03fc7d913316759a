/*
 * Marker type for a holder that itself acts as a SipEventListener.
 */
package com.daldevo.usip.sdk.domain.events

interface SipEventListenerSafeHolder : SipEventListener
