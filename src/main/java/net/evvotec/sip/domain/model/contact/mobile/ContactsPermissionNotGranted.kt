/*
 * Exception subclass that only passes its message string to Exception.
 */
package net.evvotec.sip.domain.model.contact.mobile

class ContactsPermissionNotGranted(message: String) : Exception(message)
