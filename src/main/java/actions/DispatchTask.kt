/*
 * Carries a target object, an argument and an integer selector so that one Runnable class can hold
 * many unrelated deferred calls, and run() performs the one that the selector picks. Each branch
 * casts target and argument to the types it expects, so a mismatched pair fails only when run()
 * executes, not at construction. Some branches change state on the target, such as tags, surfaces
 * or processor fields. Others forward to a callback or helper, or to connection listeners and
 * logging. No state is kept between runs beyond the three constructor fields, and any selector
 * outside 0 to 28 is handled as a stanza delivered to a listener.
 */
package actions

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.view.Surface
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric

import java.util.logging.Level

import app.callbacks.LambdaDispatcher

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.VideoPublishProcessor
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.ITextureFilter
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.segmentation.PortraitNetWorker
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupStatusLayout
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupTitleLayout
import net.evvotec.sip.ui.fragments.CallFragment
import net.evvotec.sip.ui.fragments.IncomingCallFragment
import net.evvotec.sip.ui.fragments.SuggestionsPagerFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.mvp.model.chat.LoadingProgress

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.ErrorIQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.StreamError

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * The selector is read once and exactly one branch runs. Branches that cast to a non-null type
     * throw if target or argument is null, while branches that cast to a nullable type pass null
     * on to the callee.
     */
    override fun run() {
        when (kind) {
            0 -> sdk.pendo.io.z8.a_2.c(
                target as sdk.pendo.io.h8.b?,
                argument as sdk.pendo.io.z8.a_2?
            )
            1 -> {
                val viewTransition = target as ViewTransition
                val viewArray = argument as Array<View>
                // A tag id of -1 means the transition has no tag to set. Otherwise each view gets
                // the current System.nanoTime value under that id.
                if (viewTransition.mSetsTag != -1) {
                    for (view in viewArray) {
                        view.setTag(viewTransition.mSetsTag, System.nanoTime())
                    }
                }
                // The clear runs after the set, so if both ids are the same, each view ends up
                // with null under that id.
                if (viewTransition.mClearsTag != -1) {
                    for (view in viewArray) {
                        view.setTag(viewTransition.mClearsTag, null)
                    }
                }
            }
            // Hands the loaded Typeface to the font callback. A null argument fails the non-null
            // cast before the callback is reached.
            2 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(
                argument as Typeface
            )
            3 -> {
                val dispatchQueue = target as DispatchQueue
                val runnable = argument as Runnable
                // offer returns false instead of blocking when the queue cannot take the runnable,
                // and that case is turned into an exception so the runnable is never dropped
                // silently.
                if (!dispatchQueue.queue.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }
            4 -> {
                // The observer's current network type is read at run time, not when the task was
                // created.
                val networkType = (target as NetworkTypeObserver).networkType
                (argument as androidx.media3.exoplayer.upstream.b).a(networkType)
            }
            // The !! throws NullPointerException when the dispatcher has no listener. The argument
            // is the released decoder's name.
            5 -> (target as AudioRendererEventListener.EventDispatcher).listener!!.onAudioDecoderReleased(
                argument as String
            )
            6 -> (target as AudioSink.Listener).b(
                argument as AudioSink.AudioTrackConfig
            )
            // Both old values are captured before the fields are overwritten, so they can still be
            // released at the end. On the first swap both are null and nothing is released.
            7 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surfaceTexture = sphericalGLSurfaceView.surfaceTexture
                val surface: Surface? = sphericalGLSurfaceView.surface
                val surfaceTexture2 = argument as android.graphics.SurfaceTexture
                // A new Surface is built around the incoming texture and stored before any
                // listener is called, so a listener that reads the view's fields sees the new
                // pair.
                val surface2 = Surface(surfaceTexture2)
                sphericalGLSurfaceView.surfaceTexture = surfaceTexture2
                sphericalGLSurfaceView.surface = surface2
                // Every registered listener receives the new surface. The old texture and surface
                // are released only after all listeners have been given the replacement.
                val iterator = sphericalGLSurfaceView.videoSurfaceListeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().A(surface2)
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
            }
            8 -> {
                val multiInstanceInvalidationClient = target as MultiInstanceInvalidationClient
                // The array is spread into the vararg call, and an empty array passes no table
                // names.
                multiInstanceInvalidationClient.invalidationTracker.notifyObserversByTableNames(*(argument as Array<String>))
            }
            9 -> {
                val runnable = target as Runnable
                val transactionExecutor = argument as TransactionExecutor
                // The finally block makes scheduleNext run even when the runnable throws, so the
                // executor moves on to its next task. The exception still propagates out of run().
                try {
                    runnable.run()
                } finally {
                    transactionExecutor.scheduleNext()
                }
            }
            10 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                // The false argument to jobFinished asks the job scheduler not to reschedule this
                // job.
                val jobParameters = argument as JobParameters?
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            11 -> DefaultFirebaseAppCheck.e(
                target as DefaultFirebaseAppCheck,
                argument as TaskCompletionSource<*>?
            )
            12 -> DefaultFirebaseAppCheck.a(
                target as DefaultFirebaseAppCheck,
                argument as AppCheckToken?
            )
            13 -> UserMetadata.b(
                target as UserMetadata,
                argument as List<*>?
            )
            14 -> DeviceCacheManager.a(
                target as DeviceCacheManager,
                argument as Context?
            )
            15 -> AppStartTrace.a(
                target as AppStartTrace,
                argument as TraceMetric.Builder?
            )
            // Counts the characters of timeText before the ellipsis on the first line, then adds 6
            // and another 2 when reserveSpace is set. For example, an ellipsis start of 10 with
            // reserveSpace true gives 10 + 6 + 2 = 18, which is passed to the dispatcher.
            16 -> {
                val huntGroupStatusLayout = target as HuntGroupStatusLayout
                val binding = huntGroupStatusLayout.binding
                val binding2 = binding.timeText
                val i = binding2.getLayout().getEllipsisStart(0)
                val length = binding2.getText().subSequence(0, i).length + 6 +
                    (if (huntGroupStatusLayout.reserveSpace) 2 else 0)
                (argument as LambdaDispatcher).invoke(length)
            }
            // Same measurement on statusText but with no padding, so an ellipsis start of 10
            // passes exactly 10.
            17 -> {
                val binding3 = (target as HuntGroupTitleLayout).binding
                val binding5 = binding3.statusText
                val i2 = binding5.getLayout().getEllipsisStart(0)
                val length = binding5.getText().subSequence(0, i2).length
                (argument as LambdaDispatcher).invoke(length)
            }
            18 -> {
                val videoPublishProcessor = target as VideoPublishProcessor
                // A null argument clears the processor's worker instead of setting one.
                videoPublishProcessor.portraitNetWorker = argument as PortraitNetWorker?
            }
            19 -> {
                val videoPublishProcessor2 = target as VideoPublishProcessor
                // A null argument clears the texture filter in the same way.
                videoPublishProcessor2.textureFilter = argument as ITextureFilter?
            }
            // This and the following fragment branches only forward to static helpers, and their
            // nullable casts let a null argument through unchanged.
            20 -> CallFragment.onListChanged(
                target as CallFragment,
                argument as List<*>?
            )
            21 -> CallFragment.runOnInjectedDependenciesAction(
                target as CallFragment,
                argument as Runnable?
            )
            22 -> CallFragment.runNetworkQualityWarning(
                target as CallFragment,
                argument as CallQuality?
            )
            23 -> IncomingCallFragment.onCallStateUpdated(
                target as IncomingCallFragment,
                argument as CallState?
            )
            24 -> SuggestionsPagerFragment.applySuggestions(
                target as SuggestionsPagerFragment,
                argument as List<*>?
            )
            25 -> ChatFragment.onListChanged(
                target as ChatFragment,
                argument as List<*>?
            )
            26 -> ChatFragment.showProgressDialog(
                target as ChatFragment,
                argument as LoadingProgress?
            )
            27 -> {
                val abstractXMPPConnection = target as AbstractXMPPConnection
                val exc = argument as Exception?
                if (exc !is XMPPException.StreamErrorException || exc.streamError.condition != StreamError.Condition.not_authorized || !abstractXMPPConnection.K) {
                    AbstractXMPPConnection.LOGGER.log(Level.WARNING, "Connection $abstractXMPPConnection closed with error", exc)
                } else {
                    AbstractXMPPConnection.LOGGER.log(Level.FINE, "Connection closed with not-authorized stream error after it was already authenticated. The account was likely deleted/unregistered on the server")
                }
                // Each listener is called in its own try block, so one listener that throws is
                // logged at SEVERE and the remaining listeners are still notified.
                for (connectionListener in abstractXMPPConnection.connectionListeners) {
                    try {
                        connectionListener.connectionClosedOnError(exc)
                    } catch (e: Exception) {
                        AbstractXMPPConnection.LOGGER.log(Level.SEVERE, "Error in listener while closing connection", e)
                    }
                }
            }
            28 -> {
                val errorIQ = argument as ErrorIQ?
                val abstractXMPPConnection = target as AbstractXMPPConnection
                // Only InterruptedException and NotConnectedException are caught and logged here.
                // Any other exception from the send propagates out of run().
                try {
                    abstractXMPPConnection.y(errorIQ)
                } catch (e: InterruptedException) {
                    AbstractXMPPConnection.LOGGER.log(Level.WARNING, "Exception while sending error IQ to unkown IQ request", e)
                } catch (e: SmackException.NotConnectedException) {
                    AbstractXMPPConnection.LOGGER.log(Level.WARNING, "Exception while sending error IQ to unkown IQ request", e)
                }
            }

            else -> {
                // Reached for every selector not matched above.
                val stanzaListener = target as StanzaListener
                val stanza = argument as Stanza?
                try {
                    // NotConnectedException is caught before the general Exception because it is a
                    // subclass and would otherwise be handled as SEVERE. Any exception from the
                    // listener is logged and never leaves run().
                    stanzaListener.processStanza(stanza)
                } catch (e2: SmackException.NotConnectedException) {
                    AbstractXMPPConnection.LOGGER.log(Level.WARNING, "Got not connected exception, aborting", e2)
                } catch (e3: Exception) {
                    AbstractXMPPConnection.LOGGER.log(Level.SEVERE, "Exception in packet listener", e3)
                }
            }
        }
    }
}
