package app.sip.deferred

import android.net.Uri
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamQueryArgs
import net.evvotec.sip.data.utils.partitions.PartitionedIterator
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty
import org.jivesoftware.smackx.xdata.FormField
import org.jivesoftware.smackx.xdata.packet.DataForm

/**
 * kind picks the branch and target must be of the type that branch casts to, or the cast throws
 * ClassCastException. Any kind outside 0 to 28 falls to the ChatItem branch.
 *
 * The app creates kind 0 (IPSMamQueryArgs' query form) and 14 (FeatureStorage's features). The build
 * had merged in library lambdas: 3 (Coil's AsyncImagePainter request, read through its private
 * state) and 7, 8 and 9 (Kotlin's iterators over arrays and iterables); they are left out, so those
 * kinds fall to the else branch.
 */
class TaskDispatcher(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val args = target as IPSMamQueryArgs
                val dataFormBuilder =
                    DataForm.builder(DataForm.Type.submit)
                dataFormBuilder.addField(
                    FormField.buildHiddenFormType(
                        "ips:xmpp:mam:2"
                    )
                )
                // Smack's addFields, which the build had inlined: every name is checked before any
                // field is added, and a duplicate throws IllegalArgumentException.
                dataFormBuilder.addFields(args.fields.values)
                return dataFormBuilder.build()
            }
            1 -> return (target as PartitionedIterator<*>).origin.iterator()
            2 -> return (target as net.evvotec.sip.data.utils.smartreplies.SmartRepliesProviderImpl).scheduler() as com.google.mlkit.nl.smartreply.SmartReplyGenerator
            4 -> {
                val str = ""
                (target as kotlin.jvm.functions.Function1<String, Unit>).invoke(str)
                return Unit
            }
            5 -> {
                val state = target as androidx.compose.runtime.MutableState<Boolean>
                // Every call flips the value, so two calls restore it.
                state.value = !state.value
                return Unit
            }
            6 -> {
                val suggestionsAdapter = target as net.evvotec.sip.ui.component.adapters.contacts.suggestions.BaseSuggestionsAdapter
                return suggestionsAdapter.createFilter()
            }
            10 -> return target
            11 -> {
                val animatedEqualizerWidget = target as net.evvotec.sip.ui.component.widgets.activecall.ActiveCallAnimatedEqualizerWidget
                return animatedEqualizerWidget.getResources().getInteger(net.evvotec.sip.R.integer.animation_duration_initial)
            }
            12 -> {
                val mobileContactsSyncHelper = target as net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper
                val dataManagerCalls = mobileContactsSyncHelper.getDatabaseLogger()
                return net.evvotec.sip.utils.log.LogHelper(dataManagerCalls)
            }
            13 -> {
                val contactsStorage = target as net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage
                val dataManager = contactsStorage.getLogger()
                return net.evvotec.sip.utils.log.LogHelper(dataManager)
            }
            14 -> {
                val storage = target as net.evvotec.sip.data.datasource.storages.FeatureStorage
                val appFeature = net.evvotec.sipdata.utils.log.AppFeature.User.Features
                val siteStorage = storage.fileStorage
                val stringContent = siteStorage.readFileContent("config/features.json",true,appFeature)
                // If the config cannot be read or parses to null, the Feature(false, 7) fallback
                // is returned.
                val defaultFeature = if(stringContent != null){
                    val json = storage.parser
                    json.parse(stringContent)
                } else {
                    null
                }
                return (defaultFeature
                    ?: net.evvotec.sip.domain.model.feature.Feature(false,7))
            }
            15 -> {
                val storage = target as net.evvotec.sip.data.datasource.storages.RingtonesStorage
                val tones = net.evvotec.sip.data.datasource.storages.RingtonesStorage.ringtoneIds as Iterable<Number>
                val destination = ArrayList<Any?>()
                for (element in tones) {
                    val id = element.toInt()
                    // Resources.getResourceEntryName throws if an id has no resource, so one bad
                    // id aborts the whole list.
                    val resources = storage.context.resources
                    val entryName = resources.getResourceEntryName(id)
                    val build = Uri.Builder().scheme("android.resource").authority(storage.context.packageName).appendPath("raw").appendPath(entryName).build()
                    destination.add(build)
                }
                return destination as List<Uri>
            }
            16 -> {
                val commonXmppLibWrapper = target as net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
                return commonXmppLibWrapper.getServerTime()
            }
            17 -> {
                val callHistoryRepository = target as net.evvotec.sip.data.repository.call.CallHistoryRepository
                val dataManagerCalls = callHistoryRepository.dataManager
                val list = ArrayList<net.evvotec.sip.domain.model.callhistory.CallLogRecord>()
                val contentUri = net.evvotec.sipdata.db.SoftphoneContract.Calls.uri
                val contentResolver = dataManagerCalls.contentResolver
                // Newest first, so in each group the first record is the latest and
                // firstRecord.date - next.date is never negative.
                val query = contentResolver.query(contentUri, null as Array<String?>?, null as String?, null as Array<String?>?, "time DESC")
                // A null cursor gives an empty record list and so an empty result.
                if (query != null) {
                    query.use {
                        if (query.moveToFirst()) {
                            do {
                                // Missing text columns become "", but contact_id and reason stay
                                // nullable and reason goes through fromValue as it is.
                                val stringByName = net.evvotec.sip.utils.extensions.getStringByName(query, "call_id") ?: ""
                                val longByName = net.evvotec.sip.utils.extensions.getLongByName(query, "time", 0)
                                val longByName2 = net.evvotec.sip.utils.extensions.getLongByName(query, "duration", 0)
                                val intByName = net.evvotec.sip.utils.extensions.getIntByName(query, "type", 0)
                                val stringByName2 = net.evvotec.sip.utils.extensions.getStringByName(query, "contact_id")
                                val stringByName3 = net.evvotec.sip.utils.extensions.getStringByName(query, "contact_name") ?: ""
                                val stringByName4 = net.evvotec.sip.utils.extensions.getStringByName(query, "phone") ?: ""
                                val stringByName5 = net.evvotec.sip.utils.extensions.getStringByName(query, "reason")
                                val decodeUrl = net.evvotec.sip.domain.model.callhistory.CallLogRecordReason.fromValue(stringByName5)
                                val stringByName6 = net.evvotec.sip.utils.extensions.getStringByName(query, "call_type") ?: ""
                                val stringByName7 = net.evvotec.sip.utils.extensions.getStringByName(query, "call_identity") ?: ""
                                val stringByName8 = net.evvotec.sip.utils.extensions.getStringByName(query, "hg_name") ?: ""
                                val stringByName9 = net.evvotec.sip.utils.extensions.getStringByName(query, "hg_status") ?: ""
                                val stringByName10 = net.evvotec.sip.utils.extensions.getStringByName(query, "hg_answered_by") ?: ""
                                val stringByName11 = net.evvotec.sip.utils.extensions.getStringByName(query, "hg_client_name") ?: ""
                                val intByName2 = net.evvotec.sip.utils.extensions.getIntByName(query, "hg_answered_id", 0)
                                val callLogRecord = net.evvotec.sip.domain.model.callhistory.CallLogRecord(stringByName, longByName, longByName2, intByName, stringByName2, stringByName3, stringByName4, decodeUrl, stringByName6, stringByName7, stringByName8, stringByName9, stringByName10, stringByName11, intByName2)
                                list.add(callLogRecord)
                            } while (query.moveToNext())
                        }
                    }
                }
                // Only consecutive records can join. A record that fails the test starts a new
                // group, and earlier groups are never reopened.
                val arrayList = ArrayList<net.evvotec.sip.domain.model.callhistory.CallEntry>()
                if (!list.isEmpty()) {
                    var currentGroup: net.evvotec.sip.domain.model.callhistory.CallEntry? = null
                    // Records of the same call less than an hour apart join one entry;
                    // hunt group records must also agree on the hunt group details
                    for (next in list) {
                        if (currentGroup != null) {
                            // Each record is compared with the group's first record, not the one
                            // before it, so a group spans under an hour from its newest record.
                            // With the first at 10,000,000 ms, a record at 7,000,000 ms joins
                            // (3,000,000 < 3,600,000) and one at 6,000,000 ms does not.
                            val firstRecord = currentGroup.firstRecord
                            // The hunt group rule is taken from the group's first record only. A
                            // plain first record ignores the hunt group fields of later records.
                            if (firstRecord.featureCallType == "hg") {
                                if (net.evvotec.sip.domain.model.callhistory.CallEntry.isSameCall(firstRecord, next) &&
                                    firstRecord.date - next.date < 3600000L &&
                                    firstRecord.hgName == next.hgName &&
                                    firstRecord.hgStatus == next.hgStatus &&
                                    firstRecord.hgAnsweredBy == next.hgAnsweredBy
                                ) {
                                    currentGroup.callLogRecords.add(next)
                                    continue
                                }
                            } else if (net.evvotec.sip.domain.model.callhistory.CallEntry.isSameCall(firstRecord, next) &&
                                firstRecord.date - next.date < 3600000L
                            ) {
                                currentGroup.callLogRecords.add(next)
                                continue
                            }
                        }
                        currentGroup = net.evvotec.sip.domain.model.callhistory.CallEntry(next)
                        arrayList.add(currentGroup)
                    }
                }
                return arrayList
            }
            18 -> {
                val nativeCallsRepository = target as net.evvotec.sip.data.repository.call.NativeCallsRepository
                val tmClass = android.telephony.TelephonyManager::class.java
                val context = nativeCallsRepository.context
                val systemService = context.getSystemService(tmClass)
                // A missing TelephonyManager counts as phone type 0, so the result is false.
                val phoneType = systemService?.getPhoneType() ?: 0
                return (phoneType != 0)
            }
            19 -> {
                val nativeCallConnectionInteractor = target as net.evvotec.sip.domain.interactors.call.NativeCallConnectionInteractor
                val ctx = nativeCallConnectionInteractor.context
                // Throws if the telecom service is missing, since the cast is not nullable.
                val service = ctx.getSystemService("telecom") as android.telecom.TelecomManager
                val bundle = android.os.Bundle()
                // This extra is set to false before registration and sent with the account.
                bundle.putBoolean("android.telecom.extra.LOG_SELF_MANAGED_CALLS", false)
                val accountHandle = nativeCallConnectionInteractor.phoneAccountHandle
                val label = ctx.getString(net.evvotec.sip.R.string.app_name)
                val phoneAccountBuilder = android.telecom.PhoneAccount.builder(accountHandle, label).setCapabilities(2048).setExtras(bundle).build()
                // The account is registered on every call, and the same TelecomManager is
                // returned.
                service.registerPhoneAccount(phoneAccountBuilder)
                return service
            }
            20 -> {
                val byJidAsNumber = target as net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams.ByJidAsNumber
                val jid = byJidAsNumber.jid
                val localPart = net.evvotec.sip.utils.messaging.JidUtils.safeGetLocalPart(jid)
                return localPart.formatPhoneNumberOrEmpty()
            }
            21 -> {
                val state = target as net.evvotec.sip.service.CallState
                val address = state.address
                return net.evvotec.sipdata.utils.phone.PhoneUtils.extractUserNumber(address)
            }
            22 -> {
                val wakeLockManager = target as net.evvotec.sip.service.WakeLockManager
                wakeLockManager.logger.logObjectDebug("[WakeLockManager.newWakeLock]", null)
                val tag = "net.example.app.whitelabel.sip.SoftphoneService:WakeLock"
                val powerManagerClass = android.os.PowerManager::class.java
                val context = wakeLockManager.context
                // This call is not null-checked, so a missing PowerManager throws here.
                val systemService = context.getSystemService(powerManagerClass)
                val wakeLock = systemService.newWakeLock(1, tag)
                // Without reference counting, one release frees the lock however many times it was
                // acquired.
                wakeLock?.setReferenceCounted(false)
                wakeLockManager.logger.logObjectDebug("[WakeLockManager.newWakeLock created]", null)
                return wakeLock
            }
            23 -> {
                val mobileContactsSyncAdapter = target as net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncAdapter
                val logger = mobileContactsSyncAdapter.logger
                return net.evvotec.sip.utils.log.LogHelper(logger)
            }
            24 -> {
                val baseActivity = target as net.evvotec.sip.ui.BaseActivity
                baseActivity.showRatingDialogIfNeeded()
                return null
            }
            25 -> {
                val pendoDeepLinkActivity = target as net.evvotec.sip.ui.PendoDeepLinkActivity
                val intent = android.content.Intent(pendoDeepLinkActivity, net.evvotec.sip.ui.ProfileActivity::class.java)
                // Fails if the handler has not been injected yet
                val pendoDeepLinkHandler = pendoDeepLinkActivity.pendoDeepLinkHandler
                // ProfileActivity reads this flag to open the add-mobile-number step.
                intent.putExtra("action_add_mob_no", true)
                intent.addFlags(131072)
                pendoDeepLinkActivity.startActivity(intent)
                // This activity finishes after the start, so back does not return to it.
                pendoDeepLinkActivity.finish()
                return Unit
            }
            26 -> {
                val function0 = target as kotlin.jvm.functions.Function0<Unit>
                function0.invoke()
                return Unit
            }
            27 -> {
                val callBlockingsFragment = target as net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment
                return net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment.onHeaderAddButtonClick(callBlockingsFragment)
            }
            28 -> {
                val sipSettingsFragment = target as net.evvotec.sip.ui.fragments.profile.callsettings.SipSettingsFragment
                // Resolves the profile component when the factory is created, not when the model
                // is built.
                val profileComponent = sipSettingsFragment.getComponent(net.evvotec.sip.di.application.user.profile.ProfileComponent::class.java)
                return net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModelFactory(profileComponent)
            }
            else -> {
                val chatItem = target as net.evvotec.sip.ui.mvp.model.chat.ChatItem
                val chatJid = chatItem.chatJid
                val id = chatItem.id
                // The hash covers the jid and id joined as one string, so equal pairs always give
                // the same value.
                return "$chatJid$id".hashCode()
            }
        }
    }
}
