/*
 * Dispatches many kinds of callback through one class: it holds a target object and an integer ID,
 * and implements several listener interfaces so that one instance can be passed wherever any of
 * them is expected. Every callback method casts the target, and for c and accept also the
 * argument, to the types implied by the method and the ID, then forwards to a method of that
 * target or to a static helper. The two constructor values are the only state, and if the ID and
 * target type disagree the casts throw ClassCastException.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import app.callbacks.LambdaDispatcher
import external.sdk.pendo.io.yoyo.YoYo
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.util.logging.Logger
import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppStandardConnection
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.mvp.presenters.channels.search.ChannelsSearchCallback
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter
import net.evvotec.sip.utils.io.GreetingPlayer
import net.evvotec.sip.utils.log.LogHelper
import org.jivesoftware.smack.NonzaCallback
import org.jivesoftware.smack.packet.Nonza
import org.jivesoftware.smack.sasl.packet.SaslNonza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.xml.SmackXmlParser
import org.jivesoftware.smack.xml.XmlPullParserException
import org.json.JSONObject
import rx.functions.Action1
import sdk.pendo.io.actions.GuidesManager
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.PendoFloatingVisualGuideManager
import sdk.pendo.io.actions.VisualAnimationManager
import sdk.pendo.io.actions.VisualGuide
import sdk.pendo.io.activities.PendoGateActivity
import sdk.pendo.io.d6.e
import sdk.pendo.io.h9.k0
import sdk.pendo.io.models.GuideModel
import sdk.pendo.io.models.GuideStatus
import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView

/**
 * Dispatches callbacks to their targets according to the callback ID.
 */
class CallbackDispatcher(val target: Any, val callbackId: Int) :
    DurationPickerDialog.ICallback, Action1<Animator>, Consumer<Any?>, NonzaCallback.NonzaListener,
    e, PendoFloatingVisualGuideView.OnFloatingGuideListener, YoYo.AnimatorCallback {

    /**
     * Selects the branch by callbackId alone: IDs 1 and 3 forward result unchanged, 2 and 4 treat
     * it as a failure, 6 forwards to LambdaDispatcher, and every other ID (5, for example) falls
     * to the else branch, which requires a LogHelper target.
     */
    override fun c(result: Any?) {
        when (callbackId) {
            1 -> (target as ChannelsSearchCallback).invoke(result)
            2 ->
                with(target as FoundChannelsPresenter) {
                    val throwable = result as Throwable
                    logger.logThrowable(throwable, null)
                    isInSearchMode = true
                    // The header is kept only when there are filtered channels under it; with an
                    // empty list topHeader becomes null.
                    topHeader = if (filteredChannels.isNotEmpty()) {
                        startedHeader
                    } else {
                        null
                    }
                    updateFooter()
                    refreshView(3)
                }

            3 -> (target as ChannelsSearchCallback).invoke(result)
            4 -> {
                val throwable = result as Throwable
                (target as ReleaseNotesPresenter).logger.value.logThrowableWithObject(
                    throwable,
                    "Release notes fetch was failed.",
                    null
                )
            }

            6 -> (target as LambdaDispatcher).invoke(result)
            else -> {
                // The result must be a Throwable here, so a non-error value reaching an unlisted
                // ID throws ClassCastException.
                val throwable = result as Throwable
                with(target as LogHelper) {
                    logFailed(
                        "MessagingDispatcherInteractor.getMessagingSettings()",
                        throwable,
                        null
                    )
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun a(nonza: Nonza?) {
        // This cast is the precondition: a null or any other Nonza type throws before the
        // connection is touched.
        nonza as SaslNonza.Success
        val logger: Logger = XMPPTCPConnection.D0
        try {
            // The statement cast smart-casts target, which lets the next line read the
            // connection's members.
            target as AnalyticsXmppStandardConnection
            // A new XML parser is set on the connection's reader once SASL succeeds
            target.k0.b_3 = SmackXmlParser.newXmlParser(target.s)
        } catch (e: XmlPullParserException) {
            // Wrapping the parser failure keeps this method within the IOException declared by
            // @Throws.
            throw IOException(e)
        }
    }

    override fun call(animator: Animator?) {
        VisualAnimationManager.d(target as VisualAnimationManager, animator)
    }

    /**
     * Routes by callbackId: 16, 9, 12, 13, 14, 15 and 5 have their own branches, and any other ID
     * passes t as a PendoCommand to the floating guide view. In branch 15 the argument comes first
     * and the target second.
     */
    override fun accept(t: Any?) {
        when (callbackId) {
            16 -> sdk.pendo.io.n8.c.e(target as sdk.pendo.io.n8.c, t as k0)
            9 -> GuidesManager.b(target as GuideModel, t as GuideStatus)
            12 -> VisualGuide.f(target as VisualGuide, t as sdk.pendo.io.f7.a_2)
            13 -> PendoGateActivity.g(target as PendoGateActivity, t as String)
            14 -> sdk.pendo.io.f9.a_2.h(target as JSONObject, t as Boolean)
            15 -> sdk.pendo.io.h9.c.b(t as Activity?, target as Intent)
            5 -> {
                // Smart-casts target so the two calls below can reach GreetingPlayer members.
                target as GreetingPlayer
                target.onError()
                target.reset()
            }

            else -> PendoFloatingVisualGuideView.b(
                target as PendoFloatingVisualGuideView,
                t as PendoCommand
            )
        }
    }

    /**
     * Passes the picked duration in seconds to the fragment's static helper, with the fragment as
     * the first argument.
     */
    override fun onDurationSet(seconds: Int) {
        FmFmSettingsFragment.forwardTimeoutChosen(target as FmFmSettingsFragment, seconds)
    }

    override fun onShowFailed(floatingGuideView: PendoFloatingVisualGuideView?) {
        PendoFloatingVisualGuideManager.a(
            target as PendoFloatingVisualGuideManager,
            floatingGuideView
        )
    }

}
