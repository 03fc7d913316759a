package net.evvotec.sip

import android.Manifest
import android.app.Service
import android.content.Intent
import android.telecom.Connection
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.domain.interactors.call.CallResourceProvider
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTelecomManager

/**
 * Places calls from the main screen's dial pad as a user does, playing Android's part: it hands the intents the app
 * starts to the call service they name and lets Telecom place the self-managed calls.
 */
class CallDriver(private val main: MainActivity) {
    private val callServices = HashMap<String, ServiceController<out Service>>()
    private var commands = 0
    private val app get() = main.application

    init {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_OWN_CALLS)
    }

    /** Dials [number] on the dial pad and returns the Telecom connection of the call that goes out. */
    fun dial(number: String): Connection {
        press(number)
        return telecom.allowOutgoingCall(placed { it == "tel:$number" })!!
    }

    /** Hands the outgoing call that the app started to the call service; Telecom's placed call, whose address [matches]. */
    fun placed(matches: (String) -> Boolean): ShadowTelecomManager.OutgoingCallRecord {
        deliverNext(CallsDataMapper.ACTION_OUTGOING_CALL)
        return awaitNotNull { telecom.allOutgoingCalls.lastOrNull()?.takeIf { matches(it.address.toString()) } }.also { registered(it.phoneAccount) }
    }

    /** Telecom's record of the incoming call that the app added last. */
    fun incoming(): ShadowTelecomManager.IncomingCallRecord = awaitNotNull { telecom.allIncomingCalls.lastOrNull() }.also { registered(it.phoneAccount) }

    /** As Telecom does, refuses a call on a phone account that the app hasn't registered. */
    private fun registered(account: PhoneAccountHandle?) =
        check(telecom.allPhoneAccounts.any { it.accountHandle == account }) { "Telecom refuses the call: phone account $account is not registered" }

    private val telecom get() = shadowOf(main.getSystemService(TelecomManager::class.java))

    /** The connection service that the call intents started. */
    val connectionService get() = callServices.values.map { it.get() }.first { it is ConnectionService }

    /** Types [number] on the main screen's dial pad and presses its call button. */
    fun press(number: String) {
        if (main.findViewById<View>(R.id.number)?.isShown != true) main.findViewById<View>(R.id.add_button).performClick()
        AppDriver.idle()
        main.findViewById<View>(R.id.clear_btn).performLongClick()
        val keys = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine)
        for (digit in number) main.findViewById<View>(keys[digit - '0']).performClick()
        main.findViewById<View>(R.id.image_view).performClick()
    }

    /** The call screen that the app opened last. */
    fun openCallScreen(): CallActivity {
        val intent = awaitNotNull { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name } }
        return Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
    }

    /** Dials [number] and opens the call screen on the answered call: the call's Telecom connection and its screen. */
    fun activeCall(number: String): Pair<Connection, CallActivity> {
        val connection = dial(number)
        val call = openCallScreen()
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_ACTIVE } }
        return connection to call
    }

    /** Hands the next intent with [action] that the app started as a service to the call service it names. */
    fun deliverNext(action: String) =
        deliver(awaitNotNull { shadowOf(app).nextStartedService?.takeIf { it.action == action } })

    private fun deliver(intent: Intent): Intent {
        val name = intent.component!!.className
        val service = callServices[name]
        if (service == null) {
            @Suppress("UNCHECKED_CAST")
            callServices[name] = Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, ++commands)
            // Telecom binds the connection service that the app's phone account names: one service a component.
            val service = callServices[name]!!.get()
            if (service is ConnectionService && (CallResourceProvider(app, 0).invoke() as PhoneAccountHandle).componentName.className == name) telecom.setConnectionService(service)
        } else {
            service.withIntent(intent).startCommand(0, ++commands)
        }
        return intent
    }
}
