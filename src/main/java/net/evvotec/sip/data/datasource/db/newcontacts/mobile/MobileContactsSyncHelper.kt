/*
 * Works out the differences between an account's raw contacts and phone book data and writes them
 * back as batch changes. Each public method builds an RxJava chain: `reader` or a task callable
 * loads rows, a `map` step on the computation scheduler compiles a list of `RawContact` objects
 * tagged with a `State`, and `writer` or batch actions apply them. The compile steps change the
 * states, linked ids and data of the objects they receive in place. `syncPrimaryPhones` compiles
 * its list and then passes it straight to `upsertContacts`, which resolves or creates the contacts
 * group before running the batch.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.db.TaskCallable
import net.evvotec.sip.data.model.contact.mobile.Contact
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.utils.extensions.ioToMainCompletable
import net.evvotec.sip.utils.extensions.ioToMainSingle
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Dagger's scope annotation, so injections within that user scope share one instance and the two
 * lazy loggers below.
 */
@UserScope
class MobileContactsSyncHelper @Inject constructor(
    private val context: Context,
    val reader: AndroidPhoneBookReader,
    val writer: AndroidPhoneBookWriter,
) : IMobileContactsSyncHelper {

    private val databaseLogger: ILogger by lazyLogger(
        AppSoftwareLevel.DataSource.Database,
        AppFeature.User.Contacts.Mobile.Sync
    )

    /**
     * Wraps `databaseLogger` and is shared by every `logStarted`/`logFinished` pair and every
     * `LogHelper.logSingle`/`logCompletable` composition in this class.
     */
    private val logHelper by lazy { LogHelper(databaseLogger) }

    /**
     * Emits the server source ids that no account raw contact carries, keeping server order and
     * duplicates. For example, server ids [a, b, c] against account ids [b] give [a, c]. Account
     * raw contacts with a null `sourceId` are left out by `mapNotNullTo`, so they never match.
     */
    override fun syncFavoriteContacts(accountInfo: AccountInfo, serverSourceIds: List<String>): Single<List<String>> {
        return queryAccountRawContacts(accountInfo, false)
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .map { accountRawContacts ->
                accountRawContacts.mapNotNullTo(ArrayList()) { it.sourceId }
            }
            .map { accountRawContactSourceIds ->
                serverSourceIds.filterNotTo(ArrayList()) { accountRawContactSourceIds.contains(it) }
            }
            .compose(LogHelper.logSingle(logHelper, "compileDeletedRawContacts"))
    }

    /**
     * Produces only the changes to apply, not every contact: a contact adds its mobile raw contact
     * when that contact's state needs action or it has pending changes, and every duplicate is
     * added as `NEED_DELETE`.
     */
    override fun getFavoriteContactIds(accountInfo: AccountInfo): Single<List<RawContact>> {
        return Single.fromCallable { reader.fetchContacts(accountInfo) }
            .ioToMainSingle()
            .compose(LogHelper.logSingle(logHelper, "fetchContacts"))
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .map { contacts: List<Contact> ->
                val logStarted = logHelper.logStarted("compileMobileRawContactsChanges", null)
                databaseLogger.logDebug("[contacts.size:${contacts.size}]", null)
                val compiledRawContacts = ArrayList<RawContact>()

                contacts.forEach { contact ->
                    var mobileRawContact: RawContact? = contact.mobileRawContact
                    if (mobileRawContact == null) {
                        // Placeholder with id -1 and `NEED_INSERT`, used when the contact has no
                        // mobile raw contact yet; the id -1 is what the empty-branch check below
                        // tests for.
                        mobileRawContact = RawContact(-1L, null, "privateContact.mobileContact", State.NEED_INSERT)
                    }

                    val rawContacts = contact.rawContacts
                    if (rawContacts.isEmpty()) {
                        // The placeholder always has id -1, so a contact with no linked raw
                        // contacts and no real mobile raw contact is skipped and adds nothing,
                        // duplicates included.
                        if (mobileRawContact.rawContactId == -1L || mobileRawContact.contactType != "privateContact.mobileContact") {
                            databaseLogger.logDebug("[Contact hasn't linked raw contacts and has not mobileContact, skip]", null)
                            // This contact don't have linked rawContacts nor mobileContact
                            return@forEach
                        }
                        databaseLogger.logDebug("[Contact has not linked raw contacts but has mobileContact, mark mobileContact to delete]", null)
                        // This mobileRawContact contact has not linked rawContacts, so it need to be deleted
                        mobileRawContact.state = State.NEED_DELETE
                    } else {
                        // Temporary holder: every linked raw contact's data is merged into it
                        // first with flags (false, true), and only then merged once into the
                        // mobile raw contact with (false, false).
                        val contactRawContact = RawContact(-1L, null, null, State.UNKNOWN)
                        rawContacts.forEach { linkedRawContact ->
                            contactRawContact.mergeIntegratedData(linkedRawContact.dataList, false, true)
                            contactRawContact.linkedRawContactIds.add(linkedRawContact.rawContactId)
                        }

                        // Clearing before `addAll` makes the linked ids match the current linked
                        // raw contacts exactly, dropping ids that are no longer linked.
                        mobileRawContact.linkedRawContactIds.clear()
                        mobileRawContact.linkedRawContactIds.addAll(contactRawContact.linkedRawContactIds)
                        mobileRawContact.mergeIntegratedData(contactRawContact.dataList, false, false)
                        // A null display name is passed as an empty string.
                        mobileRawContact.selectPreferredName(contact.displayName ?: "")
                        mobileRawContact.mergeUpdates()
                    }

                    // A mobile contact without any active phone data is removed
                    val noPhoneData = mobileRawContact.dataList.none { data ->
                        if (data.mimeType == CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                            // Only phone entries with state ordinal 0, 1 or 2 count, so
                            // `noPhoneData` is true when no phone entry has one of those ordinals.
                            // An ordinal above 4 throws `NoWhenBranchMatchedException` and fails
                            // the Single.
                            return@none when (data.state.ordinal) {
                                0, 1, 2 -> true
                                3, 4 -> false
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        return@none false
                    }
                    // This check also runs after the empty-link branch, where the state is already
                    // `NEED_DELETE`, so that state is kept.
                    if (noPhoneData) {
                        databaseLogger.logDebug("[mobileContact without data, mark mobileContact to delete]", null)
                        mobileRawContact.state = State.NEED_DELETE
                    }

                    // An unchanged or unknown state is included only if `hasPendingChanges()` is
                    // true; any other state, such as `NEED_INSERT` from the placeholder or
                    // `NEED_DELETE`, is always included.
                    if (mobileRawContact.state == State.NOT_CHANGED || mobileRawContact.state == State.UNKNOWN) {
                        if (mobileRawContact.hasPendingChanges()) {
                            compiledRawContacts.add(mobileRawContact)
                        }
                    } else {
                        compiledRawContacts.add(mobileRawContact)
                    }

                    // If we have duplicated contacts we have to remove all but the original one
                    contact.duplicatedMobileRawContacts.forEach { duplicate ->
                        duplicate.state = State.NEED_DELETE
                        // Duplicates are added after their contact's own mobile raw contact,
                        // keeping each contact's entries together in the output.
                        compiledRawContacts.add(duplicate)
                    }
                }

                databaseLogger.logDebug("[return compiledRawContacts.size:${compiledRawContacts.size}]", null)
                logHelper.logFinished("compileMobileRawContactsChanges", logStarted, null)
                compiledRawContacts
            }
            .compose(LogHelper.logSingle(logHelper, "mergeContactsToMobileRawContactsAndGetCompiledChanges"))
    }

    /**
     * Compiles replacements against the account's raw contacts, applies them through
     * `upsertContacts` with `skipSync` false, and emits how many changes were applied.
     */
    override fun syncPrimaryPhones(
        accountInfo: AccountInfo,
        replacingRawContacts: List<RawContact>
    ): Single<Int> {
        return queryAccountRawContacts(accountInfo, false)
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .map { accountRawContacts ->
                databaseLogger.logDebug("[accountRawContacts.size:${accountRawContacts.size}, replacingRawContacts.size:${replacingRawContacts.size}]", null)
                // Defaults to the caller's list, so the empty-account branch returns those same
                // objects after changing their state in place.
                var result: List<RawContact> = replacingRawContacts

                // In this branch, replacing contacts with a null or empty `sourceId` are inserted
                // too; the branch below drops them because they never enter the map.
                if (accountRawContacts.isEmpty()) {
                    // Nothing in the account yet, so every replacing raw contact is inserted
                    result.forEach { replacingRawContact ->
                        replacingRawContact.state = State.NEED_INSERT
                    }
                } else {
                    val logStarted = logHelper.logStarted("compileRawContactsChanges", null)
                    // Keyed by `sourceId`; if two replacing contacts share one, `associateBy`
                    // keeps the later one. The map must be mutable because matched entries are
                    // removed and the rest become inserts.
                    val androidPhoneBookMap = replacingRawContacts
                        .filter { !it.sourceId.isNullOrEmpty() }
                        .associateBy { it.sourceId }
                        .toMutableMap()

                    val compiledRawContacts = ArrayList<RawContact>()
                    result = compiledRawContacts

                    // Account raw contacts without a `sourceId` are neither updated nor deleted
                    // here.
                    accountRawContacts.filter { rawContact -> !rawContact.sourceId.isNullOrEmpty() }.forEach { rawContact ->
                        val androidPhoneBookContact = androidPhoneBookMap[rawContact.sourceId]

                        if (androidPhoneBookContact != null) {
                            rawContact.mergeIntegratedData(androidPhoneBookContact.dataList, false, false)

                            // A structured name wins, otherwise the last organization is used
                            var primaryName = ""
                            // A structured name always wins; without one, the last organization
                            // seen is used, and with neither the name is empty. For example, [Org
                            // A, Org B] gives B, and [Org A, Name N, Org C] gives N.
                            for (data in androidPhoneBookContact.dataList) {
                                if (data.mimeType == CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                                    primaryName = data.primaryData
                                    break
                                }
                                if (data.mimeType == CommonDataKinds.Organization.CONTENT_ITEM_TYPE) {
                                    primaryName = data.primaryData
                                }
                            }

                            rawContact.selectPreferredName(primaryName)
                            rawContact.mergeUpdates()

                            // Unlike the phone check in `getFavoriteContactIds`, this looks at
                            // every mime type: the raw contact is deleted only if no data entry
                            // has state ordinal 0, 1 or 2.
                            val noDataLeft = rawContact.dataList.none { data ->
                                when (data.state.ordinal) {
                                    0, 1, 2 -> true
                                    3, 4 -> false
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            if (noDataLeft) {
                                rawContact.state = State.NEED_DELETE
                            }
                            // Removing the match leaves only unmatched replacing contacts in the
                            // map, and those become inserts after the loop.
                            androidPhoneBookMap.remove(rawContact.sourceId)
                        } else {
                            // An account raw contact whose `sourceId` has no replacing contact is
                            // removed.
                            rawContact.state = State.NEED_DELETE
                        }

                        // A raw contact that is neither deleted nor has pending changes is left
                        // out, so unchanged contacts cost no write.
                        if (rawContact.state == State.NEED_DELETE) {
                            compiledRawContacts.add(rawContact)
                        } else if (rawContact.hasPendingChanges()) {
                            rawContact.state = State.NEED_UPDATE
                            compiledRawContacts.add(rawContact)
                        }
                    }

                    // What remains has no account counterpart; each is merged with its own data
                    // using flags (true, false) before being marked for insert.
                    androidPhoneBookMap.values.forEach { addressBookContact ->
                        addressBookContact.mergeIntegratedData(addressBookContact.dataList, true, false)
                        addressBookContact.state = State.NEED_INSERT
                        compiledRawContacts.add(addressBookContact)
                    }

                    databaseLogger.logDebug("[return compiledRawContacts.size:${compiledRawContacts.size}]", null)
                    logHelper.logFinished("compileRawContactsChanges", logStarted, null)
                }
                result
            }
            .flatMap { compiledRawContactsChanges ->
                upsertContacts(
                    accountInfo = accountInfo,
                    compiledRawContactsChanges = compiledRawContactsChanges,
                    skipSync = false
                ).andThen(Single.fromCallable { compiledRawContactsChanges.size })
            }
            .compose(LogHelper.logSingle(logHelper, "replaceMobileRawContacts"))
    }

    /**
     * Runs `writer.applyBatchAction` on the given list through the `ioToMainCompletable`
     * extension, then continues on the computation scheduler.
     */
    override fun markContactsAsSynced(rawContacts: List<RawContact>): Completable {
        return Completable.fromAction { writer.applyBatchAction(rawContacts) }
            .ioToMainCompletable()
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .compose(LogHelper.logCompletable(logHelper, "completeRawContactsSync"))
    }

    override fun upsertContacts(
        accountInfo: AccountInfo,
        compiledRawContactsChanges: List<RawContact>,
        skipSync: Boolean
    ): Completable {
        // The group name comes from a string resource, so the same name is used both to look the
        // group up and to create it.
        val accountRawContactGroupName = context.getString(R.string.mobile_raw_contact_group_name)
        return Single.fromCallable { reader.getMobileContactsGroupId(accountInfo, accountRawContactGroupName) }
            .flatMap { accountGroupId ->
                // If accountGroupId is 0 that means we don't have corresponding group, so it is created
                return@flatMap if (accountGroupId != null && accountGroupId == 0L) {
                    Single.fromCallable { writer.createGroup(accountInfo, accountRawContactGroupName) }
                } else {
                    Single.just(accountGroupId)
                }
            }
            .ioToMainSingle()
            .flatMapCompletable { groupId ->
                Completable
                    .fromAction(RawContactBatchAction(this, skipSync, accountInfo, compiledRawContactsChanges, groupId))
                    .ioToMainCompletable()
            }
            .doOnSubscribe {
                // Logs at subscription, before the group lookup runs.
                databaseLogger.logDebug("[compiledRawContactsChanges.size:${compiledRawContactsChanges.size}]", null)
            }
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .compose(LogHelper.logCompletable(logHelper, "applyMobileRawContactsChanges"))
    }

    override fun getSyncStatus(accountInfo: AccountInfo): Single<List<RawContact>> {
        // Same query as the other callers but with `includeHidden` true, emitting the raw rows
        // with no compiling step.
        return queryAccountRawContacts(accountInfo, true)
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .compose(LogHelper.logSingle(logHelper, "getMobileRawContacts"))
    }

    override fun getPrimaryNumberStatus(accountInfo: AccountInfo): Single<Pair<Int, Int>> {
        return Single.fromCallable {
            // The map's keys are phone numbers, converted with `toLong()` for the lookups below.
            reader.readAndroidPhoneBookMapSync(false)
        }
            .ioToMainSingle()
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .map { androidPhoneBookContactsMap ->
                val possibleToDeleteRawContacts = ArrayList<Long>()
                val possibleToAddOrUpdateRawContacts = ArrayList<Long>()

                // Numbers without an account raw contact are ignored. A found one goes to the
                // delete list when `findPreferredContact` returns null, otherwise to the
                // add-or-update list.
                androidPhoneBookContactsMap.keys.forEach { phoneNumber ->
                    val accountContact = androidPhoneBookContactsMap.findByAccount(accountInfo, phoneNumber.toLong())
                    if (accountContact != null) {
                        val primaryNumber = androidPhoneBookContactsMap.findPreferredContact(accountInfo, phoneNumber.toLong())

                        val rawContactId = accountContact.rawContactId
                        if (primaryNumber == null) {
                            possibleToDeleteRawContacts.add(rawContactId)
                        } else {
                            possibleToAddOrUpdateRawContacts.add(rawContactId)
                        }
                    }
                }
                Pair(
                    possibleToDeleteRawContacts.toList(),
                    possibleToAddOrUpdateRawContacts.toList()
                )
            }
            .flatMap { (possibleToDeleteRawContacts, possibleToAddOrUpdateRawContacts) ->
                val deletionSingle = Single.fromCallable {
                    // The two tasks differ only in the id list and the last argument. Each result
                    // is cast to the type this chain expects, and a different type fails the
                    // Single with `ClassCastException`.
                    MobileContactsBatchTask(this, true, possibleToDeleteRawContacts, 1).call() as Int
                }
                    .ioToMainSingle()

                val updateSingle = Single.fromCallable {
                    @Suppress("UNCHECKED_CAST")
                    (MobileContactsBatchTask(this, true, possibleToAddOrUpdateRawContacts, 0).call() as Pair<Int, Int>)
                }
                    .ioToMainSingle()
                // Combines both counts: the first value is passed through and the deleted count is
                // added to the second. For example, deleted 2 and update result (5, 3) give (5,
                // 5).
                Single.zip(deletionSingle, updateSingle) { deleted, (firstCount, secondCount) ->
                    Pair(firstCount, deleted + secondCount)
                }
            }
            .observeOn(Rx3Schedulers.getComputationScheduler())
            .compose(LogHelper.logSingle(logHelper, "deleteOrCleanupSyncableContacts"))
    }

    private fun queryAccountRawContacts(
        accountInfo: AccountInfo,
        includeHidden: Boolean
    ): Single<List<RawContact>> {
        // Shared by the sync and status methods. The callable's result is cast to a list of raw
        // contacts, and `includeHidden` is passed through to the task unchanged.
        @Suppress("UNCHECKED_CAST")
        return Single.fromCallable { TaskCallable(1, this, accountInfo, includeHidden).call() as List<RawContact> }.ioToMainSingle()
    }

}
