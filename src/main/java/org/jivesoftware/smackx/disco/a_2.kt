/*
 * Runs one of several deferred calls chosen by mode, casting target and argument to the types that
 * mode expects. A mismatched pair therefore fails with ClassCastException only when run. Mode 0
 * builds a synthesized disco info result for listeners and resends presence. Modes 1 to 6 pass the
 * pair to a static helper. Mode 7 and every other value hand an error or a response to the
 * listener's delegate.
 */
package org.jivesoftware.smackx.disco

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.viewpager.widget.ViewPager
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UResponse
import com.daldevo.usip.sdk.domain.requests.ExecutorResponseListener
import java.util.logging.Level
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.disco.packet.DiscoverInfo
import sdk.pendo.io.a8.e
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.VisualGuideBase
import sdk.pendo.io.g9.h
import sdk.pendo.io.h9.c
import sdk.pendo.io.listeners.glide.GlideListener
import sdk.pendo.io.views.custom.videoplayer.PendoYoutubePlayer

class a_2(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val sdm = target as ServiceDiscoveryManager
                val connection = argument as XMPPConnection
                sdm.k.incrementAndGet()
                // The builder is marked as a result IQ and passed to sdm.e before wrapping, so
                // every listener in sdm.d receives the same DiscoverInfo instance.
                val discoverInfoBuilder = DiscoverInfo.builder("synthetized-disco-info-response").apply {
                    w0 = IQ.Type.result
                    sdm.e(this)
                }
                val discoverInfo = DiscoverInfo(discoverInfoBuilder, true)
                for (listener in sdm.d) {
                    listener.a(discoverInfo)
                }

                val presence = sdm.h
                // Presence is resent only when connection.g() returns true and sdm.h is not null.
                // A new Presence is built from it for the send.
                if (connection.g() && presence != null) {
                    val presenceBuilder = presence.asBuilder(connection)
                    val packet = Presence(presenceBuilder)
                    try {
                        connection.y(packet)
                    } catch (e: InterruptedException) {
                        ServiceDiscoveryManager.l.log(
                            Level.WARNING,
                            "Could could not update presence with caps info",
                            e
                        )
                    } catch (e: SmackException.NotConnectedException) {
                        ServiceDiscoveryManager.l.log(
                            Level.WARNING, "Could could not update presence with caps info", e
                        )
                    }
                }
                return
            }

            1 -> {
                // Modes 1 to 6 only cast and pass both values on. The list cast is unchecked, so
                // its element types are not verified here.
                val store = target as e
                val insertedLogs = argument as List<*>
                e.n(store, insertedLogs)
                return
            }

            2 -> {
                val guideBase = target as VisualGuideBase
                val command = argument as PendoCommand
                VisualGuideBase.d(guideBase, command)
                return
            }

            3 -> {
                val viewPager = target as ViewPager
                val listener = argument as h
                h.a(viewPager, listener)
                return
            }

            4 -> {
                val activity = target as Activity
                val intent = argument as Intent
                c.c(activity, intent)
                return
            }

            5 -> {
                val glideListener = target as GlideListener
                val drawable = argument as Drawable
                GlideListener.a(glideListener, drawable)
                return
            }

            6 -> {
                val player = target as PendoYoutubePlayer
                val videoId = argument as String
                PendoYoutubePlayer.d(player, videoId)
                return
            }

            7 -> {
                // Mode 7 reports a failure through the listener's delegate.
                val listener = target as ExecutorResponseListener
                val ex = argument as USipException
                listener.delegate.onError(ex)
                return
            }

            else -> {
                // Any mode other than 0 to 7 is treated as success and expects a UResponse
                // argument.
                val listener = target as ExecutorResponseListener
                val response = argument as UResponse
                listener.delegate.onResponse(response)
                return
            }

        }
    }
}
