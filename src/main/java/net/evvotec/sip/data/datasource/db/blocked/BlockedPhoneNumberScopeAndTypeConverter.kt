/*
 * Room converters that store the scope and type columns as their enum labels and read them back by
 * matching labels ignoring case. Null maps to null both ways, and a stored string that matches no
 * label also reads back as null.
 */
package net.evvotec.sip.data.datasource.db.blocked

import androidx.room.TypeConverter

class BlockedPhoneNumberScopeAndTypeConverter {

    @TypeConverter
    fun scopeToString(scope: BlockedPhoneNumberScopeEntity?) = scope?.label

    @TypeConverter
    fun scopeFromString(value: String?): BlockedPhoneNumberScopeEntity? =
        value?.let {
            BlockedPhoneNumberScopeEntity.entries.firstOrNull { entry -> entry.label.equals(value, true) }
        }

    @TypeConverter
    fun typeToString(type: BlockedPhoneNumberTypeEntity?) = type?.label

    @TypeConverter
    fun typeFromString(value: String?): BlockedPhoneNumberTypeEntity? =
        value?.let {
            BlockedPhoneNumberTypeEntity.entries.firstOrNull { entry -> entry.label.equals(value, true) }
        }

}
