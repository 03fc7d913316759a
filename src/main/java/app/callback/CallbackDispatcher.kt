package app.callback

import am.webrtc.RTCStatsCollectorCallback
import am.webrtc.RTCStatsReport

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.view.MenuItem

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.core.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.fragment.app.e
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.preference.Preference
import androidx.transition.Transition

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import external.sdk.pendo.io.mozilla.javascript.Context
import external.sdk.pendo.io.mozilla.javascript.ContextAction
import external.sdk.pendo.io.mozilla.javascript.Script
import external.sdk.pendo.io.mozilla.javascript.optimizer.OptRuntime

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer

import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.Date

import kotlinx.coroutines.channels.ProducerScope

import net.evvotec.anymeeting.common.ui.PermissionActions
import net.evvotec.anymeeting.common.ui.dispatchPermissionResult
import net.evvotec.anymeeting.common.ui.settings.SettingsDebugContentFragment
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.RtcPeer
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.ChatStateManager
import net.evvotec.sip.data.datasource.xmpp.managers.archive.XmamManager
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.ChatWrapper
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.repository.messaging.ChatRepository
import net.evvotec.sip.data.utils.media.compression.image.MmsImageCompressor
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.model.messaging.attachments.AttachmentCompressException
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.fragments.ContactsFragment
import net.evvotec.sip.ui.fragments.NewSmsChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.views.IVoicemailView

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension

import rx.exceptions.Exceptions
import rx.functions.Action1

/**
 * Shared implementation of several callback interfaces.
 * The [kind] discriminator selects which behaviour a method with several cases runs.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : FlowableOnSubscribe<Any?>,
    TextRangeScopeMeasurePolicy,
    ListenerSet.Event<AnalyticsListener>,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    CancellationSignal.OnCancelListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    ContextAction,
    ActivityResultCallback<Any?>,
    Preference.OnPreferenceClickListener,
    RTCStatsCollectorCallback,
    Action1<Any?>,
    XmppConnectionGuard.ThrowableFunction<Any?>,
    Consumer<Any?>,
    ItemChooserDialog.IItemChooseListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Kind is always 11 here and time is not stored. Kind 11 reaches the else branch of
     * invoke(listener), which passes payload untyped to b.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, payload: Any?, time: Long) : this(11, eventTime, payload)

    @Throws(IOException::class)
    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        val source = target as String
        val mime = payload as MmsImageCompressor

        // EXIF is read before the file is overwritten, because JPEG output from Bitmap.compress
        // carries no EXIF; only the orientation is copied back at the end.
        val exif = ExifInterface(source)
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        val decodedBitmap = BitmapFactory.decodeFile(source, options)
        var compressedStream: ByteArrayOutputStream? = null
        var outputStream: FileOutputStream? = null
        var rate = 100

        try {
            compressedStream = ByteArrayOutputStream()
            decodedBitmap.compress(Bitmap.CompressFormat.JPEG, rate, compressedStream)
            var size = compressedStream.toByteArray().size

            // 819200 bytes (800 KiB) is the size limit for the compressed image
            while (size > 819200 && rate > 10) {
                compressedStream.reset()
                rate -= 10
                decodedBitmap.compress(Bitmap.CompressFormat.JPEG, rate, compressedStream)
                size = compressedStream.toByteArray().size
                // Progress is the limit as a percentage of the current size, capped at 100. For
                // example, 1,638,400 bytes gives 819200 / 1638400 * 100 = 50.
                val progress = (819200.0 / size * 100).toInt()
                emitter.onNext(progress.takeIf { it <= 100 } ?: 100)
            }

            size = compressedStream.toByteArray().size
            // At this point quality is 10, or the size already fits. An oversized result is
            // reported as an error before the source file is touched.
            if (size > 819200) {
                val message = "Can't compress image. quality: " + rate + ", currentSize: " + size + ", maxSize: 819200"
                throw AttachmentCompressException(message)
            }

            // This overwrites the source file in place. It happens only after the size check has
            // passed, so a failed compression leaves the original intact.
            outputStream = FileOutputStream(source, false)
            compressedStream.writeTo(outputStream)

            val savedAttributes = ExifInterface(source)
            savedAttributes.setAttribute(ExifInterface.TAG_ORIENTATION, exif.getAttribute(ExifInterface.TAG_ORIENTATION))
            savedAttributes.saveAttributes()
            emitter.onComplete()
        } catch (e: AttachmentCompressException) {
            emitter.onError(e)
        } finally {
            // Close failures are only logged, because the emitter has already completed or errored
            // by now.
            try {
                outputStream?.close()
                compressedStream?.close()
            } catch (e: IOException) {
                mime.logger.value.logThrowable(e, null)
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 14 forwards the payload to c.g. Any other kind treats the payload as a map of
            // String keys to Int counts.
            14 -> (target as Uploader).c.g(payload as Iterable<Nothing>)
            else -> {
                val uploader = target as Uploader
                val droppedEvents = payload as HashMap<*, *>

                for ((key, value) in droppedEvents.entries) {
                    val eventsCount = (value as Int).toLong()
                    // Each entry is recorded as a dropped-event count with reason INVALID_PAYLOD.
                    uploader.i.n(eventsCount, LogEventDropped.Reason.INVALID_PAYLOD, key as String?)
                }
            }
        }
        // The result is always null.
        return null
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsDebugContentFragment.onDebugInfoClick(target as Preference?, payload as SettingsDebugContentFragment?, preference)
    }

    override fun accept(o: Any?) {
        val messageWasRead = o as Boolean
        val chatRepository = target as ChatRepository
        val message = payload as Message

        // The incoming Boolean is cast but the event is always SIMPLE, whatever its value.
        chatRepository.f.onNext(UpdateMessageEvent(message, UpdateMessageEvent.UpdateMessageType.SIMPLE))
    }

    override fun call(o: Any?) {
        val connectionWrapper = payload as ChatWrapper
        // Casts fail fast on arguments of an unexpected type
        o as Long
        target as ChatStateManager

        try {
            val messageWithChatStateExtension = org.jivesoftware.smack.packet.Message()
            // The message sent carries only a composing chat state extension.
            messageWithChatStateExtension.addExtension(ChatStateExtension(ChatState.composing))
            connectionWrapper.send(messageWithChatStateExtension)
        } catch (e: SmackException.NotConnectedException) {
            throw Exceptions.a(e)
        } catch (e: InterruptedException) {
            throw Exceptions.a(e)
        }
    }

    override fun onActivityResult(o: Any?) {
        dispatchPermissionResult(target as PermissionActions?, payload as Fragment?, o as MutableMap<String?, Boolean?>?)
    }

    override fun invoke(listener: AnalyticsListener, set: FlagSet) {
        // The raw FlagSet is combined with the collector's Y into Events before onEvents runs.
        val events = AnalyticsListener.Events(set, (target as DefaultAnalyticsCollector).Y)
        listener.onEvents(payload as Player, events)
    }

    override fun onItemChosen(iSerializableListItem: Serializable) {
        when (kind) {
            // Kind 27 picks a phone for ContactsFragment. Every other kind goes to
            // NewSmsChannelParticipantsFragment.
            27 -> ContactsFragment.selectPhoneForContact(target as ContactsFragment?, payload as UiContact?, iSerializableListItem as UiPhone?)
            else -> NewSmsChannelParticipantsFragment.onNumberSelected(target as NewSmsChannelParticipantsFragment?, payload as UiContact?, iSerializableListItem as UiPhone?)
        }
    }

    @Throws(XmppOperationException::class)
    override fun apply(connection: AbstractXMPPConnection): Any? {
        return when (kind) {
            24 -> {
                val count = payload as Int?
                val wrapper = target as CommonXmppLibWrapper
                try {
                    wrapper.recentManager.requestBusinessRecent(count)
                } catch (e: Exception) {
                    // Only InterruptedException, XMPPException and SmackException are converted;
                    // anything else is rethrown unchanged. The original exception is only logged,
                    // and the thrown error carries a NotConnectedException as its cause.
                    if (e !is InterruptedException && e !is XMPPException && e !is SmackException) throw e
                    wrapper.logger.logError(e, "requestBusinessRecent() failed", null)
                    throw XmppOperationException(
                        "requestBusinessRecent() failed",
                        SmackException.NotConnectedException(null)
                    )
                }
            }

            else -> {
                val entity = payload as MessageEntity
                val wrapper = target as CommonXmppLibWrapper
                try {
                    val archiveResult = XmamManager.obtain(connection).requestReceipt(entity.stanzaId)
                    // A missing receipt or one not archived yields false. An archived message
                    // takes the archive timestamp and is saved before true is returned.
                    if (archiveResult == null || !archiveResult.isArchived) {
                        false
                    } else {
                        val logger = wrapper.logger
                        logger.d("[Message was already archived,\n" + logger.describe(entity), null)
                        entity.timestamp = archiveResult.timestamp
                        wrapper.messageStore.save(entity)
                        true
                    }
                } catch (e: Exception) {
                    // These four failure types are wrapped with the original as cause. Every other
                    // exception is rethrown unchanged.
                    if (e !is SmackException.NoResponseException &&
                        e !is XMPPException.XMPPErrorException &&
                        e !is SmackException.NotConnectedException &&
                        e !is InterruptedException
                    ) throw e
                    throw XmppOperationException("checkMessageArchived() failed", e)
                }
            }
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            // Kinds 2 to 10 each fix the payload type. Any other kind, including 11, falls through
            // to b with the raw payload.
            2 -> listener.r(target as AnalyticsListener.EventTime?, payload as Exception?)
            3 -> listener.onPlaybackParametersChanged(target as AnalyticsListener.EventTime?, payload as PlaybackParameters?)
            4 -> listener.onTracksChanged(target as AnalyticsListener.EventTime?, payload as Tracks?)
            5 -> listener.L(target as AnalyticsListener.EventTime?, payload as MediaLoadData?)
            6 -> listener.onAudioAttributesChanged(target as AnalyticsListener.EventTime?, payload as AudioAttributes?)
            7 -> listener.j(target as AnalyticsListener.EventTime?, payload as DecoderCounters?)
            8 -> listener.onMetadata(target as AnalyticsListener.EventTime?, payload as Metadata?)
            9 -> listener.g(target as AnalyticsListener.EventTime?, payload as PlaybackException?)
            10 -> listener.onVideoSizeChanged(target as AnalyticsListener.EventTime?, payload as VideoSize?)
            else -> listener.b(target as AnalyticsListener.EventTime?, payload)
        }
    }

    /**
     * The transition is cancelled first. The payload must be non-null, or the !! throws after the
     * cancel has already happened.
     */
    override fun onCancel() {
        (target as Transition).cancel()
        (payload as e?)!!.run()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return VoicemailFragment.onMoreActionsItemSelected(target as VoicemailFragment?, payload as IVoicemailView.Item?, item)
    }

    override fun onStatsDelivered(rtcStatsReport: RTCStatsReport) {
        val peer = payload as RtcPeer
        // A failure while serializing the report sends null instead of failing the callback.
        val statsJson = runCatching { RtcPeer.reportToJson(peer, rtcStatsReport).toString() }.getOrNull()
        val channel = target as ProducerScope<String?>
        // trySend does not suspend and its result is ignored. Closing right after means the
        // collector gets at most one value per delivery.
        channel.trySend(statsJson)
        channel.close(null)
    }

    override fun run(context: Context): Any? {
        return OptRuntime.a(target as Array<String>?, payload as Script?, context)
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 16 and 17 go to ConfigFetchHandler, with a header map and a Date as payload
        // respectively. Every other kind goes to ConfigRealtimeHttpClient with a Task payload.
        return when (kind) {
            16 -> ConfigFetchHandler.d(target as ConfigFetchHandler?, payload as HashMap<String, String>?, task)
            17 -> ConfigFetchHandler.c(target as ConfigFetchHandler?, payload as Date?, task)
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient?, payload as Task<*>?, task)
        }
    }
}
