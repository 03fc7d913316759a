/*
 * Turns raw microphone amplitudes into a Flowable of percentage levels and runs the level source
 * only while subscriptions are active. The first subscription creates and starts a source whose
 * callback pushes into the level subject. The last terminate or cancel stops that source and
 * resets the session fields. Both directions change the subscriber counter under the repository's
 * own monitor.
 */
package net.evvotec.sip.data.repository.device

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import net.evvotec.sip.data.datasource.device.mic.IMicLevelSource
import net.evvotec.sip.data.datasource.device.mic.IMicLevelSourceFactory
import net.evvotec.sip.data.datasource.device.mic.MicLevelSource
import net.evvotec.sip.domain.model.mic.SoundType
import net.evvotec.sip.domain.repository.device.IMicRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class MicRepository(
    private val levelSourceFactory: IMicLevelSourceFactory
) : IMicRepository {

    private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.Mic)

    private val activeSubscribers = AtomicInteger(0)
    private val levelSubject = PublishSubject.create<Int>()
    /**
     * Replays the latest sound type to each new observer; startMicListening pushes the current
     * value when listening begins.
     */
    private val soundTypeSubject = BehaviorSubject.create<SoundType>()

    private var levelSource: IMicLevelSource? = null
    private var lastLevelPercent: Int = 0
    private var sampleCount: Int = 0
    private var retryCount: Int = 0
    private var soundType: SoundType = SoundType.LIGHT_NOISE

    /**
     * Each subscription raises the shared counter through doOnSubscribe. LATEST backpressure lets
     * a slow consumer skip to the newest level instead of buffering.
     */
    override fun observeMicState(): Flowable<Int> {
        return levelSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map(object : Function<Int, Int> {
                // Maps the raw mic amplitude to a percentage in three linear segments
                override fun apply(level: Int): Int {
                    return when {
                        // Below 100 this is level / 10 in integer math, so 50 gives 5.
                        level < 100 -> -10 * level / -100
                        // Here 100 maps to 11, 4000 to 49 and 7999 to 89. The else branch maps
                        // 8000 and 8001 to 91 and 32767 to 100.
                        level in 100..7999 -> (level - 101) * -79 / -7899 + 11
                        else -> (level - 8001) * -9 / -24766 + 91
                    }
                }
            })
            .doOnSubscribe { startMicListening(this) }
            .doOnTerminate { stopMicListening() }
            .doOnCancel { stopMicListening() }
    }

    @Synchronized
    private fun stopMicListening() {
        // Only the drop to zero stops the source and resets the session fields; earlier calls just
        // decrement the counter.
        if (activeSubscribers.decrementAndGet() == 0) {
            logger.logObjectDebug("Stopping mic listening", null)

            levelSource?.stopListening()
            lastLevelPercent = 0
            sampleCount = 0
            retryCount = 0
            soundType = SoundType.LIGHT_NOISE
        }
    }


    companion object {
        private fun startMicListening(repository: MicRepository) {
            // getAndIncrement returns the old count, so only the 0 to 1 step starts a source. This
            // lock is the same instance monitor that @Synchronized takes in stopMicListening.
            synchronized(repository) { if (repository.activeSubscribers.getAndIncrement() == 0) {
                repository.logger.logObjectDebug("Starting mic listening", null)
                repository.soundTypeSubject.onNext(repository.soundType)

                val source = repository.levelSourceFactory.create { level ->
                    repository.levelSubject.onNext(level)
                }
                source.startListening()
                repository.levelSource = source
            } }
        }
    }
}
