/*
 * Runs one of many unrelated deferred actions against a single target object, picking the action
 * by the integer type given at construction. Callers must pair a target with the type code whose
 * branch expects that class, because run casts target directly and a mismatched pair fails with
 * ClassCastException. Type 15 is the only one with its own constructor and simply invokes a
 * function. The longest branch, type 1, compares the current content-capture semantics nodes
 * against a stored snapshot, reports text that is new or changed, and then rebuilds that snapshot.
 * Most other branches make one or a few calls on their target, some guarded by a state check.
 */
package androidx.compose.material.ripple

import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.widget.EditText
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.view.ViewPostRunnable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveDataPublisher
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.adapter.SwitchingDelegate
import app.media.MultiRoleCallback
import app.text.LogFormatter
import app.ui.listener.ViewActionListener
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations
import kotlin.collections.CollectionsKt
import kotlin.text.StringsKt
import net.evvotec.anymeeting.calendar.databinding.FragmentInviteAttendeesBinding
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.ScreenCapturerAndroidExt
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.ChatMessageListAdapter
import net.evvotec.anymeeting.meeting.ui.features.notes.view.NotesWebView
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookStorage
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeRepository
import net.evvotec.sip.service.ForegroundServiceDelegate
import net.evvotec.sip.service.WakeLockManager
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.ui.ConversationsActivity
import net.evvotec.sip.ui.IncomingCallActivity
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseTextItemViewHolder
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment

/**
 * Holds no state beyond the target and type code, so one instance can be posted or run repeatedly
 * and each run repeats the same branch on the same target.
 */
class SwitchRunnable(val target: Any, val type: Int) : Runnable {

    /**
     * Fixes the type at 15 so that run reaches the branch that just invokes the function; any
     * other code with a function target would fail its cast.
     */
    constructor(function: Function0<*>) : this(function, 15)

    override fun run() {

        when (type) {
            0 -> {
                RippleHostView.a(target as RippleHostView)
            }

            1 -> {
                // The whole branch does nothing unless c() returns true, so the snapshot in C0 and
                // D0 stays untouched on such runs.
                val accessibilityDelegate = target as AndroidContentCaptureManager
                if (!accessibilityDelegate.c()) {
                    return
                }

                val realOwner = accessibilityDelegate.f
                realOwner.w(true)
                // Both k and j are given the same freshly read root node and the previous root
                // copy in D0, before D0 is replaced at the end of this branch.
                accessibilityDelegate.k(
                    realOwner.getSemanticsOwner().a(),
                    accessibilityDelegate.D0
                )
                accessibilityDelegate.j(
                    realOwner.getSemanticsOwner().a(),
                    accessibilityDelegate.D0
                )
                // The current nodes come back as a hash map stored as three parallel arrays: a
                // holds metadata words, b holds int keys and c holds values, and one slot index
                // addresses all three.
                val newNodes = accessibilityDelegate.b()
                val keys2: IntArray = newNodes.b
                val bytes: LongArray = newNodes.a
                // The metadata scan below stops at this last group index; a metadata array of 4
                // words gives 2, so groups 0, 1 and 2 are visited.
                val size = bytes.size - 2
                // C0 holds the SemanticsNodeCopy snapshot written by the previous run's second
                // pass; this first pass only reads it, so it must finish before C0 is refilled.
                val oldNodes = accessibilityDelegate.C0

                // Walk the hash map's metadata groups; a byte below 0x80 marks an occupied slot.
                if (size >= 0) {
                    var i = 0
                    while (true) {
                        var curValue = bytes[i]
                        val foundLabeledNode: Boolean
                        // When this group test fails the whole group of eight slots is skipped
                        // without touching the key array.
                        foundLabeledNode =
                            ((curValue.inv() shl 7) and curValue and -9187201950435737472L) != -9187201950435737472L
                        if (foundLabeledNode) {
                            // Yields 8 for every group before the last and 7 for the last one:
                            // with size 2 and i 0, (0 - 2).inv() is 1 and shifts to 0, while with
                            // i 2, 0.inv() is -1 and shifts to 1.
                            val valueNodes = 8 - (i - size).inv().ushr(31)
                            for (slot in 0 until valueNodes) {
                                // Each slot's metadata sits in one byte of the word, lowest byte
                                // first; the shift at the end of each slot moves the next slot's
                                // byte into place.
                                if ((curValue and 255L) < 128L) {
                                    // The slot index is the group times eight plus the slot, so
                                    // group 1, slot 3 reads keys2[11].
                                    val gapIndex = (i shl 3) + slot
                                    val key3 = keys2[gapIndex]
                                    val old = oldNodes.c(key3) as SemanticsNodeCopy?
                                    val newNode2 = newNodes.c(key3) as SemanticsNodeWithAdjustedBounds?
                                    val node2 = newNode2?.a

                                    // A key present in the map without a usable node aborts the
                                    // whole run with NullPointerException, leaving C0 and D0 as
                                    // they were.
                                    if (node2 == null) {
                                        InlineClassHelperKt.c("no value for specified key")
                                        throw NullPointerException()
                                    } else {
                                        val config = node2.d
                                        val properties = config.f
                                        val id = node2.g

                                        // A node with no snapshot entry is new since the last run,
                                        // so its value for property u is reported without any
                                        // comparison.
                                        if (old == null) {
                                            val iterator = config.iterator()

                                            while (iterator.hasNext()) {
                                                val entry = iterator.next()
                                                if (entry.key == SemanticsProperties.u) {
                                                    val textList = properties.get(SemanticsProperties.u) as List<*>?
                                                    val text: AnnotatedString? =
                                                        if (textList != null) CollectionsKt.D(textList) as AnnotatedString? else null
                                                    val textValue = text.toString()
                                                    // Reporting needs API level 29 or later and a
                                                    // non-null A; on older devices or without A the node
                                                    // is still visited but nothing is sent.
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        val compat =
                                                            accessibilityDelegate.A
                                                        if (compat != null) {
                                                            val autofillId = compat.a(id)
                                                            // A node id that A cannot map aborts the run with
                                                            // NullPointerException rather than skipping that
                                                            // node.
                                                            if (autofillId == null) {
                                                                InlineClassHelperKt.c("Invalid content capture ID")
                                                                throw NullPointerException()
                                                            } else {
                                                                compat.c(autofillId, textValue)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            val iterator = config.iterator()

                                            while (iterator.hasNext()) {
                                                val entry = iterator.next()
                                                // An existing node is reported only when its derived
                                                // value differs by equals from the one in its
                                                // snapshot, so unchanged text sends nothing.
                                                if (entry.key == SemanticsProperties.u) {
                                                    val oldList = old.a.f.get(SemanticsProperties.u) as List<*>?
                                                    val oldText: AnnotatedString? =
                                                        if (oldList != null) CollectionsKt.D(oldList) as AnnotatedString? else null
                                                    val newList = properties.get(SemanticsProperties.u) as List<*>?
                                                    val newText: AnnotatedString? =
                                                        if (newList != null) CollectionsKt.D(newList) as AnnotatedString? else null
                                                    if (oldText != newText) {
                                                        val textValue = newText.toString()
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            val compat =
                                                                accessibilityDelegate.A
                                                            if (compat != null) {
                                                                val autofillId = compat.a(id)
                                                                if (autofillId == null) {
                                                                    InlineClassHelperKt.c("Invalid content capture ID")
                                                                    throw NullPointerException()
                                                                } else {
                                                                    compat.c(autofillId, textValue)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                curValue = curValue shr 8
                            }

                            if (valueNodes != 8) {
                                break
                            }
                        }

                        if (i == size) {
                            break
                        }

                        ++i
                    }
                }

                // From here C0 is rebuilt from the current map, so the next run compares against
                // the nodes seen now rather than the ones seen last time.
                oldNodes.d()
                val currentNodes = accessibilityDelegate.b()
                val ids = currentNodes.b
                val values = currentNodes.c
                val currentBytes = currentNodes.a

                val size1 = currentBytes.size - 2
                if (size1 >= 0) {
                    var i = 0
                    while (true) {
                        var curValue = currentBytes[i]
                        if (((curValue.inv() shl 7) and curValue and -9187201950435737472L) != -9187201950435737472L) {
                            val valueNodes = 8 - (i - size1).inv().ushr(31)
                            for (slot in 0 until valueNodes) {
                                if ((curValue and 255L) < 128L) {
                                    val gapIndex = (i shl 3) + slot
                                    val id = ids[gapIndex]
                                    // This pass reads values straight from the value array, so
                                    // unlike the first pass it expects a non-null
                                    // SemanticsNodeWithAdjustedBounds in every occupied slot.
                                    val newNode = values[gapIndex] as SemanticsNodeWithAdjustedBounds
                                    val copy = SemanticsNodeCopy(
                                        newNode.a,
                                        accessibilityDelegate.b()
                                    )
                                    // Each copy is stored under the same int id the first pass
                                    // used to look it up, which is what lets the next run find it
                                    // with c(key).
                                    oldNodes.i(id, copy)
                                }

                                curValue = curValue shr 8
                            }

                            if (valueNodes != 8) {
                                break
                            }
                        }

                        if (i == size1) {
                            break
                        }

                        ++i
                    }
                }

                // The root copy is taken after the pass above so that the next run's k and j calls
                // receive the same snapshot state C0 now reflects.
                accessibilityDelegate.D0 =
                    SemanticsNodeCopy(realOwner.getSemanticsOwner().a(), accessibilityDelegate.b())
                accessibilityDelegate.E0 = false
            }

            2 -> {
                val carousel = target as Carousel
                val layout = carousel.I0
                val duration = carousel.V0
                // The duration is set on I0 before J is called so that the transition J starts
                // uses V0.
                layout.setTransitionDuration(duration)

                // The comparison of U0 with H0 chooses which of N0 and O0 is passed to J; both
                // calls use the same duration.
                if (carousel.U0 < carousel.H0) {
                    carousel.I0.J(carousel.N0, duration)
                } else {
                    carousel.I0.J(carousel.O0, duration)
                }
            }

            3 -> {
                val liveDataSubscription = target as LiveDataPublisher.LiveDataSubscription
                // Y is cleared only while A is false; when A is true the run throws
                // NullPointerException instead.
                if (!liveDataSubscription.A) {
                    liveDataSubscription.Y = null
                } else {
                    throw NullPointerException()
                }
            }

            4 -> {
                val processor = target as ProcessLifecycleOwner
                val registry: LifecycleRegistry = processor.Z

                // The pause check runs first, so when s and f are both 0 a single run sets A,
                // dispatches ON_PAUSE and then ON_STOP.
                if (processor.s == 0) {
                    processor.A = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }

                // ON_STOP needs A, which either the branch above set in this run or an earlier run
                // left set; with f at 0 but A false nothing is dispatched.
                if (processor.f == 0 && processor.A) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    processor.X = true
                }
            }

            5 -> {
                // The target is a Throwable here, and running this action always throws, wrapping
                // it as the cause.
                val subscriber = target as Throwable
                throw RuntimeException(
                    "LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
                    subscriber
                )
            }

            6 -> {
                val listeners = target as DefaultAnalyticsCollector
                // The same value from k0 is passed to both MultiRoleCallback and p0, so the
                // callback and the call share one reading.
                val time = listeners.k0()
                val callback = MultiRoleCallback(time, 19)
                listeners.p0(time, 1028, callback)
                listeners.Z.d()
            }

            7 -> {
                val property = target as LifecycleViewBindingProperty
                property.b()
            }

            8 -> {
                val context = target as WorkInitializer
                // The runnable is built over the same WorkInitializer with type 12 and then handed
                // to the target's d for b to handle.
                val runnable = SwitchingDelegate(context, 12)
                context.d.b(runnable)
            }

            9 -> (target as CarouselLayoutManager).l1()

            10 -> {
                val value = target as EditText
                value.requestFocus()
                // Posting defers the ViewPostRunnable until after the current message on the
                // view's queue, so it runs after focus has been requested.
                value.post(ViewPostRunnable(value, 2))
            }

            11 -> (target as MaterialBackOrchestrator).a(true)

            12 -> {
                val value = target as DefaultTokenRefresher
                DefaultTokenRefresher.b(value)
            }

            13 -> FirebaseInstallations.d(target as FirebaseInstallations)

            14 -> {
                val binding = target as FragmentInviteAttendeesBinding
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            15 -> (target as Function0<*>).invoke()

            16 -> {
                val capturer = target as ScreenCapturerAndroidExt
                // Each step checks for null, so a second run finds no display or projection to
                // release and only repeats the listener and observer calls if those are still set.
                capturer.surfaceTextureHelper?.stopListening()
                capturer.capturerObserver?.onCapturerStopped()
                // Release the virtual display.
                capturer.virtualDisplay?.release()
                capturer.virtualDisplay = null
                if (capturer.mediaProjection != null) {
                    // The callback is unregistered before stop is called, and the field is cleared
                    // afterwards so the same projection is never stopped twice.
                    capturer.mediaProjection!!.unregisterCallback(capturer.mediaProjectionCallback)
                    capturer.mediaProjection?.stop()
                    capturer.mediaProjection = null
                }
            }

            17 -> {
                val adapter = target as ChatMessageListAdapter
                // Only adapter position 1 is rebound; other rows are not notified.
                adapter.notifyItemChanged(1)
            }

            18 -> {
                val view = target as NotesWebView
                view.loadUrl(NotesWebView.NOTES_URL)
                val callback = view.connectedCallback
                // The registered flag is cleared after unregistering so a later run does not
                // unregister the same callback again, which ConnectivityManager rejects with
                // IllegalArgumentException.
                if (callback.isRegistered) {
                    val cm: ConnectivityManager =
                        view.connectivityManager
                    cm.unregisterNetworkCallback(callback)
                    callback.isRegistered = false
                }
            }

            19 -> (target as AndroidPhoneBookStorage).g()
            // Emitting Unit carries no data; subscribers only learn that something should be
            // reread.
            20 -> (target as SilentModeRepository).settingsSubject.onNext(Unit)
            21 -> {
                val runnable = target as ForegroundServiceDelegate
                // The function is invoked only while started is false, and when functionRef.get()
                // returns null nothing happens.
                if (!runnable.started) {
                    val listener = runnable.functionRef.get() as Function0<*>?
                    if (listener != null) {
                        listener.invoke()
                    }
                }
            }

            22 -> {
                val manager = target as WakeLockManager
                // Diagnostics are logged only when the gap is over 7000 ms; acquired at 1000 with
                // a deadline of 9000 gives 8000 and logs, a deadline of 8000 gives exactly 7000
                // and does not.
                if (manager.releaseDeadline - manager.lastAcquireTime > 7000L) {
                    val aliveThread = Thread.getAllStackTraces()
                    manager.logger.e(
                        "Wake lock was not held after 7000 ms. THREAD STATES START",
                        null as Throwable?
                    )

                    for (threadEntry in aliveThread.entries) {
                        val key = threadEntry.key
                        val value = threadEntry.value
                        manager.logger.e(
                            "Thread: " + key + "; State: " + key.getState() + "; Trace:",
                            null as Throwable?
                        )

                        // Each thread's trace is cut to at most 15 frames; a thread with 4 frames
                        // logs all 4.
                        val maxLines = 15.coerceAtMost(value.size)

                        for (lineNumber in 0 until maxLines) {
                            manager.logger.e("$key trace line: ${value[lineNumber]}", null)
                        }
                    }

                    manager.logger.e("THREAD STATES END", null as Throwable?)
                    // These start as the text "null" so that a query that throws RuntimeException
                    // below still leaves a printable value in the report.
                    var wakeLockLevelSupported: String = "null"
                    var deviceIdleMode: String = "null"
                    val powerManager = manager.context.getSystemService(
                        PowerManager::class.java
                    )

                    try {
                        wakeLockLevelSupported =
                            powerManager.isWakeLockLevelSupported(PowerManager.PARTIAL_WAKE_LOCK)
                                .toString()
                    } catch (e: RuntimeException) {
                    }

                    try {
                        deviceIdleMode = powerManager.isDeviceIdleMode().toString()
                    } catch (e: RuntimeException) {
                    }

                    // isDeviceLightIdleMode exists only from API level 33, so older devices report
                    // "null".
                    val deviceLightIdleMode =
                        if (Build.VERSION.SDK_INT >= 33) powerManager.isDeviceLightIdleMode().toString() else "null"

                    val state = LogFormatter.buildWithFlag(
                        "\n            Is partial supported supported: ",
                        wakeLockLevelSupported,
                        "\n            Is power save mode: ",
                        "\n            Is device idle mode: ",
                        powerManager.isPowerSaveMode()
                    )
                        .append(deviceIdleMode)
                        .append("\n            Is device light idle mode: ")
                        .append(deviceLightIdleMode)
                        .append("\n        ")

                    manager.logger.e(StringsKt.b0(state.toString()), null)
                }
            }

            23 -> {
                val activity = target as CallActivity
                // The activity is asked to finish with true only when tryOpenPostponedAppLink
                // returns false, and that call happens first.
                activity.finishActivityIfAllowed(!activity.tryOpenPostponedAppLink())
            }

            24 -> {
                val activity = target as ConversationsActivity
                // The isFinishing check keeps a repeated run from calling finish on an activity
                // that is already finishing.
                if (!activity.isFinishing()) {
                    activity.finish()
                }
            }

            25 -> {
                val activity = target as IncomingCallActivity
                // Same guard as the conversations case: finish is skipped once the activity is
                // already finishing.
                if (!activity.isFinishing()) {
                    activity.finish()
                }
            }

            26 -> {
                val activity = target as LoginActivity
                activity.viewPager.setScrollable(true)
                // The label gets a ViewActionListener with type 29 on the same activity, set in
                // the same run that makes the pager scrollable.
                activity.nextButtonLabel.setOnClickListener(ViewActionListener(activity, 29))
            }

            27 -> {
                val viewHolder = target as BaseTextItemViewHolder
                // The selected state follows isForwarded each time this runs, so it can both set
                // and clear the state.
                viewHolder.itemView.setSelected(viewHolder.isForwarded)
            }

            28 -> {
                val fragment = target as SearchOverChannelsFragment
                SearchOverChannelsFragment.focusSearchInput(fragment)
            }

            else -> {
                // Type 29 and any code not listed above, including negative ones, end here, so
                // every such target must be a ContactCardFragment.
                val fragment = target as ContactCardFragment
                ContactCardFragment.onHuntGroupErrorShown(fragment)
            }
        }
    }
}
