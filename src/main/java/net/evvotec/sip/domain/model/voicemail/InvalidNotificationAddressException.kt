/*
 * Exception with no message or cause, signalling a rejected notification address.
 */
package net.evvotec.sip.domain.model.voicemail

class InvalidNotificationAddressException : Exception()
