/*
 * Builds lazy RxJava suppliers that decide which CallCommandDefiner.Command a regular call or an
 * emergency call should produce. Both read feature flags and collaborators from the definer only
 * when the Supplier is invoked, so each decision uses the state at that moment. Regular calls
 * either return UseApp at once or go to an extension-number check. Emergency calls weigh app
 * capability, connectivity, whether delegation is required and whether the device can dial the
 * number itself, then yield an error, Delegate, or a deferred in-app call passed to k with
 * EmergencyBranchMapper.
 */
package net.evvotec.sip.utils.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import net.evvotec.sip.ui.ICallingFeatureProvider
import net.evvotec.sip.utils.IntentUtils

fun CallCommandSupplier(
    featureProvider: ICallingFeatureProvider,
    phoneNumber: String,
    definer: CallCommandDefiner,
): Supplier<Single<CallCommandDefiner.Command>> = Supplier {
    // Because of the ||, short numbers go straight to UseApp even when calling is unavailable:
    // with a limit of 4, "1234" returns UseApp without a check, while "12345" is checked only if
    // calling is unavailable.
    if (featureProvider.isCallingAvailable() || phoneNumber.length <= definer.extensionLengthProvider.invoke()) {
        Single.just(CallCommandDefiner.Command.UseApp)
    } else {
        // Only longer numbers with calling unavailable reach the extension check, whose Single is
        // passed to k with MakeCallCommandMapper.
        definer.extensionNumberChecker
            .check(phoneNumber)
            .k(MakeCallCommandMapper)
    }
}

fun EmergencyCallCommandSupplier(
    featureProvider: ICallingFeatureProvider,
    definer: CallCommandDefiner,
    phoneNumber: String,
): Supplier<Single<CallCommandDefiner.Command>> = Supplier {
    val emergencyIsAvailable = featureProvider.isEmergencyCallingAvailable()
    val connectionState = definer.connectionStateProvider.getConnectionState()
    // Only connection states 1 and 2 count, and only while the network monitor reports a network.
    val isConnected = definer.networkMonitor.isNetworkAvailable() &&
        (connectionState == 2 || connectionState == 1)
    // True unless emergency calling is enabled and connected at the same time.
    val appCannotHandle = !(emergencyIsAvailable && isConnected)
    val shouldBeDelegated = definer.countryCodeInteractor.isDelegationRequired()

    val dialingAvailability = definer.dialingAvailability
    val dialIntent = Intent(Intent.ACTION_DIAL)
    dialIntent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
    // Uri.encode keeps characters such as '#' from breaking the tel: URI; an empty result means no
    // activity can take an ACTION_DIAL for this number.
    val intentCanBeHandled = IntentUtils.queryIntentActivities(dialingAvailability.appContext, dialIntent).isNotEmpty()

    // the device can place the call itself if the number is an emergency one or a SIM with signal is present
    val deviceEmergencyIsAvailable = try {
        val isEmergency = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialingAvailability.telephonyManager.value?.isEmergencyNumber(phoneNumber) ?: false
        } else {
            false
        }
        val isSimAvailable = dialingAvailability.hasUsableCellSignal()
        dialingAvailability.logger.value.d(
            """
                isEmergency: $isEmergency
                isSimAvailable: $isSimAvailable
            """.trimIndent(),
            null
        )
        isEmergency || isSimAvailable
    } catch (e: IllegalStateException) {
        false
    } catch (e: UnsupportedOperationException) {
        false
    }

    definer.logger.value.d(
        """
                emergencyIsAvailable: $emergencyIsAvailable
                isConnected: $isConnected
                appCannotHandle: $appCannotHandle
                shouldBeDelegated: $shouldBeDelegated
                intentCanBeHandled: $intentCanBeHandled
                deviceEmergencyIsAvailable: $deviceEmergencyIsAvailable
            """.trimIndent(),
        null
    )

    val single: Single<CallCommandDefiner.Command> =
        if (!shouldBeDelegated && !appCannotHandle || !(intentCanBeHandled && deviceEmergencyIsAvailable)) {
            // The license flag is tested before connectivity, so when both fail the error is
            // CauseLicenseAndDevice.
            if (!emergencyIsAvailable) {
                Single.just(CallCommandDefiner.Command.ShowError.EmergencyCallsDisabled.CauseLicenseAndDevice)
            } else if (!isConnected) {
                Single.just(CallCommandDefiner.Command.ShowError.EmergencyCallsDisabled.CauseNetworkAndDevice)
            } else {
                val emergencyInteractor = DeferredCallInvoker(
                    featureProvider, phoneNumber, definer
                )
                // SingleDefer calls emergencyInteractor.invoke() on each subscription rather than
                // while the command is being chosen.
                SingleDefer<CallCommandDefiner.Command> { emergencyInteractor.invoke() }
                    .k(EmergencyBranchMapper(shouldBeDelegated))
            }
        } else {
            Single.just(CallCommandDefiner.Command.Delegate)
        }
    single
}
