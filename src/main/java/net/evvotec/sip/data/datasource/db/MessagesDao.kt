/*
 * Declares a Room DAO interface that has no queries of its own.
 */
package net.evvotec.sip.data.datasource.db

import androidx.room.Dao

@Dao
interface MessagesDao
