/*
 * Room DAO class for the shared contacts package; it declares no queries or members.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.common

import androidx.room.Dao

@Dao
internal abstract class ContactCommonDao
