/*
 * Holds fixed logging parameters in a companion: a default priority of DEBUG, plus arrays of
 * features and software levels. Their types match the priority, featureFilter and
 * softwareLevelFilter fields of LogFilters. The arrays are plain Kotlin arrays, built once when
 * the companion is first used, and nothing in this file filters by them or reads them.
 */
package net.evvotec.sipdata.utils.log

class LoggerParameters {
    companion object {
        val defaultPriority = ILoggerFactory.LogPriority.DEBUG
        /**
         * Lists 54 features, grouped by how AppFeature nests them. Meetings.Tag is the only entry
         * written as a call, Tag(), not as a plain reference, so that element is produced when the
         * array is built. Order matters wherever arrays are compared by content, as
         * LogFilters.equals does.
         */
        val features: Array<AppFeature> = arrayOf(
            AppFeature.Common,
            AppFeature.Authentication,
            AppFeature.User.Session,
            AppFeature.User.Main,
            AppFeature.User.Meetings,
            AppFeature.User.Meetings.Tag(),
            AppFeature.User.Meetings.Settings,
            AppFeature.User.Presence,
            AppFeature.User.Presence.StatusMessage,
            AppFeature.User.Calls,
            AppFeature.User.Calls.VoiceMail,
            AppFeature.User.Calls.VoiceMail.Settings,
            AppFeature.User.SilentMode,
            AppFeature.User.CallerID,
            AppFeature.User.Messaging,
            AppFeature.User.Messaging.MessageStatus,
            AppFeature.User.Messaging.Data,
            AppFeature.User.Messaging.Search,
            AppFeature.User.Messaging.Attachments,
            AppFeature.User.Messaging.Reactions,
            AppFeature.User.Messaging.Mentions,
            AppFeature.User.Messaging.Unreads,
            AppFeature.User.Contacts,
            AppFeature.User.Contacts.AD,
            AppFeature.User.Contacts.AD.Sync,
            AppFeature.User.Contacts.AD.Data,
            AppFeature.User.Contacts.Personal,
            AppFeature.User.Contacts.Personal.Sync,
            AppFeature.User.Contacts.Personal.Data,
            AppFeature.User.Contacts.Yourself,
            AppFeature.User.Contacts.Presence,
            AppFeature.User.Contacts.Search,
            AppFeature.User.Features,
            AppFeature.User.Licenses,
            AppFeature.User.Device,
            AppFeature.User.Profile,
            AppFeature.User.Analytics,
            AppFeature.User.SmartReplies,
            AppFeature.Xmpp.Presence,
            AppFeature.Xmpp.Message,
            AppFeature.Xmpp.IQ,
            AppFeature.Xmpp.IQ.Recent,
            AppFeature.Xmpp.IQ.Mute,
            AppFeature.Xmpp.IQ.Mam,
            AppFeature.Xmpp.IQ.Psn,
            AppFeature.Xmpp.IQ.Pss,
            AppFeature.Xmpp.IQ.LastActivity,
            AppFeature.Xmpp.IQ.Federations,
            AppFeature.Xmpp.IQ.CompanySms,
            AppFeature.Xmpp.IQ.Channel,
            AppFeature.Xmpp.IQ.Reactions,
            AppFeature.Xmpp.Stat,
            AppFeature.Mic,
            AppFeature.Theme
        )
        /**
         * Lists 23 of the 27 levels in AppSoftwareLevel.levels, leaving out Wear, RawSIP, RawXMPP
         * and Database. Adding a level to AppSoftwareLevel does not add it here, so a level that
         * belongs in both lists has to be added to each.
         */
        val softwareLevels: Array<AppSoftwareLevel> = arrayOf(
            AppSoftwareLevel.App,
            AppSoftwareLevel.Service,
            AppSoftwareLevel.Broadcast,
            AppSoftwareLevel.UI.Presenter,
            AppSoftwareLevel.UI.View,
            AppSoftwareLevel.UI.Navigation,
            AppSoftwareLevel.UI.Notification,
            AppSoftwareLevel.Repository,
            AppSoftwareLevel.DataSource.Network.State,
            AppSoftwareLevel.DataSource.Network.Protocol.HTTPS,
            AppSoftwareLevel.DataSource.Network.Protocol.SIP,
            AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
            AppSoftwareLevel.DataSource.Storage,
            AppSoftwareLevel.DataSource.Cache,
            AppSoftwareLevel.DataSource.File,
            AppSoftwareLevel.DataSource.License,
            AppSoftwareLevel.DataSource.SharedPrefs,
            AppSoftwareLevel.DataSource.AccountPrefs,
            AppSoftwareLevel.DataSource.FirebaseRemoteConfig,
            AppSoftwareLevel.DataSource.Device,
            AppSoftwareLevel.Domain,
            AppSoftwareLevel.DI,
            AppSoftwareLevel.Utils
        )
    }
}
