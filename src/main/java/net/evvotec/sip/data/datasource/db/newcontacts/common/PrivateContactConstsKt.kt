/*
 * Contact-type value that marks a favorites entry as a conference-bridge contact when filtering.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.common

internal const val CONFERENCE_BRIDGE_CONTACTS_FILTER_FIELD = "privateContact.conferenceBridge"
