package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import net.evvotec.sip.domain.model.account.AccountInfo

/**
 * One row of the device's raw contacts: its own id, the aggregated contact it belongs to, the
 * server id kept in SOURCE_ID (empty when none) and the account that owns it.
 */
class AndroidPhoneBookRawContact(
    val rawContactId: Long,
    val contactId: Long,
    val sourceId: String,
    val accountInfo: AccountInfo
)
