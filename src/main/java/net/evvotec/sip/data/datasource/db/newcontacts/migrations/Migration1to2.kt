/*
 * Room migration that adds lookup indexes to the contacts database without touching any data. It
 * indexes the jid and extension columns of contacts_ad. For the ad phones, conference bridge and
 * personal phones tables it indexes both normalized_number and
 * normalized_number_without_country_code.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.migrations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@StabilityInferred(parameters = 0)
internal class Migration1to2(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // IF NOT EXISTS turns each statement into a no-op when an index of that name already
            // exists, so a database that already has some of these indexes does not fail.
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_ad_jid` 
            ON `contacts_ad`(`jid`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_ad_extension` 
            ON `contacts_ad`(`extension`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_normalized_number` 
            ON `contacts_ad_phones`(`normalized_number`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_ad_phones_normalized_number_without_country_code` 
            ON `contacts_ad_phones`(`normalized_number_without_country_code`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_conference_bridge_normalized_number` 
            ON `contacts_conference_bridge`(`normalized_number`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_conference_bridge_normalized_number_without_country_code` 
            ON `contacts_conference_bridge`(`normalized_number_without_country_code`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_normalized_number` 
            ON `contacts_personal_phones`(`normalized_number`)
        """
            )
            execSQL(
                """
            CREATE INDEX IF NOT EXISTS `index_contacts_personal_phones_normalized_number_without_country_code` 
            ON `contacts_personal_phones`(`normalized_number_without_country_code`)
        """
            )
        }
    }
}
