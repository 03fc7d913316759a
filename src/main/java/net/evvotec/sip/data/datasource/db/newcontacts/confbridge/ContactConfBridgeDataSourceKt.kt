package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

internal const val CONFERENCE_BRIDGE_CONTACTS_TABLE_NAME = "conferenceBridgeContacts"
