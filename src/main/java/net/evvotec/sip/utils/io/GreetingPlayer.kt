/*
 * Plays the voicemail greeting on top of BaseAudioPlayer, fetching the greeting's audio URL
 * asynchronously before the media player is prepared. shouldPrepare starts the lookup and returns
 * false. The subscription's success path sets the source and prepares, and its error path resets
 * and shows a toast. timeView, when set, shows a loading label or the remaining time, and reset
 * hides it.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer
import net.evvotec.sip.utils.io.sound.MediaPlayer
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.time.TimeUtils

open class GreetingPlayer(
    context: Context,
    private val greetingInteractor: IVoicemailGreetingProviderInteractor
) : BaseAudioPlayer(context) {

    /**
     * Must be set before shouldPrepare runs, because the !! there throws if it is still null.
     */
    var greetingEnabled : Boolean? = null
    var timeView: TextView? = null
    val isPlaying: Boolean
        get() = active
    private var observer: ConsumerSingleObserver<String>? = null

    final override fun shouldPrepare(mediaPlayer: MediaPlayer): Boolean {
        val enabled = greetingEnabled!!
        observer = greetingInteractor
            .getGreetingProvider(enabled)
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ConsumerSingleObserver<String>(
                { audioUrl ->
                    mediaPlayer.setSource(Uri.parse(audioUrl))
                    mediaPlayer.prepare()
                    removeObserver()
                },
                {
                    reset()
                    onError()
                }
            ))
        // Always false, because preparing is started from the subscription once the URL arrives.
        return false
    }

    final override fun reset() {
        super.reset()
        removeObserver()
        timeView?.visibility = View.GONE
    }

    private fun removeObserver() {
        observer?.disposeQuietly()
        observer = null
    }

    final override fun onError() {
        ToastExt.showToast(context, R.string.unknown_error, Toast.LENGTH_LONG)
    }

    final override fun onTimeChanged(duration: Long, currentPosition: Long) {
        timeView?.let {
            // A non-positive duration is taken to mean the media is not ready yet.
            if (duration <= 0) {
                it.setText(R.string.mp_loading)
                it.visibility = View.VISIBLE
            } else {
                // Gives the remaining whole seconds: duration 65000 ms at position 5500 ms gives
                // 59500 / 1000 = 59.
                val remaining = ((duration - currentPosition) / 1000).toInt().toLong()
                // This branch does not change visibility, so the view stays as the loading branch
                // or the caller left it.
                it.text = "-${TimeUtils.formatMinutesSeconds(remaining)}"
            }
        }
    }

}
