/*
 * Implements Logger by matching the log type of every call against each concrete ULogType in a
 * when statement. Every branch for a non-null type throws NullPointerException, and the message
 * and throwable are never read. Only info and warning accept a null type, and there the null
 * branch returns without effect. ULogType is sealed and the code uses data objects, so the
 * compiler requires each when to cover every subtype: adding a ULogType subclass fails to compile
 * until a branch is added to all five methods.
 */
package com.daldevo.usip.sdk.utils.log

/**
 * Holds no fields; all behaviour comes from the type passed to each call.
 */
class UComposedLogger : Logger {
    /**
     * The type is nullable here, so a caller may log without a category. For example, info(null,
     * "ready") reaches the null branch and returns, while info(ULogType.SdkFeature.Codecs,
     * "ready") throws NullPointerException.
     */
    override fun info(type: ULogType?, message: String) {
        // Branch order has no effect: each is-check names one concrete subtype and no two subtypes
        // overlap, so exactly one branch matches a non-null type. The sealed SdkFeature parent is
        // not listed itself; coverage comes from listing all sixteen of its subtypes.
        when (type) {

            is ULogType.PjSip -> throw NullPointerException()
            is ULogType.Sdk -> throw NullPointerException()

            is ULogType.SdkFeature.AudioEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallDtmfEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallTransferEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRegistration -> throw NullPointerException()
            is ULogType.SdkFeature.IpChange -> throw NullPointerException()
            is ULogType.SdkFeature.Call -> throw NullPointerException()
            is ULogType.SdkFeature.Statistics -> throw NullPointerException()
            is ULogType.SdkFeature.Codecs -> throw NullPointerException()
            is ULogType.SdkFeature.Transport -> throw NullPointerException()
            is ULogType.SdkFeature.SdpModify -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRequest -> throw NullPointerException()
            is ULogType.SdkFeature.AudioSettings -> throw NullPointerException()
            is ULogType.SdkFeature.AudioConferenceEvent -> throw NullPointerException()
            is ULogType.SdkFeature.Messaging -> throw NullPointerException()
            is ULogType.SdkFeature.Requests -> throw NullPointerException()
            // Needed for exhaustiveness because the parameter is nullable, and it is the only path
            // through info that returns normally.
            null -> Unit
        }
    }

    /**
     * Both message and throwable may be null, but neither is read; only the type chooses the
     * branch. ULogWriter sends its most severe entries here with ULogType.PjSip, which matches the
     * PjSip branch and throws.
     */
    override fun error(type: ULogType, message: String?, throwable: Throwable?) {
        // No null branch exists because the type is non-null, so every call through this when
        // throws.
        when (type) {

            is ULogType.PjSip -> throw NullPointerException()
            is ULogType.Sdk -> throw NullPointerException()

            is ULogType.SdkFeature.AudioEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AudioConferenceEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallDtmfEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallTransferEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRegistration -> throw NullPointerException()
            is ULogType.SdkFeature.IpChange -> throw NullPointerException()
            is ULogType.SdkFeature.Call -> throw NullPointerException()
            is ULogType.SdkFeature.Statistics -> throw NullPointerException()
            is ULogType.SdkFeature.Codecs -> throw NullPointerException()
            is ULogType.SdkFeature.Transport -> throw NullPointerException()
            is ULogType.SdkFeature.SdpModify -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRequest -> throw NullPointerException()
            is ULogType.SdkFeature.AudioSettings -> throw NullPointerException()
            is ULogType.SdkFeature.Messaging -> throw NullPointerException()
            is ULogType.SdkFeature.Requests -> throw NullPointerException()
        }
    }

    /**
     * Same dispatch as error, but the message is non-null; for example, debug(ULogType.Sdk,
     * "started") matches the Sdk branch and throws NullPointerException.
     */
    override fun debug(type: ULogType, message: String) {
        // With a non-null subject and every subtype listed, no path out of this when returns
        // normally.
        when (type) {

            is ULogType.PjSip -> throw NullPointerException()
            is ULogType.Sdk -> throw NullPointerException()

            is ULogType.SdkFeature.AudioEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AudioConferenceEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallDtmfEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallTransferEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRegistration -> throw NullPointerException()
            is ULogType.SdkFeature.IpChange -> throw NullPointerException()
            is ULogType.SdkFeature.Call -> throw NullPointerException()
            is ULogType.SdkFeature.Statistics -> throw NullPointerException()
            is ULogType.SdkFeature.Codecs -> throw NullPointerException()
            is ULogType.SdkFeature.Transport -> throw NullPointerException()
            is ULogType.SdkFeature.SdpModify -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRequest -> throw NullPointerException()
            is ULogType.SdkFeature.AudioSettings -> throw NullPointerException()
            is ULogType.SdkFeature.Messaging -> throw NullPointerException()
            is ULogType.SdkFeature.Requests -> throw NullPointerException()
        }
    }

    /**
     * Like info, the type is nullable, so warning(null, message) is the one call here that
     * completes without an exception.
     */
    override fun warning(type: ULogType?, message: String) {
        when (type) {

            is ULogType.PjSip -> throw NullPointerException()
            is ULogType.Sdk -> throw NullPointerException()

            is ULogType.SdkFeature.AudioEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AudioConferenceEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallDtmfEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallTransferEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRegistration -> throw NullPointerException()
            is ULogType.SdkFeature.IpChange -> throw NullPointerException()
            is ULogType.SdkFeature.Call -> throw NullPointerException()
            is ULogType.SdkFeature.Statistics -> throw NullPointerException()
            is ULogType.SdkFeature.Codecs -> throw NullPointerException()
            is ULogType.SdkFeature.Transport -> throw NullPointerException()
            is ULogType.SdkFeature.SdpModify -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRequest -> throw NullPointerException()
            is ULogType.SdkFeature.AudioSettings -> throw NullPointerException()
            is ULogType.SdkFeature.Messaging -> throw NullPointerException()
            is ULogType.SdkFeature.Requests -> throw NullPointerException()
            // Removing this branch breaks compilation, since the subject can be null and a when
            // statement on a sealed type must be exhaustive.
            null -> Unit
        }
    }

    /**
     * Takes a non-null type like error and debug; ULogWriter routes its trace-level entries here
     * with ULogType.PjSip, which throws.
     */
    override fun verbose(type: ULogType, message: String) {
        // Any ULogType subclass added later must gain a branch here as well as in the other four
        // methods, or the build fails.
        when (type) {

            is ULogType.PjSip -> throw NullPointerException()
            is ULogType.Sdk -> throw NullPointerException()

            is ULogType.SdkFeature.AudioEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AudioConferenceEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallDtmfEvent -> throw NullPointerException()
            is ULogType.SdkFeature.CallTransferEvent -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRegistration -> throw NullPointerException()
            is ULogType.SdkFeature.IpChange -> throw NullPointerException()
            is ULogType.SdkFeature.Call -> throw NullPointerException()
            is ULogType.SdkFeature.Statistics -> throw NullPointerException()
            is ULogType.SdkFeature.Codecs -> throw NullPointerException()
            is ULogType.SdkFeature.Transport -> throw NullPointerException()
            is ULogType.SdkFeature.SdpModify -> throw NullPointerException()
            is ULogType.SdkFeature.AccountRequest -> throw NullPointerException()
            is ULogType.SdkFeature.AudioSettings -> throw NullPointerException()
            is ULogType.SdkFeature.Messaging -> throw NullPointerException()
            is ULogType.SdkFeature.Requests -> throw NullPointerException()
        }
    }
}
