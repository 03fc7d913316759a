/*
 * Builds ContactsContract operations that write the device address book: raw contacts, their data
 * rows, groups, aggregation exceptions, and app-specific data rows for a contact type, a favorite
 * flag and a primary number. Most methods only append operations to a BatchOperation owned by the
 * caller and leave applying it to the caller; createGroup and applyBatchAction build and execute
 * their own batches. insertRawContact returns the batch index of its insert. Later data inserts in
 * the same batch pass that index as insertImmediately, and newDataInsertBuilder turns it into a
 * back reference for RAW_CONTACT_ID. Every builder can add the sync-adapter flag to its URI, which
 * changes how the provider treats deletes and dirty flags.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import javax.inject.Inject
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.utils.extensions.getStringByName
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.db.DbUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Scoped to the user scope in the dependency graph, so one writer instance is shared within that
 * scope.
 */
@UserScope
class AndroidPhoneBookWriter @Inject constructor(
    context: Context,
    val reader: AndroidPhoneBookReader,
) {

    private val logMobileContactsData by lazyLogger(
        AppSoftwareLevel.DataSource.Database,
        AppFeature.User.Contacts.Mobile.Data
    )

    /**
     * Resolver for the batches this class creates itself; updatePrimaryPhone queries through the
     * reader's resolver instead.
     */
    val contentResolver = context.contentResolver

    /**
     * Queues an update that sets columnName to status.value on every Data row of the given MIME
     * type for the raw contact; the selection may match several rows or none, and no row count is
     * checked.
     */
    fun updateDataValue(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        rawContactId: Long,
        status: SyncStatus,
        mimeType: String,
        columnName: String
    ) {
        val operation = newUpdateOperation(
            uri = ContactsContract.Data.CONTENT_URI,
            isSyncAdapter = isSyncAdapter
        ).withSelection(
            "${ContactsContract.Data.RAW_CONTACT_ID}=? AND " +
                "${ContactsContract.Data.MIMETYPE}=?",
            arrayOf(
                rawContactId.toString(),
                mimeType
            )
        ).withValue(columnName, status.value)

        batch.add(operation.build())
    }

    /**
     * Inserts a visible, writable group for the account and applies it at once in its own batch,
     * apart from any caller batch. It returns the new row id parsed from the inserted URI, so a
     * result URI ending in /groups/42 yields 42.
     */
    fun createGroup(accountInfo: AccountInfo, groupName: String): Long {
        // The plain Groups URI is used here, without the sync-adapter flag.
        val operation = ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI)
            .withValue(ContactsContract.Groups.ACCOUNT_NAME, accountInfo.name)
            .withValue(ContactsContract.Groups.ACCOUNT_TYPE, accountInfo.type)
            .withValue(ContactsContract.Groups.TITLE, groupName)
            .withValue(ContactsContract.Groups.GROUP_IS_READ_ONLY, 0)
            .withValue(ContactsContract.Groups.GROUP_VISIBLE, 1)

        val batchOperation = BatchOperation(
            contentResolver,
            ContactsContract.AUTHORITY
        ).apply {
            add(operation.build())
        }
        val batchResults = batchOperation.executeBatch()

        // Exactly one result is expected because the batch holds a single insert; an empty or null
        // result becomes an exception instead of an id.
        if (batchResults.size != 1 || batchResults[0] == null) {
            throw IllegalArgumentException("New group uri was null after inserting!")
        }

        return ContentUris.parseId(batchResults[0] as Uri)
    }

    /**
     * Ends a sync round for raw contacts the server has taken: those marked for deletion are removed
     * for good, the others keep their source id and lose their dirty flag.
     */
    fun applyBatchAction(rawContacts: List<RawContact>) {
        // Both branches pass the sync-adapter flag. The provider removes a raw contact outright,
        // instead of only marking it deleted, and keeps DIRTY at 0 only when the caller is a sync
        // adapter.
        val batch = BatchOperation(contentResolver, ContactsContract.AUTHORITY)
        rawContacts.forEach { rawContact ->
            val selectionArgs = arrayOf(rawContact.rawContactId.toString())
            if (rawContact.state == State.NEED_DELETE) {
                batch.add(
                    newDeleteOperation(ContactsContract.RawContacts.CONTENT_URI, true)
                        .withSelection("${ContactsContract.RawContacts._ID}=?", selectionArgs).build()
                )
            } else {
                batch.add(
                    newUpdateOperation(ContactsContract.RawContacts.CONTENT_URI, true)
                        .withSelection("${ContactsContract.RawContacts._ID}=?", selectionArgs)
                        .withValue(ContactsContract.RawContacts.SOURCE_ID, rawContact.sourceId)
                        .withValue(ContactsContract.RawContacts.DIRTY, 0).build()
                )
            }
            // Called after every contact rather than once at the end, so a long list can be
            // applied in more than one round; the executeBatch after the loop handles what is
            // left.
            batch.executeBatchIfFull()
        }
        batch.executeBatch()
    }

    /**
     * Appends insert operations for one data item, choosing columns by its MIME type. An unlisted
     * MIME type adds nothing. So does a call where both insertImmediately and rawContactId are -1,
     * because newDataInsertBuilder then returns null.
     */
    fun addRawContactData(
        operation: BatchOperation,
        isSyncAdapterOperation: Boolean,
        rawContactData: RawContact.Data,
        insertImmediately: Int = -1,
        rawContactId: Long = -1
    ) {
        val dataBuilder =
            newDataInsertBuilder(rawContactId, isSyncAdapterOperation, insertImmediately)
                ?: return
        when (rawContactData.mimeType) {
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                val (company, department) = rawContactData.let {
                    it.primaryData to it.additionalData
                }

                dataBuilder.withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                )
                    .withValue(
                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                        company
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Organization.TITLE,
                        department[4]
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                        department[5]
                    )
                operation.add(dataBuilder.build())
            }

            // The phone TYPE value comes from typeData, held here in the variable named number.
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                val (phoneNumber, number) = rawContactData.let {
                    it.primaryData to it.typeData
                }

                dataBuilder.withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, number)
                operation.add(dataBuilder.build())
            }

            // Only the first element of the pair is kept, so typeData is not used for names.
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                val (displayName) = rawContactData.let {
                    it.primaryData to it.typeData
                }

                dataBuilder.withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        displayName
                    )
                operation.add(dataBuilder.build())
                val additionalData = rawContactData.additionalData

                // Reuses the builder after its first build, adding the phonetic family and given
                // names as a second StructuredName insert for the same raw contact.
                dataBuilder.withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME,
                        additionalData[3]
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME,
                        additionalData[4]
                    )
                operation.add(dataBuilder.build())
            }

            // For email rows the address goes into the generic DATA column, with typeData as the
            // email type.
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                val (emailAddr, emailType) = rawContactData.let {
                    it.primaryData to it.typeData
                }

                dataBuilder.withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                )
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, emailAddr)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, emailType)
                operation.add(dataBuilder.build())
            }

            // The whole address is stored as one formatted string rather than split into street,
            // city and similar fields.
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                val (postalAddress, postalType) = rawContactData.let {
                    it.primaryData to it.typeData
                }

                dataBuilder.withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                        postalAddress
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        postalType
                    )
                operation.add(dataBuilder.build())
            }
        }
    }

    /**
     * Queues an insert of the app's favorite data row. DATA1 holds the flag as DbUtils renders a
     * boolean for SQL, DATA5 holds the current time in milliseconds and DATA2 holds the sync
     * status value. Nothing is queued when both target arguments are -1.
     */
    fun addFavoriteContact(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        insertImmediately: Int = -1,
        rawContactId: Long = -1,
        isFavorite: Boolean,
        status: SyncStatus
    ) {
        val operation = newDataInsertBuilder(
            rawContactId = rawContactId,
            isSyncAdapter = isSyncAdapter,
            insertImmediately = insertImmediately
        ) ?: return

        operation.withValue(
            ContactsContract.Data.MIMETYPE,
            FAVORITE_CONTACT_MIME_TYPE
        ).withValue(
            ContactsContract.Data.DATA1,
            DbUtils.toSqlString(isFavorite)
        ).withValue(
            ContactsContract.Data.DATA5,
            System.currentTimeMillis()
        ).withValue(
            ContactsContract.Data.DATA2,
            status.value
        )

        batch.add(operation.build())
    }

    /**
     * Queues a primary-number row with DATA1 set to true, the number and its phone type in DATA3
     * and DATA4, and the time in DATA5. An existing primary row is left in place;
     * deletePrimaryNumber removes one and assertNoPrimaryNumber guards against one.
     */
    fun addPrimaryNumber(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        insertImmediately: Int = -1,
        rawContactId: Long = -1,
        number: String,
        type: String
    ) {
        val operation = newDataInsertBuilder(
            rawContactId = rawContactId,
            isSyncAdapter = isSyncAdapter,
            insertImmediately = insertImmediately
        ) ?: return

        operation.withValue(
            ContactsContract.Data.MIMETYPE,
            PRIMARY_NUMBER_MIME_TYPE
        ).withValue(
            ContactsContract.Data.DATA1,
            DbUtils.toSqlString(true)
        ).withValue(
            ContactsContract.Data.DATA3,
            number
        ).withValue(
            ContactsContract.Data.DATA4,
            type
        ).withValue(
            ContactsContract.Data.DATA5,
            System.currentTimeMillis()
        ).withValue(
            // Original sync status
            ContactsContract.Data.DATA6,
            1
        )

        batch.add(operation.build())
    }

    /**
     * Reads the raw contact's phone rows immediately, outside the batch, so it sees the state
     * before the batch is applied. It then queues a primary-number insert for the first row whose
     * number equals value; if none matches, the batch is left unchanged.
     */
    fun updatePrimaryPhone(
        batch: BatchOperation,
        rawContactId: Long,
        value: String
    ) {
        // A LinkedHashSet: duplicate number and type pairs collapse, and iteration keeps cursor
        // order, so the first match is the first such row returned.
        val phoneNumbers = mutableSetOf<Pair<String, String>>()
        reader.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE
            ),
            "${ContactsContract.Data.RAW_CONTACT_ID}=? AND " +
                    "${ContactsContract.Data.MIMETYPE}=?",
            arrayOf(
                rawContactId.toString(),
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            ),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // Null columns become empty strings, so a row with no number matches only an
                    // empty value.
                    val phoneNumber = getStringByName(cursor,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    ).orEmpty()
                    val phoneNumberType = getStringByName(cursor,
                        ContactsContract.CommonDataKinds.Phone.TYPE
                    ).orEmpty()
                    phoneNumbers.add(Pair(phoneNumber, phoneNumberType))
                } while (cursor.moveToNext())
            }
        }
        // Plain string equality: formatting differences such as spaces or a leading plus sign mean
        // no match.
        val primaryNumber = phoneNumbers.firstOrNull { it.first == value }

        if (primaryNumber != null) {
            // Always written as a sync-adapter operation against the existing row id, never
            // through a back reference.
            addPrimaryNumber(
                batch = batch,
                isSyncAdapter = true,
                rawContactId = rawContactId,
                number = primaryNumber.first,
                type = primaryNumber.second
            )
        }
    }

    // Makes the batch fail if the raw contact already has a primary number
    fun assertNoPrimaryNumber(
        batch: BatchOperation,
        rawContactId: Long
    ) {
        // The count is checked when the batch is applied, at this operation's place in the order,
        // so primary rows inserted earlier in the same batch count against the expected zero.
        val operation = ContentProviderOperation.newAssertQuery(ContactsContract.Data.CONTENT_URI)
            .withSelection(
                "${ContactsContract.Data.RAW_CONTACT_ID}=? AND " +
                    "${ContactsContract.Data.MIMETYPE}=?",
                arrayOf(
                    rawContactId.toString(),
                    PRIMARY_NUMBER_MIME_TYPE
                )
            )
            .withExpectedCount(0)

        batch.add(operation.build())
    }

    /**
     * Queues removal of every primary-number row of the raw contact; when none exists, the delete
     * affects no rows and the batch goes on.
     */
    fun deletePrimaryNumber(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        rawContactId: Long,
    ) {
        val operation = newDeleteOperation(
            uri = ContactsContract.Data.CONTENT_URI,
            isSyncAdapter = isSyncAdapter
        ).withSelection(
            "${ContactsContract.Data.RAW_CONTACT_ID}=? AND " +
                "${ContactsContract.Data.MIMETYPE}=?",
            arrayOf(
                rawContactId.toString(),
                PRIMARY_NUMBER_MIME_TYPE
            )
        )

        batch.add(operation.build())
    }

    /**
     * Same pattern as deletePrimaryNumber, but for the favorite MIME type.
     */
    fun deleteFavoriteContact(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        rawContactId: Long
    ) {
        val operation = newDeleteOperation(
            uri = ContactsContract.Data.CONTENT_URI,
            isSyncAdapter = isSyncAdapter
        ).withSelection(
            "${ContactsContract.Data.RAW_CONTACT_ID}=? AND " +
                "${ContactsContract.Data.MIMETYPE}=?",
            arrayOf(
                rawContactId.toString(),
                FAVORITE_CONTACT_MIME_TYPE
            )
        )

        batch.add(operation.build())
    }

    /**
     * Queues deletion of all the raw contact's data rows first, through an empty exclusion list,
     * then of the raw contact row. With the sync-adapter flag the provider removes the raw contact
     * outright; without it the row is only marked deleted.
     */
    fun deleteRawContact(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        rawContactId: Long
    ) {
        deleteRawContactDataExcept(
            batch = batch,
            isSyncAdapter = isSyncAdapter,
            rawContactId = rawContactId,
            selectionTypesToExclude = emptyList()
        )

        val operation = newDeleteOperation(
            uri = ContactsContract.RawContacts.CONTENT_URI,
            isSyncAdapter = isSyncAdapter
        )
            .withSelection(
                "${ContactsContract.RawContacts._ID}=?",
                arrayOf(rawContactId.toString())
            )

        batch.add(operation.build())
    }

    fun deleteRawContactDataExcept(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        rawContactId: Long,
        selectionTypesToExclude: List<String>
    ) {
        // With an empty list nothing is added below, so the clause is only the raw contact match
        // and every data row of that contact is deleted, group membership and contact type
        // included.
        var typesToExclude = selectionTypesToExclude

        // If we have exceptions, we need to be sure to not delete
        // GroupMembership and contact type because they are needed.
        if (typesToExclude.isNotEmpty()) {
            typesToExclude = typesToExclude +
                    listOf(
                        ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
                        CONTACT_MIME_TYPE
                    )
        }

        val whereClause = StringBuilder("${ContactsContract.Data.RAW_CONTACT_ID}=?")

        // Adds one not-equal condition per excluded type. An exclusion of the phone type becomes
        // three types after the additions above, giving RAW_CONTACT_ID=? AND MIMETYPE!=? AND
        // MIMETYPE!=? AND MIMETYPE!=?.
        typesToExclude.indices.forEach { _ ->
            whereClause.append(" AND ${ContactsContract.Data.MIMETYPE}!=?")
        }

        val operation = newDeleteOperation(
            uri = ContactsContract.Data.CONTENT_URI,
            isSyncAdapter = isSyncAdapter
        ).withSelection(
            whereClause.toString(),
            (typesToExclude.toMutableList().run {
                // The id goes first so the arguments line up with the placeholders, e.g. [id,
                // phone type, group membership type, contact type].
                add(0, rawContactId.toString())
                toTypedArray()
            })
        )

        batch.add(operation.build())
    }

    /**
     * Queues a new raw contact, an optional aggregation exception, and its contact-type and
     * group-membership rows, all in the caller's batch, and returns the insert's index for back
     * references. With three operations already queued, the raw contact is index 3, the
     * aggregation update 4, the contact-type row 5 and membership 6, and 3 is returned.
     */
    fun insertRawContact(
        batch: BatchOperation,
        isSyncAdapter: Boolean,
        accountInfo: AccountInfo,
        aggregateWithRawContactId: Long?,
        groupId: Long,
        contactType: String?,
        sourceId: String? = null
    ): Int {
        val operation = newInsertOperation(
            uri = ContactsContract.RawContacts.CONTENT_URI,
            isSyncAdapter = isSyncAdapter
        ).withValue(
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            accountInfo.type
        ).withValue(
            ContactsContract.RawContacts.ACCOUNT_NAME,
            accountInfo.name
        )
        // A null or empty source id leaves SOURCE_ID unset.
        sourceId?.takeIf { it.isNotEmpty() }?.let {
            operation.withValue(
                ContactsContract.RawContacts.SOURCE_ID,
                it
            )
        }

        batch.add(operation.build())
        // The index refers to the batch's current operation list; it stays meaningful only while
        // later operations are added to this same list before it is applied.
        val insertedRawContact = batch.operations.size - 1

        // Aggregation exceptions are written with an update, which the provider treats as setting
        // the rule for the pair; KEEP_TOGETHER joins the new raw contact with the given one into
        // one contact.
        aggregateWithRawContactId?.let { rawContact ->
            val aggregateOperation = newUpdateOperation(
                uri = ContactsContract.AggregationExceptions.CONTENT_URI,
                isSyncAdapter = isSyncAdapter
            ).withValue(
                ContactsContract.AggregationExceptions.TYPE,
                ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER
            ).withValue(
                ContactsContract.AggregationExceptions.RAW_CONTACT_ID1,
                rawContact
            ).withValueBackReference(
                ContactsContract.AggregationExceptions.RAW_CONTACT_ID2,
                insertedRawContact
            )

            batch.add(aggregateOperation.build())
        }

        // rawContactId -1 forces the back-reference branch, so this row attaches to the raw
        // contact inserted above; a null contactType stores a null DATA1.
        newDataInsertBuilder(
            isSyncAdapter = isSyncAdapter,
            rawContactId = -1,
            insertImmediately = insertedRawContact
        )?.let { contactTypeOperation ->
            contactTypeOperation.withValue(
                ContactsContract.Data.MIMETYPE,
                CONTACT_MIME_TYPE
            ).withValue(CONTACT_DATA_COLUMN, contactType)
            batch.add(contactTypeOperation.build())
        }

        // DATA1 of a GroupMembership row is the group's row id, such as the value createGroup
        // returns.
        newDataInsertBuilder(
            isSyncAdapter = isSyncAdapter,
            rawContactId = -1,
            insertImmediately = insertedRawContact
        )?.let { groupMembershipOperation ->
            groupMembershipOperation.withValue(
                ContactsContract.Data.DATA1,
                groupId
            )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                )
            batch.add(groupMembershipOperation.build())
        }

        return insertedRawContact
    }

    /**
     * The three builders share toSyncAdapterUri, so one flag decides the provider's sync-adapter
     * handling for each operation they create.
     */
    private fun newInsertOperation(uri: Uri, isSyncAdapter: Boolean) =
        ContentProviderOperation.newInsert(uri.toSyncAdapterUri(isSyncAdapter))
            // No yield point inside the batch transaction
            .withYieldAllowed(false)

    fun newUpdateOperation(uri: Uri, isSyncAdapter: Boolean) =
        ContentProviderOperation.newUpdate(uri.toSyncAdapterUri(isSyncAdapter))
            .withYieldAllowed(false)

    fun newDeleteOperation(uri: Uri, isSyncAdapter: Boolean) =
        ContentProviderOperation.newDelete(uri.toSyncAdapterUri(isSyncAdapter))
            .withYieldAllowed(false)

    /**
     * Appends caller_is_syncadapter=true, which tells the contacts provider the write comes from
     * the account's sync adapter rather than from the user.
     */
    private fun Uri.toSyncAdapterUri(syncAdapter: Boolean): Uri = if (syncAdapter) {
        buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
            .build()
    } else {
        this
    }

    /**
     * Starts a Data insert bound either to the result of an earlier operation in the same batch or
     * to an existing raw contact id, and prefers the back reference when both are given. -1 means
     * unset for each; with both unset it returns null so callers add nothing. For example,
     * insertImmediately 3 makes RAW_CONTACT_ID the id from the result of the operation at index 3.
     */
    fun newDataInsertBuilder(
        rawContactId: Long,
        isSyncAdapter: Boolean,
        insertImmediately: Int
    ): ContentProviderOperation.Builder? {
        return when {
            insertImmediately != -1 -> newInsertOperation(
                uri = ContactsContract.Data.CONTENT_URI,
                isSyncAdapter = isSyncAdapter
            ).withValueBackReference(
                ContactsContract.Data.RAW_CONTACT_ID,
                insertImmediately
            )

            rawContactId != -1L -> newInsertOperation(
                uri = ContactsContract.Data.CONTENT_URI,
                isSyncAdapter = isSyncAdapter
            ).withValue(
                ContactsContract.Data.RAW_CONTACT_ID,
                rawContactId
            )

            else -> null
        }
    }

    /**
     * App-specific Data MIME types and the column holding the contact-type value; the delete,
     * assert and exclusion selections above match rows by these same strings.
     */
    companion object {
        private const val CONTACT_MIME_TYPE =
            "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_contact_type"

        private const val CONTACT_DATA_COLUMN =
            ContactsContract.Data.DATA1

        private const val PRIMARY_NUMBER_MIME_TYPE =
            "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number"

        private const val FAVORITE_CONTACT_MIME_TYPE =
            "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact"
    }
}
