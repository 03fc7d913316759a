/*
 * Room row holding a group's name and phone under a string id; phone is indexed but not unique.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index(value = ["phone"])
    ]
)
data class CompanySmsGroupEntity(
    @PrimaryKey
    val id: String,
    val name: String?,
    val phone: String?
)
