/*
 * Names the layers of the app that a logger can be tagged with, as singleton objects under one
 * sealed class, each carrying a name and a visibility flag. The name is the identity: equals and
 * hashCode go by it, toString prints it, and the Gson adapter turns a JSON string back into an
 * object by searching the companion's levels array for a matching name. The DataSource branch
 * builds its names by passing prefixes up through nested constructors, and marks all of them as
 * not visible.
 */
package net.evvotec.sipdata.utils.log

sealed class AppSoftwareLevel(
    val name: String?,
    val isVisible: Boolean
) {

    companion object {
        /**
         * Built lazily, so the array is put together on first use and not while this class is
         * still initializing, when the nested objects that extend it may not exist yet. It lists
         * all 27 objects declared here. A level left out of it cannot be read back from JSON.
         */
        val levels: Lazy<Array<AppSoftwareLevel>> = lazy {
            arrayOf(
                App,
                Service,
                Broadcast,
                Wear,
                UI.Presenter,
                UI.View,
                UI.Navigation,
                UI.Notification,
                Repository,
                DataSource.Network.State,
                DataSource.Network.Protocol.HTTPS,
                DataSource.Network.Protocol.SIP,
                DataSource.Network.Protocol.RawSIP,
                DataSource.Network.Protocol.XMPP,
                DataSource.Network.Protocol.RawXMPP,
                DataSource.Storage,
                DataSource.Cache,
                DataSource.File,
                DataSource.License,
                DataSource.SharedPrefs,
                DataSource.AccountPrefs,
                DataSource.FirebaseRemoteConfig,
                DataSource.Device,
                DataSource.Database,
                Domain,
                DI,
                Utils
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared first, so objects of different types are unequal even when
        // they share a name.
        if (javaClass != other?.javaClass) return false

        other as AppSoftwareLevel

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, and toString below prints it as "null".
        return name.hashCode()
    }

    override fun toString(): String {
        return "$name"
    }

    // High level

    object App : AppSoftwareLevel("App", true)
    object Service : AppSoftwareLevel("Service", true)
    object Broadcast : AppSoftwareLevel("Broadcast", true)
    /** The Wear companion's connection services. */
    object Wear : AppSoftwareLevel("Wear", true)

    // UI

    sealed class UI : AppSoftwareLevel(null, false) {
        /**
         * These four extend AppSoftwareLevel directly, not UI, so their names carry no "UI."
         * prefix and they stay visible.
         */
        object Presenter : AppSoftwareLevel("Presenter", true)
        object View : AppSoftwareLevel("View", true)
        object Navigation : AppSoftwareLevel("Navigation", true)
        object Notification : AppSoftwareLevel("Notification", true)
    }

    // Data layers

    object Repository : AppSoftwareLevel("Repository", true)

    /**
     * Each level adds its prefix in turn. SIP passes "SIP" to Protocol, which passes
     * "Protocol.SIP" to Network, which passes "Network.Protocol.SIP" here, giving the name
     * "DataSource.Network.Protocol.SIP".
     */
    sealed class DataSource(
        nameSuffix: String
    ) : AppSoftwareLevel(
        name = "DataSource.$nameSuffix",
        isVisible = false
    ) {

        sealed class Network(
            nameSuffix: String
        ) : DataSource("Network.$nameSuffix") {

            object State : Network("State")

            sealed class Protocol(
                nameSuffix: String
            ) : Network("Protocol.$nameSuffix") {
                object HTTPS : Protocol("HTTPS")
                object SIP : Protocol("SIP")
                object RawSIP : Protocol("RawSIP")
                object XMPP : Protocol("XMPP")
                object RawXMPP : Protocol("RawXMPP")
            }
        }

        object Storage : DataSource("Storage")
        object Cache : DataSource("Cache")
        object File : DataSource("File")
        object License : DataSource("License")
        object SharedPrefs : DataSource("SharedPrefs")
        object AccountPrefs : DataSource("AccountPrefs")
        object FirebaseRemoteConfig : DataSource("FirebaseRemoteConfig")
        object Device : DataSource("Device")
        object Database : DataSource("Database")
    }

    object Domain : AppSoftwareLevel("Domain", true)

    // Others

    object DI : AppSoftwareLevel("DI", true)
    object Utils : AppSoftwareLevel("Utils", true)
}
