/*
 * Exception signalling that access to the device contacts was not granted.
 */
package net.evvotec.sip.domain.model.contact

class ContactsAccessNotGrantedException : Exception()
