/*
 * Wraps a target object and an integer selector so that one Runnable class can carry many
 * different deferred actions. run() switches on type, casts target to the class that case expects
 * and calls into it. The type given at construction must match the runtime class of target;
 * otherwise the cast in run() throws, and a null target fails the same way. Any selector outside 0
 * to 18, including a negative one, falls through to counting down a CountDownLatch.
 */
package net.evvotec.sip.ui.fragments.main

import android.app.Activity
import android.view.ViewGroup
import io.reactivex.rxjava3.android.MainThreadDisposable
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import net.evvotec.sip.ui.mvp.views.main.ICallHistoryView
import net.evvotec.sip.ui.service.messaging.MessagingDispatcherTask
import net.evvotec.sip.utils.async.FastHandler
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer
import net.evvotec.sip.utils.io.sound.MediaPlayer
import net.evvotec.sip.xmpp.QuickstartXMPPConnection
import org.jivesoftware.smack.ScheduledAction
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.fallback_indication.FallbackIndicationListener
import org.jivesoftware.smackx.fallback_indication.FallbackIndicationManager
import org.jivesoftware.smackx.fallback_indication.element.FallbackIndicationElement
import org.jivesoftware.smackx.ping.PingManager
import sdk.pendo.io.Pendo
import sdk.pendo.io.PendoInternal
import sdk.pendo.io.actions.GuideTapOnManager
import sdk.pendo.io.actions.ToolTipVisualGuide
import sdk.pendo.io.h9.z_2
import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView
import sdk.pendo.io.views.listener.FloatingListenerButton

/**
 * Runs one of several deferred actions on [target]; [type] selects the action.
 */
class DispatchRunnable(val target: Any?, val type: Int) : Runnable {

	/**
	 * Builds a case-9 instance whose target is the manager, so run() notifies that manager's
	 * listeners.
	 */
	constructor(
		manager: FallbackIndicationManager,
		message: Message,
		element: FallbackIndicationElement,
		text: String
	) : this(manager, 9)

	override fun run() {
		when (type) {
			0 -> CallHistoryContentFragment.onScheduledRefresh(target as CallHistoryContentFragment)
			1 -> ((target as CallHistoryFragment).callHistoryPresenter.view as ICallHistoryView).onPageChanged()
			2 -> MainFragment.invalidateMenuAsync(target as MainFragment)
			3 -> (target as MessagingDispatcherTask).invoke()
			4 -> {
				val baseAudioPlayer = target as BaseAudioPlayer
				val mediaPlayer: MediaPlayer? = baseAudioPlayer.mediaPlayer
				// Reports progress only while a player exists and is playing, so a released or
				// paused player produces no callback.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					val currentPosition = mediaPlayer.currentPosition
					baseAudioPlayer.onTimeChanged(currentPosition, mediaPlayer.duration)
				}
			}
			5 -> {
				val packetReader = target as QuickstartXMPPConnection.PacketReader
				val connection = packetReader.connection
				val logger = QuickstartXMPPConnection.LOGGER
				val threadName = packetReader.threadName
				logger.finer("$threadName start")
				// The finally block clears running and calls d0 on the connection even when
				// readPackets throws, and the exception still propagates to the thread running
				// this.
				try {
					packetReader.readPackets()
				} finally {
					logger.finer("$threadName exit")
					packetReader.running = false
					connection.d0()
				}
			}
			6 -> (target as QuickstartXMPPConnection).flushPackets()
			7 -> {
				val packetWriter = target as QuickstartXMPPConnection.PacketWriter
				val connection = packetWriter.connection
				val logger = QuickstartXMPPConnection.LOGGER
				val threadName = packetWriter.threadName
				logger.finer("$threadName start")
				// Uses the same start and exit bracketing as the reader case: running is reset and
				// d0 is called on every exit path from writePackets.
				try {
					packetWriter.writePackets()
				} finally {
					logger.finer("$threadName exit")
					packetWriter.running = false
					connection.d0()
				}
			}
			8 -> (target as ScheduledAction).f.run()
			9 -> {
				// Iterating a CopyOnWriteArraySet walks a snapshot, so listeners that add or
				// remove themselves during the callback cause no ConcurrentModificationException
				// and are not seen in this pass.
				val fallbackIndicationManager = target as FallbackIndicationManager
				@Suppress("UNCHECKED_CAST")
				for (listener in fallbackIndicationManager.b as CopyOnWriteArraySet<FallbackIndicationListener>) {
					listener.a()
				}
			}
			10 -> (target as PingManager).g()
			11 -> {
				val fastHandler = target as FastHandler
				val queue: LinkedList<*> = fastHandler.pendingMessages
				// Runnables execute while the queue lock is held, so other threads enqueueing
				// under the same lock wait until the drain ends. Work enqueued from inside a
				// runnable on this thread is run by the same loop, because the lock is reentrant
				// and poll is called until it returns null.
				synchronized(queue) {
					// Drain all queued runnables, then cancel the scheduled drain.
					var runnable = queue.poll() as Runnable?
					while (runnable != null) {
						runnable.run()
						runnable = queue.poll() as Runnable?
					}
					fastHandler.removeCallbacks(fastHandler.drainTask)
				}
			}
			12 -> PendoInternal.j(target as Pendo.PendoOptions)
			13 -> GuideTapOnManager.a(target as ViewGroup)
			14 -> ToolTipVisualGuide.f(target as ToolTipVisualGuide)
			15 -> z_2.c(target as Activity)
			16 -> PendoFloatingVisualGuideView.c(target as PendoFloatingVisualGuideView)
			17 -> FloatingListenerButton.a(target as FloatingListenerButton)
			18 -> (target as MainThreadDisposable).a()
			else -> (target as CountDownLatch).countDown()
		}
	}
}
