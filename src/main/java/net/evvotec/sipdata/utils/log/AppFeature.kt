/*
 * Models the program's log features as a closed hierarchy of singleton objects, each carrying a
 * dotted name and an enabled flag. Names are built by prefix: the User and Xmpp branches prepend
 * "User." or "Xmpp." to the string each object passes, and nesting one object inside another adds
 * nothing to it. Equality and hashing rest on the runtime class and the name, and toString returns
 * the name, so the name is also the serialized form. The companion's allFeatures array is the
 * table used to turn a name back into its object.
 */
package net.evvotec.sipdata.utils.log

/**
 * enabled is only stored here; a nested object's flag is independent of its enclosing object's, as
 * with Analytics (false) and its children (true).
 */
sealed class AppFeature(val name: kotlin.String, val enabled: Boolean) {
    final override fun toString() = name

    /**
     * Two features are equal only when they share the same runtime class and the same name; since
     * each object has its own class, a singleton equals only itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppFeature

        if (name != other.name) return false

        return true
    }

    /**
     * Hashes the name alone; features that are equal under equals always share a name, so they
     * hash alike.
     */
    override fun hashCode() = name.hashCode()

    object Common : AppFeature("Common", true)
    object Mic : AppFeature("Mic", true)
    object Theme : AppFeature("Theme", true)

    object Authentication : AppFeature("Authentication", true)

    /**
     * Prefixes every subclass name with "User.": Contacts.Personal.Data passes
     * "Contacts.Personal.Data" and ends up named "User.Contacts.Personal.Data", so each nested
     * object repeats its path by hand in the string.
     */
    sealed class User(name: kotlin.String, enabled: Boolean) : AppFeature("User.$name", enabled) {
        object Calls : User("Calls", true) {
            object VoiceMail : User("Calls.VoiceMail", true) {
                object Settings : User("Calls.VoiceMail.Settings", true)
            }
        }

        object Contacts : User("Contacts", true) {
            object Presence : User("Contacts.Presence", true)
            object Personal : User("Contacts.Personal", true) {
                object Data : User("Contacts.Personal.Data", true)
                object Sync : User("Contacts.Personal.Sync", true)
            }

            object Mobile : User("Contacts.Mobile", true) {
                object Data : User("Contacts.Mobile.Data", true)
                object Sync : User("Contacts.Mobile.Sync", true)
            }

            object AD : User("Contacts.AD", true) {
                object Data : User("Contacts.AD.Data", true)
                object Sync : User("Contacts.AD.Sync", true)
            }

            object Search : User("Contacts.Search", true)
            object Yourself : User("Contacts.Yourself", true)
            object ConfBridge : User("Contacts.ConfBridge", true) {
                object Data : User("Contacts.ConfBridge.Data", true)
                object Sync : User("Contacts.ConfBridge.Sync", true)
            }

            object FavoritesAndPPNs : User("Contacts.FavoritesAndPPNs", true) {
                object Data : User("Contacts.FavoritesAndPPNs.Data", true)
                object Sync : User("Contacts.FavoritesAndPPNs.Sync", true)
            }
        }

        object FmFm : User("FmFm", true) {
            object Settings : User("FmFm.Settings", true)
        }

        // Analytics is the only User feature created disabled; FireFlow and Pendo, nested inside
        // it, pass true of their own.
        object Analytics : User("Analytics", false) {
            object FireFlow : User("Analytics.FireFlow", true)
            object Pendo : User("Analytics.Pendo", true)
        }

        object Messaging : User("Messaging", true) {
            object Data : User("Messaging.Data", true)
            object Search : User("Messaging.Search", true)
            object MessageStatus : User("Messaging.MessageStatus", true)
            object Attachments : User("Messaging.Attachments", true)
            object Mentions : User("Messaging.Mentions", true)
            object Reactions : User("Messaging.Reactions", true)
            object Unreads : User("Messaging.Unreads", true)
        }

        /** The messaging service's and the chats history's logs. */
        object Chat : User("Chat", true) {
            /**
             * Named "User.Chat.Messaging", distinct from User.Messaging, so the two resolve to
             * different objects.
             */
            object Messaging : User("Chat.Messaging", true)
        }

        object GroupMMS : User("GroupMMS", true)
        // The object is Licenses but its name is "User.UserLicenses", and that string is what
        // allFeatures lookups match.
        object Licenses : User("UserLicenses", true)

        object Presence : User("Presence", true) {
            object StatusMessage : User("Presence.StatusMessage", true)
        }

        object CallerID : User("CallerId", true)

        object Profile : User("Profile", true)

        object Main : User("Main", true)

        object Session : User("Session", true)

        object SilentMode : User("SilentMode", true)

        object SmartReplies : User("SmartReplies", true)

        object ReleaseNotes : User("ReleaseNotes", true)

        object Features : User("Features", true)

        object Meetings : User("Meetings", true) {
            object Settings : User("Meetings.Settings", true)

            /**
             * Unlike the singletons, Tag is a class whose name embeds a free suffix: Tag("x") is
             * named "User.Meetings | x", and the default gives "User.Meetings | ". Because it is
             * not listed in allFeatures, name lookup never produces one.
             */
            class Tag(name: kotlin.String = "") : User("Meetings | $name", true) {
                /**
                 * Any two Tag instances are equal whatever their suffix, so Tag("a") == Tag("b"),
                 * while a Tag never equals Meetings itself.
                 */
                override fun equals(other: Any?) = other is Tag

                /**
                 * Every Tag hashes as "User.Meetings", matching its suffix-blind equals.
                 */
                override fun hashCode() = Meetings.name.hashCode()
            }
        }

        object Device : User("Device", true)
    }

    /**
     * Prefixes "Xmpp." and fixes enabled to true for every subclass.
     */
    sealed class Xmpp(name: kotlin.String) : AppFeature("Xmpp.$name", true) {
        object IQ : Xmpp("IQ") {
            /**
             * Nesting under IQ adds nothing to the name: this object is "Xmpp.channel", not
             * "Xmpp.IQ.channel".
             */
            object Channel : Xmpp("channel")
            object Psn : Xmpp("psn")
            object Pss : Xmpp("pss")
            object Federations : Xmpp("federations")
            object Mam : Xmpp("mam")
            object Mute : Xmpp("mute")
            object Roster : Xmpp("roster")
            object LastActivity : Xmpp("lastActivity")
            object Recent : Xmpp("recent")
            object Ping : Xmpp("ping")
            object CompanySms : Xmpp("companySms")
            object Reactions : Xmpp("reactions")
        }

        object Message : Xmpp("Message")

        object Presence : Xmpp("Presence")

        object Stat : Xmpp("Stat")
    }

    companion object {
        // Features that can be looked up by name when deserializing
        val allFeatures by lazy {
            arrayOf<AppFeature>(
                User.Analytics.FireFlow,
                User.Analytics.Pendo,
                User.Analytics,
                User.GroupMMS,
                User.Messaging.Data,
                User.Messaging.Search,
                User.Messaging.MessageStatus,
                User.Messaging.Attachments,
                User.Messaging.Mentions,
                User.Messaging.Reactions,
                User.Messaging.Unreads,
                User.Messaging,
                User.Chat.Messaging,
                User.Chat,
                User.Calls,
                User.Calls.VoiceMail,
                User.Calls.VoiceMail.Settings,
                User.Contacts.Presence,
                User.Contacts.Personal.Data,
                User.Contacts.Personal.Sync,
                User.Contacts.Personal,
                User.Contacts.Mobile.Data,
                User.Contacts.Mobile.Sync,
                User.Contacts.Mobile,
                User.Contacts.AD.Data,
                User.Contacts.AD.Sync,
                User.Contacts.AD,
                User.Contacts.Search,
                User.Contacts.Yourself,
                User.Contacts.ConfBridge.Data,
                User.Contacts.ConfBridge.Sync,
                User.Contacts.ConfBridge,
                User.Contacts.FavoritesAndPPNs.Data,
                User.Contacts.FavoritesAndPPNs.Sync,
                User.Contacts.FavoritesAndPPNs,
                User.Contacts,
                User.FmFm.Settings,
                User.FmFm,
                User.Licenses,
                User.Presence.StatusMessage,
                User.Presence,
                User.CallerID,
                User.Profile,
                User.Main,
                User.Session,
                User.SilentMode,
                User.SmartReplies,
                User.ReleaseNotes,
                User.Device,
                User.Features,
                User.Meetings,
                User.Meetings.Settings,
                Xmpp.Message,
                Xmpp.Presence,
                Xmpp.Stat,
                Xmpp.IQ,
                Xmpp.IQ.Channel,
                Xmpp.IQ.Psn,
                Xmpp.IQ.Pss,
                Xmpp.IQ.Federations,
                Xmpp.IQ.Mam,
                Xmpp.IQ.Mute,
                Xmpp.IQ.Roster,
                Xmpp.IQ.LastActivity,
                Xmpp.IQ.Recent,
                Xmpp.IQ.Ping,
                Xmpp.IQ.CompanySms,
                Xmpp.IQ.Reactions,
                Common,
                Mic,
                Theme,
                Authentication
            )
        }
    }
}
