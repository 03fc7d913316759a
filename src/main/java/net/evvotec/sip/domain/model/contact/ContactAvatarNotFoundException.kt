/*
 * Exception signalling that no avatar could be found for a contact.
 */
package net.evvotec.sip.domain.model.contact

class ContactAvatarNotFoundException(message: String) : Exception(message)
