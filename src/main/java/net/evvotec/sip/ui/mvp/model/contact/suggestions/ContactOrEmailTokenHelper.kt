/*
 * Empty implementation of TokenHelper that adds no members of its own.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

class ContactOrEmailTokenHelper : TokenHelper
