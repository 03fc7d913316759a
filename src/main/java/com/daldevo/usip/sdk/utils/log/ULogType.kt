/*
 * Defines the closed set of log categories, each carrying a name string that loggers can print;
 * every subtype except SdpModify is a data object.
 */
package com.daldevo.usip.sdk.utils.log

/**
 * Category of a log message, carrying a display [name].
 */
sealed class ULogType(val name: String) {

    /**
     * A data object's toString is its object name, so Sdk prints as "Sdk" while its name property
     * is "USipSdk".
     */
    data object Sdk : ULogType("USipSdk")

    data object PjSip : ULogType("PjSip")

    sealed class SdkFeature(name: String) : ULogType(name) {
        data object AudioEvent : SdkFeature("AudioEvent")
        data object AudioConferenceEvent : SdkFeature("AudioConferenceEvent")
        data object CallEvent : SdkFeature("CallEvent")
        data object CallDtmfEvent : SdkFeature("CallDtmfEvent")
        data object CallTransferEvent : SdkFeature("CallTransferEvent")
        data object AccountRegistration : SdkFeature("AccountRegistration")
        data object IpChange : SdkFeature("IpChange")
        data object Call : SdkFeature("Call")
        data object Statistics : SdkFeature("Statistics")
        data object Codecs : SdkFeature("Codecs")
        data object Transport : SdkFeature("Transport")
        /**
         * The private constructor blocks creation from outside the class, and equals treats every
         * SdpModify as equal, paired with a constant hash code.
         */
        class SdpModify private constructor() : SdkFeature("SdpModify") {
            override fun equals(other: Any?): Boolean = this === other || other is SdpModify

            override fun hashCode(): Int = -497405247

            override fun toString(): String = "SdpModify"
        }
        data object AccountRequest : SdkFeature("AccountRequest")
        data object AudioSettings : SdkFeature("AudioSettings")
        data object Messaging : SdkFeature("Messaging")
        data object Requests : SdkFeature("Requests")
    }

}
