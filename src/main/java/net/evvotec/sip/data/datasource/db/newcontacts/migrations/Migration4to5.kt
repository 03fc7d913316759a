/*
 * Room migration from version 4 to 5 that rewrites stored phone numbers in place instead of
 * changing the schema. For each of contacts_ad_phones, contacts_personal_phones and
 * contacts_conference_bridge it reads every row and passes the
 * normalized_number_without_country_code value through the injected IPhoneParser. It then writes
 * the result back to the same column. Rows are addressed by the columns read alongside the number,
 * and the three blocks run one after another, each opening, walking and closing its own cursor.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.evvotec.sip.domain.model.contact.IPhoneParser

/**
 * Versions are fixed at 4 and 5 here, unlike the earlier migrations; the phone parser is the only
 * dependency and is called once per row.
 */
@StabilityInferred(parameters = 0)
internal class Migration4to5(
    private val phoneParser: IPhoneParser
) : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            run {
                val adContactsCursor = query(
                    """SELECT contact_identity, number, type, normalized_number_without_country_code 
FROM contacts_ad_phones"""
                )
                // moveToFirst returns false on an empty table, so the loop body is skipped and the
                // cursor is simply closed.
                if (adContactsCursor.moveToFirst() && adContactsCursor.count != 0) {
                    do {
                        // The order of these three values must match the placeholders in the where
                        // clause below: contact_identity, number, type.
                        val args = arrayOf(
                            adContactsCursor.getString(adContactsCursor.getColumnIndex("contact_identity")),
                            adContactsCursor.getString(adContactsCursor.getColumnIndex("number")),
                            adContactsCursor.getString(adContactsCursor.getColumnIndex("type"))
                        )
                        // A NULL in this column makes getString return null and the !! throw,
                        // which aborts the migration.
                        val number =
                            adContactsCursor.getString(adContactsCursor.getColumnIndex("normalized_number_without_country_code"))!!
                        val contentValues = ContentValues().apply {
                            put(
                                "normalized_number_without_country_code",
                                phoneParser.normalize(number)
                            )
                        }

                        // Updates by the row's key values rather than by rowid; with CONFLICT_NONE
                        // no conflict algorithm is applied, so a constraint violation throws.
                        update(
                            "contacts_ad_phones",
                            SQLiteDatabase.CONFLICT_NONE,
                            contentValues,
                            "contact_identity=? AND number=? AND type=?",
                            args
                        )
                    } while (adContactsCursor.moveToNext())
                }
                adContactsCursor.close()
            }

            run {
                // Same read, normalize and write pass as above, for personal contacts.
                val personalContactsCursor = query(
                    """SELECT contact_id, type, number, normalized_number_without_country_code 
FROM contacts_personal_phones"""
                )
                if (personalContactsCursor.moveToFirst() && personalContactsCursor.count != 0) {
                    do {
                        // Here the where clause lists type before number, and the args follow that
                        // order: contact_id, type, number.
                        val args = arrayOf(
                            personalContactsCursor.getString(personalContactsCursor.getColumnIndex("contact_id")),
                            personalContactsCursor.getString(personalContactsCursor.getColumnIndex("type")),
                            personalContactsCursor.getString(personalContactsCursor.getColumnIndex("number"))
                        )
                        val number =
                            personalContactsCursor.getString(personalContactsCursor.getColumnIndex("normalized_number_without_country_code"))!!
                        val contentValues = ContentValues().apply {
                            put(
                                "normalized_number_without_country_code",
                                phoneParser.normalize(number)
                            )
                        }

                        update(
                            "contacts_personal_phones",
                            SQLiteDatabase.CONFLICT_NONE,
                            contentValues,
                            "contact_id=? AND type=? AND number=?",
                            args
                        )
                    } while (personalContactsCursor.moveToNext())
                }
                personalContactsCursor.close()
            }

            run {
                // Conference bridges keep the number on the bridge row itself, so the update is
                // keyed by id and number only.
                val conferenceBridgeCursor = query(
                    """SELECT id, number, normalized_number_without_country_code 
FROM contacts_conference_bridge"""
                )
                if (conferenceBridgeCursor.moveToFirst() &&
                    conferenceBridgeCursor.count != 0
                ) {
                    do {
                        val args = arrayOf(
                            conferenceBridgeCursor.getString(
                                conferenceBridgeCursor.getColumnIndex("id")
                            ),
                            conferenceBridgeCursor.getString(
                                conferenceBridgeCursor.getColumnIndex("number")
                            )
                        )
                        // This uses the same !! as the other tables, so a NULL value here also
                        // fails the migration.
                        val number =
                            conferenceBridgeCursor.getString(
                                conferenceBridgeCursor.getColumnIndex(
                                    "normalized_number_without_country_code"
                                )
                            )!!
                        val contentValues = ContentValues().apply {
                            put(
                                "normalized_number_without_country_code",
                                phoneParser.normalize(number)
                            )
                        }
                        update(
                            "contacts_conference_bridge",
                            SQLiteDatabase.CONFLICT_NONE,
                            contentValues,
                            "id=? AND number=?",
                            args
                        )
                    } while (conferenceBridgeCursor.moveToNext())
                }
                conferenceBridgeCursor.close()
            }
        }
    }
}
