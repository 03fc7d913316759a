/*
 * Starts outgoing calls from a contact or a raw number, showing a phone chooser when the contact
 * has no preferred phone and saving the chosen number before dialing. Every entry point ends in
 * startCallPhone, which checks that the activity is alive and the number valid, asks for the call
 * permission, then reads the softphone registration state. Depending on that state and the
 * blind-transfer flag, it either opens the call screen for a transfer, hands a lazily built intent
 * to a BaseActivity, or starts the call service directly. Failures go through showCallError, which
 * picks a dialog for each error type. Pending Rx work is held in two composite containers that
 * release empties, and public atomic flags carry call and transfer modes, of which this class
 * itself reads only isBlindTransfer.
 */
package net.evvotec.sip.utils.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.ui.dialogs.BaseDialogFragment
import net.evvotec.sip.ui.dialogs.CallErrorDialog
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.dialogs.NoCallPermissionDialog
import net.evvotec.sip.ui.dialogs.SipConnectionProgressDialog
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.getPhoneTypeLabel
import net.evvotec.sip.utils.extensions.startServiceCompat
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.ui.CallingUtils.CallingException.CallErrorType
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * One instance per user scope, so the atomic flags and the subscription containers are shared by
 * every screen that receives it.
 */
@UserScope
class CallingUtils(
    private val networkUtils: INetworkUtils,
    private val permissionsManager: PermissionsManager,
    private val softphoneService: ISoftphoneService,
    private val callsDataMapper: CallsDataMapper,
    private val updatePPNUseCase: UpdatePPNUseCase,
    private val appConfigRepository: IAppConfigRepository
) {
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)
    val isCallDialing = AtomicBoolean(false)
    val isCallTransferring = AtomicBoolean(false)
    val isCallAnswering = AtomicBoolean(false)
    // Add-call and transfer modes, set by MainActivity from its intent extras
    val isAddCall = AtomicBoolean(false)
    val isBlindTransfer = AtomicBoolean(false)
    val isWarmTransfer = AtomicBoolean(false)
    // The call screen clears a transfer request when it comes back to the front.
    val isBlindTransferRequested get() = isBlindTransfer
    val isWarmTransferRequested get() = isWarmTransfer
    // Warm transfer under way; cleared here when the service stops and by the call screen.
    val isWarmTransferMode get() = isCallTransferring
    val showCallPending = AtomicBoolean(false)
    private val isSipConnectionInProgress = AtomicBoolean(false)
    /**
     * Holds RxJava 1 subscriptions for the registration-state check.
     */
    private val subscriptions: CompositeSubscription
    /**
     * Holds RxJava 3 disposables for the preferred-number update; two containers are needed
     * because the two Rx versions use different types.
     */
    private val disposables: CompositeDisposable

    init {
        subscriptions = CompositeSubscription()
        disposables = CompositeDisposable()
    }

    /**
     * With a preferred phone it dials that number at once. Otherwise it shows a chooser of all of
     * the contact's phones and dials only after the user picks one.
     */
    fun startCall(activity: Activity, uiContact: UiContact) {
        val preferredPhone = uiContact.getPreferredPhone()
        if (preferredPhone == null) {
            val config = ItemChooserDialog.Config<UiPhone>()
            val chooserDialogBuilder: ItemChooserDialog.Builder<UiPhone> =
                ItemChooserDialog.Builder<UiPhone>(null, activity as? FragmentActivity, config)
            val displayName = uiContact.displayName
            // The title is set only for a non-empty display name; for a null or empty name the
            // dialog keeps its default config title.
            if (displayName != null && displayName.length > 0) {
                config.title = activity.getString(R.string.call_dialog_title, displayName)
            }
            config.items = uiContact.phones
            config.layoutResId = R.layout.list_item_phone_number
            // Fills each row with the phone type label and the formatted number; if the row layout
            // lacks the text view, the row is left as inflated.
            config.itemViewBinder = { view: View, uiPhone: UiPhone ->
                val text = view.findViewById<TextView?>(sdk.pendo.io.R.id.text)
                if (text != null) {
                    text.text = activity.getString(
                        R.string.call_dialog_item_text,
                        uiPhone.getPhoneTypeLabel(activity, true),
                        PhoneUtils.formatNumber(uiPhone.number)
                    )
                }
            }
            // The listener is attached to the dialog returned by show(), so it must be set before
            // the user can tap an item for the choice to be handled.
            chooserDialogBuilder.show().listener =
                object : ItemChooserDialog.IItemChooseListener<UiPhone> {
                    override fun onItemChosen(serializable: UiPhone) {
                        val uiPhone = serializable
                        // Stores the chosen number for the contact, then places the call
                        disposables.add(
                            updatePPNUseCase.updatePpn(uiContact.contactUri, uiPhone.number)
                                .subscribe(
                                    { startCallPhone(activity, uiPhone.number, uiContact.displayName) },
                                    { throwable ->
                                        logger.error(throwable, null)
                                        // A failed save of the preferred number is only logged,
                                        // and the call is still placed with the chosen number.
                                        startCallPhone(activity, uiPhone.number, uiContact.displayName)
                                    })
                        )
                    }
                }
        } else {
            startCallPhone(activity, preferredPhone.number, uiContact.displayName)
        }
    }

    /**
     * Same as startCall, kept as a second entry point.
     */
    fun callContact(activity: Activity, uiContact: UiContact) = startCall(activity, uiContact)

    fun dial(activity: Activity?, phoneNumber: String?, displayName: String?) =
        startCallPhone(activity, phoneNumber, displayName)

    /**
     * Dials without a display name and forwards the DTMF code into the outgoing call intent.
     */
    fun makeCall(activity: Activity?, phoneNumber: String?, dtmfCode: String?) =
        startCallPhone(activity, phoneNumber, null, dtmfCode)

    fun dialNumber(activity: Activity?, phoneNumber: String?, dtmfCode: String?) =
        makeCall(activity, phoneNumber, dtmfCode)

    /**
     * Drops the pending permission and registration-state subscriptions of earlier call attempts.
     */
    fun release() {
        // clear() unsubscribes the contents but leaves both containers usable, so later call
        // attempts can still add to them.
        subscriptions.clear()
        disposables.clear()
    }

    /**
     * Same as release, so the instance stays usable afterwards.
     */
    fun dispose() = release()

    private fun startCallPhone(
        activity: Activity?,
        phoneNumber: String?,
        displayName: String?,
        dtmfCode: String? = null
    ) {
        logger.info("start outgoing call phone=\"$phoneNumber\"", null)
        // The attempt is logged first, then a null activity or number ends it silently, with no
        // error dialog.
        if (activity == null || phoneNumber == null) {
            return
        }
        // A finishing or destroyed activity ends the attempt silently.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // An invalid number also ends silently, before any permission prompt is shown.
            if (!PhoneUtils.isValidNumber(phoneNumber)) {
                return
            }

            // The result arrives later through onGranted or onDenied, so every check after this
            // point runs in a callback.
            permissionsManager.request(
                activity,
                254,
                object : BasePermissionsManager.PermissionAction {
                    override fun onGranted() {
                        // fromCallable calls getRegistrationState only on subscribe, and with no
                        // scheduler given it runs on the thread that runs onGranted.
                        val subscription = Observable.fromCallable { softphoneService.getRegistrationState() }
                            .subscribe(
                                { result: Int? ->
                                    // Only states 1 and 2 allow an outgoing call
                                    if (result != 1 && result != 2) {
                                        // The comparison with true treats a null availability like
                                        // false. Example: state 0 with network up gives
                                        // NOT_REGISTERED; state 0 with no network gives
                                        // NETWORK_ERROR.
                                        if (networkUtils.isNetworkAvailable() == true) {
                                            showCallError(
                                                activity,
                                                CallErrorType.NOT_REGISTERED,
                                                phoneNumber
                                            )
                                        } else {
                                            showCallError(
                                                activity,
                                                CallErrorType.NETWORK_ERROR,
                                                phoneNumber
                                            )
                                        }
                                        return@subscribe
                                    }

                                    // These checks are repeated because the permission prompt came
                                    // in between, and the activity may have begun finishing in the
                                    // meantime.
                                    if (!PhoneUtils.isValidNumber(phoneNumber) ||
                                        activity.isFinishing ||
                                        activity.isDestroyed
                                    ) {
                                        return@subscribe
                                    }

                                    // During a blind transfer, this opens CallActivity to
                                    // transfer the call to the number instead of starting a
                                    // second call.
                                    if (isBlindTransfer.get() == true) {
                                        activity.startActivity(
                                            CallActivity.createIntent(phoneNumber)
                                        )
                                    } else if (activity is BaseActivity) {
                                        val baseActivity = activity as BaseActivity
                                        // BaseActivity gets a lambda instead of a ready intent, so
                                        // the intent is built only when that activity calls it.
                                        baseActivity.startCall(
                                            {
                                                callsDataMapper.createOutgoingCallIntent(
                                                    baseActivity, phoneNumber, displayName, dtmfCode
                                                )
                                            },
                                            phoneNumber
                                        )
                                    } else {
                                        // Activities that are not a BaseActivity start the call
                                        // service directly, passing the config repository to the
                                        // compat starter.
                                        activity.startServiceCompat(
                                            callsDataMapper.createOutgoingCallIntent(
                                                activity, phoneNumber, displayName, dtmfCode
                                            ), appConfigRepository
                                        )
                                    }
                                },
                                {
                                    // Any error while reading the registration state is shown as a
                                    // network error, without checking connectivity.
                                    showCallError(
                                        activity,
                                        CallErrorType.NETWORK_ERROR,
                                        phoneNumber
                                    )
                                }
                            )
                        // Kept in the container so that release can unsubscribe it.
                        subscriptions.add(subscription)
                    }

                    override fun onDenied() {
                        // A denied permission shows the no-permission dialog.
                        showCallError(
                            activity,
                            CallErrorType.NO_PERMISSION,
                            phoneNumber
                        )
                    }
                })
        }
    }

    /**
     * Logs every error, but shows a dialog only for a live FragmentActivity.
     */
    private fun showCallError(activity: Activity, type: CallErrorType, phoneNumber: String?) {
        logger.info("error outgoing call phone=\"$phoneNumber\", type=\"${type.name}\"", null)

        if (activity.isFinishing || activity.isDestroyed) return
        // All of the dialog builders take a FragmentActivity, so other activity types get the log
        // line only.
        if (activity !is FragmentActivity) return

        when (type) {
            CallErrorType.NO_PERMISSION -> NoCallPermissionDialog.Builder(activity).show()
            // Shows a connection progress dialog with a default config instead of an error
            // message.
            CallErrorType.REGISTERING -> SipConnectionProgressDialog.Builder(activity, BaseDialogFragment.Config()).show()
            CallErrorType.NOT_REGISTERED -> {
                val builder = CallErrorDialog.Builder(activity)
                builder.setPhoneNumber(phoneNumber)
                // NOT_REGISTERED and NETWORK_ERROR share CallErrorDialog and differ only in this
                // flag, which is true here and false below.
                builder.isAltMessage = true
                builder.show()
            }

            CallErrorType.NETWORK_ERROR -> {
                val builder = CallErrorDialog.Builder(activity)
                builder.setPhoneNumber(phoneNumber)
                builder.isAltMessage = false
                builder.show()
            }
        }
    }

    /**
     * Serves as the enclosing scope for CallErrorType, whose value selects the dialog in
     * showCallError.
     */
    class CallingException : Exception() {
        enum class CallErrorType {
            NO_PERMISSION, REGISTERING, NOT_REGISTERED, NETWORK_ERROR
        }
    }
}
