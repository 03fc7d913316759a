/*
 * Exception subclass that carries no message or cause of its own.
 */
package net.evvotec.sip.domain.model.contact.newcontact

class ContactAlreadyExists : Exception()
