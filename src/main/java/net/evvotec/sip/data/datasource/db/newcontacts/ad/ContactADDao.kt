/*
 * Provides Room queries and transactional writes for directory contacts in t_contacts_ad, whose
 * numbers, emails and names live in child tables keyed by owner_id. Lookups join a child table
 * back to the contact and return Response objects, and single-result lookups use LIMIT 1 so only
 * the first match is emitted. Writes flatten each contact's phones into one list and store the
 * contacts before the numbers, all within one transaction. normalizeNumbers rewrites stored
 * international_number values through an IPhoneParser, and replaceNumbers keeps staged rows only
 * for the length of one read.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity.NormalizedNumberWithoutCountryCode
import net.evvotec.sip.domain.model.contact.IPhoneParser

@Dao
public abstract class ContactADDao {

    /**
     * Room re-runs this query and emits a fresh list whenever a table it reads changes, so
     * observers see the result of each committed write.
     */
    @Transaction
    @Query("SELECT * FROM t_contacts_ad")
    public abstract fun observeContacts(): Flowable<List<ContactADEntity.Response>>

    @Transaction
    @Query("SELECT * FROM t_contacts_ad")
    public abstract fun getAllContacts(): Single<Int>

    @Transaction
    @Query("SELECT * FROM t_contacts_ad WHERE ad_id IN (:identities)")
    public abstract fun findByIds(identities: Collection<String>): Single<List<ContactADEntity.Response>>

    /**
     * Finds a list of contacts with the specified list of UUID.
     *
     * @param uuids List of UUIDs which are assigned to the contacts.
     * @return List of contacts with the specified list of UUIDs.
     */
    @Transaction
    @Query("SELECT * FROM t_contacts_ad WHERE uuid IN (:uuids)")
    public abstract fun findByUuids(uuids: Collection<String>): Single<List<ContactADEntity.Response>>

    /**
     * If no contact has this pbx_id, the Single fails with Room's EmptyResultSetException instead
     * of emitting a value. The same holds for the single-result lookups below.
     */
    @Transaction
    @Query("SELECT jid FROM t_contacts_ad WHERE pbx_id = :pbxId LIMIT 1")
    public abstract fun getJidByPbxId(pbxId: Int): Single<String>

    /**
     * The leading '%' makes this a suffix match, so the number 1234 finds a contact stored with
     * +49301234. DISTINCT together with LIMIT 1 returns one contact even when several of its
     * numbers match.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT t_contacts_ad.* FROM t_contacts_ad " +
                "INNER JOIN t_contacts_ad_numbers ON t_contacts_ad.ad_id = t_contacts_ad_numbers.owner_id " +
                "WHERE t_contacts_ad_numbers.number LIKE '%' || :number LIMIT 1"
    )
    public abstract fun findByNumber(number: String): Single<ContactADEntity.Response>

    /**
     * Unlike findByNumber, this match is exact, and DISTINCT keeps a contact with two matching
     * numbers from appearing twice.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT t_contacts_ad.* FROM t_contacts_ad " +
                "INNER JOIN t_contacts_ad_numbers ON t_contacts_ad.ad_id = t_contacts_ad_numbers.owner_id " +
                "WHERE t_contacts_ad_numbers.number IN (:numbers)"
    )
    public abstract fun findByNumbers(numbers: Collection<String>): Single<List<ContactADEntity.Response>>

    /**
     * The label literal includes the double-quote characters, so only rows whose stored label text
     * is the quoted word Extension match. The number must also equal the extension exactly.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT t_contacts_ad.* FROM t_contacts_ad " +
                "INNER JOIN t_contacts_ad_numbers ON t_contacts_ad.ad_id = t_contacts_ad_numbers.owner_id " +
                "WHERE t_contacts_ad_numbers.label = '\"Extension\"' AND t_contacts_ad_numbers.number = :extension LIMIT 1"
    )
    public abstract fun findByExtension(extension: String): Single<ContactADEntity.Response>

    @Transaction
    @Query(
        "SELECT DISTINCT t_contacts_ad.* FROM t_contacts_ad " +
                "INNER JOIN t_contacts_ad_emails ON t_contacts_ad.ad_id = t_contacts_ad_emails.owner_id " +
                "WHERE t_contacts_ad_emails.address = :email LIMIT 1"
    )
    public abstract fun findByEmail(email: String): Single<ContactADEntity.Response>

    /**
     * Suffix match on any stored name value, so Smith matches a value such as John Smith, and only
     * one contact is returned.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT t_contacts_ad.* FROM t_contacts_ad " +
                "INNER JOIN t_contacts_ad_names ON t_contacts_ad.ad_id = t_contacts_ad_names.owner_id " +
                "WHERE t_contacts_ad_names.value LIKE '%' || :name LIMIT 1"
    )
    public abstract fun findByName(name: String): Single<ContactADEntity.Response>

    @Query("DELETE FROM t_contacts_ad")
    public abstract fun deleteAllContacts()

    @Query("DELETE FROM contacts_ad_ids WHERE identity IN (:accountIds)")
    public abstract fun deleteFlagsByAccountIds(accountIds: List<Long>)

    @Query("DELETE FROM contacts_ad WHERE identity IN (:accountIds)")
    public abstract fun deleteContactsByAccountIds(accountIds: List<Long>)

    @Query("UPDATE contacts_ad SET avatar_id = :avatarId WHERE identity = :identity")
    public abstract fun updateAvatarId(identity: String, avatarId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract fun insertContacts(contacts: List<ContactADEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract fun upsertNumbers(numbers: ArrayList<ContactADEntity.Phone>)

    /**
     * Swaps the whole contact set in one transaction, so readers never see the table empty between
     * the delete and the inserts. A failure in any step rolls all of the steps back.
     */
    @Transaction
    public open fun replaceContacts(contacts: List<ContactADEntity>) {
        val normalizedNumbers: ArrayList<ContactADEntity.Phone> = ArrayList()
        contacts.forEach {
            normalizedNumbers.addAll(it.phones.asList())
        }

        deleteAllContacts()

        insertContacts(contacts)

        upsertNumbers(normalizedNumbers)
    }

    /**
     * Works like replaceContacts without the delete: contacts missing from the list stay stored,
     * and rows whose key already exists are replaced through the REPLACE conflict strategy.
     */
    @Transaction
    public open fun upsertContacts(contacts: List<ContactADEntity>) {
        val normalizedNumbers: ArrayList<ContactADEntity.Phone> = ArrayList()
        contacts.forEach {
            normalizedNumbers.addAll(it.phones.asList())
        }
        insertContacts(contacts)
        upsertNumbers(normalizedNumbers)
    }

    @Transaction
    @Query("SELECT DISTINCT number, international_number FROM t_contacts_ad_numbers")
    public abstract fun getNormalizedNumbers(): ArrayList<NormalizedNumberWithoutCountryCode>

    @Transaction
    @Query("SELECT DISTINCT number, label FROM t_contacts_ad_numbers")
    public abstract fun getAllNumbers(): ArrayList<ContactADEntity.Response>

    /**
     * LIKE without wildcards acts as equality, except that % and _ in number still match as
     * patterns and ASCII letters compare case-insensitively.
     */
    @Query("UPDATE t_contacts_ad_numbers SET international_number = :normalizedNumber WHERE number LIKE :number")
    public abstract fun replaceNumber(number: String, normalizedNumber: String)

    @Update
    public abstract fun updateNormalizedNumber(number: NormalizedNumberWithoutCountryCode)

    /**
     * Updates country code in international_number based on normalized country to make number
     * normalized correctly
     */
    @Transaction
    public open fun normalizeNumbers(phoneParser: IPhoneParser) {
        // Reads every distinct number with its current international value before any update,
        // inside the transaction opened for this method.
        val normalizedNumbers = getNormalizedNumbers()
        normalizedNumbers.forEach {
            val normalizedNumberWithoutCountryCode = phoneParser.normalize(it.number)
            // Writes only when the parser result differs. For example, a value stored under a
            // different country code is rewritten, while a value that is already correct costs no
            // update.
            if (it.normalizedNumberWithoutCountryCode != normalizedNumberWithoutCountryCode) {
                it.normalizedNumberWithoutCountryCode = normalizedNumberWithoutCountryCode
                updateNormalizedNumber(it)
            }
        }
    }

    @Insert
    public abstract fun insertNumbers(list: ArrayList<ContactIdEntity>)

    @Query("DELETE FROM t_contacts_ad_numbers")
    public abstract fun deleteAllNumbers()

    /**
     * Inserts the given numbers and returns all stored numbers; the stored numbers are always
     * deleted afterwards.
     */
    @Transaction
    public open fun replaceNumbers(list:ArrayList<ContactIdEntity>): List<ContactADEntity.Response> {
        try {
            insertNumbers(list)
            return getAllNumbers()
        } finally {
            // Runs even when the insert or the read throws, and clears every row of
            // t_contacts_ad_numbers, not only the rows this call inserted.
            deleteAllNumbers()
        }
    }
}
