/*
 * Produces a value on demand for one of seventeen numbered slots, chosen by type in invoke(), and
 * builds or fetches the value anew on every call instead of caching it. The slots cover a fragment
 * instance, fixed name and enum lists, Rx schedulers over the app's shared executors, a one-value
 * Single, a logger with its appenders removed, a Typography and three formats. Any type outside 0
 * to 16 throws IllegalStateException, so callers must pass a selector in range.
 */
package net.evvotec.sip.ui.fragments.main

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daldevo.unidroid.core.Typography
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.createFormat
import net.evvotec.sip.utils.Executors
import net.evvotec.sip.utils.ui.CallCommandDefiner
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.internal.schedulers.ExecutorScheduler

/**
 * Supplies one of several default values; [type] selects which.
 */
class FeatureDefaultsSupplier(val type: Int) : Function0<Any> {

	override fun invoke(): Any {
		when (type) {
			0 -> return MeetingsFragment.newInstance()
			// Returns a read-only List holding the two names in this order.
			1 -> return arrayOf("ContactsFragment", "MeetingsFragment").toList()
			2 -> return FirebaseCrashlytics.getInstance()
			// Cases 3 to 5 wrap the shared io, computation and single executors as RxJava 3
			// schedulers. Each call yields a new Scheduler object over the same executor, so work
			// from every such scheduler shares that executor's threads.
			3 -> return Schedulers.from(Executors.ioExecutor)
			4 -> return Schedulers.from(Executors.computationExecutor)
			5 -> return Schedulers.from(Executors.singleExecutor)
			// Cases 6 to 8 wrap the same three executors for the older rx package, so both Rx
			// generations schedule onto one pool of each kind.
			6 -> return ExecutorScheduler(Executors.ioExecutor)
			7 -> return ExecutorScheduler(Executors.computationExecutor)
			8 -> return ExecutorScheduler(Executors.singleExecutor)
			// The value of a Single.just is fixed at creation, and it emits DoBlindTransfer to
			// every subscriber at once without involving a scheduler.
			9 -> return Single.just(CallCommandDefiner.Command.DoBlindTransfer)
			10 -> {
				// Tag is constructed anew on each call while the other entries are used as they
				// are, so two invocations return arrays that differ in that one element's
				// identity.
				val tag = AppFeature.User.Meetings.Tag()
				return arrayOf<AppFeature>(
					AppFeature.Common, AppFeature.Authentication, AppFeature.User.Session,
					AppFeature.User.Main, AppFeature.User.Meetings, tag,
					AppFeature.User.Meetings.Settings, AppFeature.User.Presence,
					AppFeature.User.Presence.StatusMessage, AppFeature.User.FmFm,
					AppFeature.User.FmFm.Settings, AppFeature.User.Calls, AppFeature.User.Calls.VoiceMail,
					AppFeature.User.Calls.VoiceMail.Settings, AppFeature.User.SilentMode,
					AppFeature.User.CallerID, AppFeature.User.Messaging,
					AppFeature.User.Messaging.MessageStatus, AppFeature.User.Messaging.Data,
					AppFeature.User.Messaging.Search, AppFeature.User.Messaging.Attachments,
					AppFeature.User.Messaging.Reactions, AppFeature.User.Messaging.Mentions,
					AppFeature.User.Messaging.Unreads, AppFeature.User.GroupMMS, AppFeature.User.Contacts,
					AppFeature.User.Contacts.AD, AppFeature.User.Contacts.AD.Sync,
					AppFeature.User.Contacts.AD.Data, AppFeature.User.Contacts.Personal,
					AppFeature.User.Contacts.Personal.Sync, AppFeature.User.Contacts.Personal.Data,
					AppFeature.User.Contacts.Mobile, AppFeature.User.Contacts.Mobile.Sync,
					AppFeature.User.Contacts.Mobile.Data, AppFeature.User.Contacts.ConfBridge,
					AppFeature.User.Contacts.ConfBridge.Sync, AppFeature.User.Contacts.ConfBridge.Data,
					AppFeature.User.Contacts.FavoritesAndPPNs,
					AppFeature.User.Contacts.FavoritesAndPPNs.Sync,
					AppFeature.User.Contacts.FavoritesAndPPNs.Data, AppFeature.User.Contacts.Yourself,
					AppFeature.User.Contacts.Presence, AppFeature.User.Contacts.Search,
					AppFeature.User.Features, AppFeature.User.Licenses, AppFeature.User.Device,
					AppFeature.User.ReleaseNotes, AppFeature.User.Profile, AppFeature.User.Analytics,
					AppFeature.User.Analytics.Pendo, AppFeature.User.Analytics.FireFlow,
					AppFeature.User.SmartReplies, AppFeature.Xmpp.Presence, AppFeature.Xmpp.Message,
					AppFeature.Xmpp.IQ, AppFeature.Xmpp.IQ.Recent, AppFeature.Xmpp.IQ.Mute,
					AppFeature.Xmpp.IQ.Mam, AppFeature.Xmpp.IQ.Psn, AppFeature.Xmpp.IQ.Pss,
					AppFeature.Xmpp.IQ.LastActivity, AppFeature.Xmpp.IQ.Ping,
					AppFeature.Xmpp.IQ.Federations, AppFeature.Xmpp.IQ.CompanySms,
					AppFeature.Xmpp.IQ.Roster, AppFeature.Xmpp.IQ.Channel, AppFeature.Xmpp.IQ.Reactions,
					AppFeature.Xmpp.Stat, AppFeature.Mic, AppFeature.Theme
				)
			}
			// Array order follows the literal, from App through Utils, and any caller that indexes
			// into it relies on that order.
			11 -> return arrayOf<AppSoftwareLevel>(
				AppSoftwareLevel.App, AppSoftwareLevel.Service,
				AppSoftwareLevel.Broadcast, AppSoftwareLevel.UI.Presenter, AppSoftwareLevel.UI.View,
				AppSoftwareLevel.UI.Navigation, AppSoftwareLevel.UI.Notification,
				AppSoftwareLevel.Repository, AppSoftwareLevel.DataSource.Network.State,
				AppSoftwareLevel.DataSource.Network.Protocol.HTTPS,
				AppSoftwareLevel.DataSource.Network.Protocol.SIP,
				AppSoftwareLevel.DataSource.Network.Protocol.RawSIP,
				AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
				AppSoftwareLevel.DataSource.Network.Protocol.RawXMPP,
				AppSoftwareLevel.DataSource.Database, AppSoftwareLevel.DataSource.Storage,
				AppSoftwareLevel.DataSource.Cache, AppSoftwareLevel.DataSource.File,
				AppSoftwareLevel.DataSource.License, AppSoftwareLevel.DataSource.SharedPrefs,
				AppSoftwareLevel.DataSource.AccountPrefs,
				AppSoftwareLevel.DataSource.FirebaseRemoteConfig, AppSoftwareLevel.DataSource.Device,
				AppSoftwareLevel.Domain, AppSoftwareLevel.DI, AppSoftwareLevel.Utils
			)
			12 -> {
				// The cast assumes SLF4J is bound to logback; with any other binding it throws
				// ClassCastException.
				val logger = org.slf4j.LoggerFactory.getLogger(LoggerFactory.loggerName()) as ch.qos.logback.classic.Logger
				// Detaching and stopping removes only the appenders attached directly to this
				// logger, so it starts with none. Output can still reach ancestor appenders if
				// additivity is on.
				logger.detachAndStopAllAppenders()
				return logger
			}
			13 -> return Typography()
			// Cases 14 to 16 differ only in the integer passed to createFormat.
			14 -> return createFormat(0)
			15 -> return createFormat(2)
			16 -> return createFormat(3)
			else -> throw IllegalStateException("No LocalUnidroidLogger provided")
		}
	}
}
