/*
 * Samples each call's native statistics on a coroutine timer and turns them into stored per-call
 * samples and a MOS score. configureStatistics registers the network listener and starts the
 * timer, and resetStatistics cancels it and unregisters the listener. On each tick a call is
 * either cleared because it ended, seeded with a first sample, or given a delta sample against its
 * previous native statistics. These samples go into a newest-first list limited to the
 * accumulation window, and calculateMos scores that list. While the network is down, samples are
 * dropped and MOS is forced to 0. Logging and listener notification are throttled per call through
 * lastCollectedTimes.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallMosStatisticsStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallStatisticsStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.data.datasource.storage.NetworkChangeCountStorage
import com.daldevo.usip.sdk.data.datasource.storage.OptimisedCallStatisticsStorage
import com.daldevo.usip.sdk.domain.datetime.TimeFactory
import com.daldevo.usip.sdk.domain.model.UCallStatisticsConfig
import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.statistics.StatisticsListenerSafeHolder
import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics
import com.daldevo.usip.sdk.domain.statistics.UCallStatistics
import com.daldevo.usip.sdk.domain.statistics.UOptimisedCallStatistics
import com.daldevo.usip.sdk.utils.MethodRunner
import com.daldevo.usip.sdk.utils.extensions.mos.CodecConstants
import com.daldevo.usip.sdk.utils.extensions.mos.averageRtt
import com.daldevo.usip.sdk.utils.extensions.mos.averageRxJitter
import com.daldevo.usip.sdk.utils.extensions.mos.averageRxPacketLoss
import com.daldevo.usip.sdk.utils.extensions.mos.averageTxJitter
import com.daldevo.usip.sdk.utils.extensions.mos.averageTxPacketLoss
import com.daldevo.usip.sdk.utils.extensions.mos.calculateMos
import com.daldevo.usip.sdk.utils.extensions.timer
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.InternetConnectionListener
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class UCallStatisticsRepository(
    private val methodRunner: MethodRunner,
    ioDispatcher: CoroutineDispatcher,
    private val callStorage: CallStorage,
    private val optimisedStatisticsStorage: OptimisedCallStatisticsStorage,
    private val statisticsStorage: CallStatisticsStorage,
    private val mosStorage: CallMosStatisticsStorage,
    private val logger: SipLogger,
    private val timeFactory: TimeFactory,
    private val networkConnectionHandler: NetworkConnectionHandler,
    private val audioConfigStorage: AudioConfigStorage,
    private val networkChangeCountStorage: NetworkChangeCountStorage,
    private val statisticsListenerHolder: StatisticsListenerSafeHolder
) : CallStatisticsRepository {

    /**
     * Coroutines of this repository run on the IO dispatcher under one name. Exceptions that
     * escape them reach StatisticsExceptionHandler, which only logs them.
     */
    private val scope = CoroutineScope(
        ioDispatcher + CoroutineName("call_statistics") + StatisticsExceptionHandler()
    )
    /**
     * Kept so resetStatistics can cancel the timer; it is null until configureStatistics runs and
     * again after a reset.
     */
    private var collectionJob: Job? = null
    /**
     * Written by configureStatistics and NetworkConnectionListener, and read for each call on
     * every tick to choose between collecting samples and zeroing MOS.
     */
    private val networkAvailable = AtomicBoolean(false)
    private val networkConnectionListener = NetworkConnectionListener()
    /**
     * Per call id, the time of the last tick that logged statistics. A missing entry means the
     * next tick logs and sets the baseline without notifying the listener.
     */
    private val lastCollectedTimes: ConcurrentHashMap<Int, Long> = ConcurrentHashMap()

    /**
     * The network flag is seeded before the listener is added, so ticks start from the current
     * connection state. The timer extension gets the sampling period with startCollecting as its
     * body. resetStatistics removes this same listener instance and cancels the job stored here.
     */
    override fun configureStatistics(config: UCallStatisticsConfig) {
        networkAvailable.set(networkConnectionHandler.isConnected())
        networkConnectionHandler.addListener(networkConnectionListener)
        collectionJob = scope.timer(config.samplingPeriodMs.toLong()) {
            startCollecting(config)
        }
    }

    /**
     * Returns the count that NetworkConnectionListener raises for the call on each reconnection;
     * the nullable type allows for a call that has no count stored.
     */
    override fun getCallQuality(callId: Int): Int? {
        return networkChangeCountStorage.get(callId)
    }

    /**
     * Drops every piece of per-call state this class keeps, including the MOS record and
     * reconnection count, which the ended-call path in startCollecting leaves in place.
     */
    override fun stopStatistics(callId: Int) {
        mosStorage.removeStatistics(callId)
        optimisedStatisticsStorage.removeStatistics(callId)
        statisticsStorage.removeStatistics(callId)
        lastCollectedTimes.remove(callId)
        networkChangeCountStorage.removeCount(callId)
    }

    /**
     * Reads the call's MOS record and logs its five fields before returning it unchanged.
     */
    override fun getMosStatistics(callId: Int): UCallMosStatistics {
        return mosStorage.get(callId).also {
            logger.debug(
                ULogType.SdkFeature.Statistics,
                buildString {
                    append("Call id = $callId MOS statistics:")
                    append('\n')
                    append("IS_READY = ${it.isReady}")
                    append('\n')
                    append("LATEST = ${it.latest}")
                    append('\n')
                    append("AVG = ${it.avg}")
                    append('\n')
                    append("MIN = ${it.min}")
                    append('\n')
                    append("MAX = ${it.max}")
                }.toString() + " "
            )
        }
    }

    /**
     * Stops collection for all calls and clears every reconnection count and notification
     * timestamp. Sample, native and MOS storages keep their entries until stopStatistics runs for
     * each call.
     */
    override fun resetStatistics() {
        collectionJob?.cancel()
        collectionJob = null
        networkConnectionHandler.removeListener(networkConnectionListener)
        networkChangeCountStorage.clearCounts()
        lastCollectedTimes.clear()
    }

    /**
     * Runs on each timer tick. The call snapshot is built inside methodRunner.runWithContext, and
     * a call whose getStatistics returns null is left out of this tick. The per-call work below
     * runs outside that block.
     */
    private suspend fun startCollecting(config: UCallStatisticsConfig) {
        val callsToCollect: MutableList<CallInfo> = methodRunner.runWithContext {
            val sipCalls = callStorage.getCalls()
            val items: MutableList<CallInfo> = mutableListOf()
            sipCalls.forEach { sipCall ->
                val statistics = sipCall.getStatistics()
                val nextItem = statistics
                    ?.let { CallInfo(sipCall.getId(), statistics, sipCall.isTerminated) }
                nextItem?.let { items.add(it) }
            }
            return@runWithContext items
        }
        callsToCollect.forEach { callToCollect ->
            val callId = callToCollect.callId
            val ended = callToCollect.ended
            // An ended call loses its samples, previous native statistics and notification time,
            // but keeps its MOS record and reconnection count until stopStatistics.
            if (ended) {
                optimisedStatisticsStorage.removeStatistics(callId)
                statisticsStorage.removeStatistics(callId)
                lastCollectedTimes.remove(callId)
            } else {
                val lastNativeStatistics = callToCollect.statistics
                val rtt = lastNativeStatistics.rttState
                val txState = lastNativeStatistics.txState
                val rxState = lastNativeStatistics.rxState
                val codecState = lastNativeStatistics.audioCodecState
                if (networkAvailable.get()) {
                    val accumulatePeriod = config.accumulatePeriodMs
                    var previousNativeStatistics = statisticsStorage.get(callId)
                    // When hasProgressed reports true for the new and previous native statistics,
                    // all stored state for the call is dropped, and the call is handled below as
                    // on its first sample.
                    if (
                        previousNativeStatistics != null &&
                        hasProgressed(lastNativeStatistics, previousNativeStatistics)
                    ) {
                        mosStorage.removeStatistics(callId)
                        optimisedStatisticsStorage.removeStatistics(callId)
                        statisticsStorage.removeStatistics(callId)
                        lastCollectedTimes.remove(callId)
                        previousNativeStatistics = null
                    }
                    // On the first sample, absolute counters become the only entry of the list,
                    // and MOS is stored as not ready because there is no history yet.
                    if (previousNativeStatistics == null) {
                        val receivedPackets = rxState.packets
                        // Bitrate is computed in bits per second for opus only. For example, 50
                        // packets at 20 ms give 1.0 s, and 4 000 bytes over that give 32 000. With
                        // no packets the result is 0.0, so there is no division by zero.
                        val bitrate = if (codecState.isOpusCodec()) {
                            // Received audio duration: packet count times packet time
                            val seconds =
                                receivedPackets * codecState.packetTimeMs / MILLISECONDS_IN_SECOND.toDouble()
                            if (seconds <= 0) 0.0 else (rxState.totalBytes * 8.0) / seconds
                        } else {
                            0.0
                        }
                        val inboundRtpState = UOptimisedCallStatistics.RtpState(
                            packetsLoss = rxState.loss.toInt(),
                            packets = receivedPackets.toInt(),
                            jitterBufferMillis = rxState.jitter.last
                        )
                        val outboundRtpState = UOptimisedCallStatistics.RtpState(
                            packetsLoss = txState.loss.toInt(),
                            packets = txState.packets.toInt(),
                            jitterBufferMillis = txState.jitter.last
                        )
                        val newOptimisedStatistics = UOptimisedCallStatistics(
                            rxState = inboundRtpState,
                            txState = outboundRtpState,
                            rttMilliseconds = rtt.last,
                            bitrate = bitrate,
                            creationTimeMillis = lastNativeStatistics.creationTimeMs
                        )
                        logger.logStatistics(newOptimisedStatistics)
                        val newOptimisedStatisticsList = listOf(newOptimisedStatistics)
                        optimisedStatisticsStorage.putStatistics(
                            key = callId,
                            list = newOptimisedStatisticsList
                        )
                        val mosValue = lastNativeStatistics.calculateMos(
                            newOptimisedStatisticsList
                        )
                        mosStorage.updateStatistics(
                            callId = callId,
                            mos = mosValue,
                            isReady = false
                        )
                    } else {
                        val now = timeFactory.currentTimeMillis()
                        // This is a delta sample against the previous native statistics. Loss
                        // differences are clamped at 0, so a counter that went back never gives
                        // negative loss. Jitter is the latest value, not a difference.
                        val delta = UOptimisedCallStatistics.RtpState(
                            packetsLoss = max(
                                0,
                                rxState.loss.toInt() - previousNativeStatistics.rxState.loss.toInt()
                            ),
                            packets = rxState.packets.toInt() - previousNativeStatistics
                                .rxState.packets
                                .toInt(),
                            jitterBufferMillis = rxState.jitter.last
                        )
                        val txDelta = UOptimisedCallStatistics.RtpState(
                            packetsLoss = max(
                                0,
                                txState.loss.toInt() - previousNativeStatistics.txState.loss.toInt()
                            ),
                            packets = txState.packets.toInt() - previousNativeStatistics
                                .txState.packets
                                .toInt(),
                            jitterBufferMillis = txState.jitter.last
                        )
                        // Opus bitrate over the interval since the previous sample. If the byte or
                        // packet counter went back, its current value is used as the interval
                        // count. For example, 10 000 then 14 000 bytes, with 100 then 150 packets
                        // at 20 ms, give 4 000 bytes over 1.0 s, which is 32 000 bits per second.
                        val bitrate = if (codecState.isOpusCodec()) {
                            val previousBytes = previousNativeStatistics.rxState.totalBytes
                            val currentBytes = rxState.totalBytes
                            val bytesBetween =
                                if (previousBytes <= currentBytes) currentBytes - previousBytes else currentBytes
                            val previousPackets = previousNativeStatistics.rxState.packets
                            val currentPackets = rxState.packets
                            val packetsBetween =
                                if (previousPackets <= currentPackets) currentPackets -
                                    previousPackets else currentPackets
                            val seconds = packetsBetween * codecState.packetTimeMs /
                                MILLISECONDS_IN_SECOND.toDouble()
                            if (seconds <= 0) 0.0 else (bytesBetween * 8.0) / seconds
                        } else {
                            0.0
                        }
                        val newOptimisedStatistics = UOptimisedCallStatistics(
                            rxState = delta,
                            txState = txDelta,
                            rttMilliseconds = rtt.last,
                            bitrate = bitrate,
                            creationTimeMillis = lastNativeStatistics.creationTimeMs
                        )
                        logger.logStatistics(newOptimisedStatistics)
                        // Read before the new sample is added, so it never contains that sample;
                        // the readiness check below uses this list before window filtering.
                        val storedStatistics = optimisedStatisticsStorage.get(callId)
                        // Stored samples at least accumulatePeriod older than now are dropped, and
                        // the new sample is prepended, which keeps the list newest first. For
                        // example, with a 10 000 ms window and now = 50 000, only samples created
                        // after 40 000 stay.
                        val existingStatistics = storedStatistics
                            .filter { now - it.creationTimeMillis < accumulatePeriod }
                        val newOptimisedStatisticsList =
                            listOf(newOptimisedStatistics) + existingStatistics
                        optimisedStatisticsStorage.putStatistics(
                            key = callId,
                            list = newOptimisedStatisticsList
                        )
                        val mosValue = lastNativeStatistics.calculateMos(
                            newOptimisedStatisticsList
                        )
                        // Because the list is newest first, firstStats is the oldest stored
                        // sample. With no stored samples, MOS counts as ready.
                        val firstStats = storedStatistics.lastOrNull()
                        // For example, with delayBeforeFirstMosMs = 5 000, an oldest sample at 10
                        // 000 and a new one at 16 000, the gap of 6 000 ms makes MOS ready.
                        val isReady = firstStats?.let {
                            val delta = lastNativeStatistics.creationTimeMs -
                                firstStats.creationTimeMillis
                            val configuredDelay = config.delayBeforeFirstMosMs
                            delta > configuredDelay
                        } ?: true
                        mosStorage.updateStatistics(
                            callId = callId,
                            mos = mosValue,
                            isReady = isReady
                        )
                    }
                    // The latest native statistics become the baseline for the next tick's deltas;
                    // this baseline is stored only while the network is up.
                    statisticsStorage.putStatistics(callId, lastNativeStatistics)
                } else {
                    // Without network, the call's samples and baseline are dropped, so the next
                    // connected tick starts again as a first sample. Until then, MOS reads 0.0 and
                    // ready.
                    optimisedStatisticsStorage.removeStatistics(callId)
                    statisticsStorage.removeStatistics(callId)
                    mosStorage.updateStatistics(
                        callId = callId,
                        mos = 0.0,
                        isReady = true
                    )
                }
                val lastCollectedTimestamp = lastCollectedTimes[callId]
                val errorMilliseconds = lastCollectedTimestamp?.let {
                    // This is how early the tick is against the expected notification time; a late
                    // tick is on time, so ticks that drift late still notify. For example, with a
                    // period of 5 000 ms and last = 10 000, now = 14 800 gives 200 ms, 15 200 gives 0.
                    (config.notificationPeriodMs - (timeFactory.currentTimeMillis() - it)).coerceAtLeast(0L)
                } ?: -1L
                // With no timestamp the value is -1, which passes any tolerance of zero or more,
                // so a call's first pass always logs and sets its baseline time. The timestamp is
                // refreshed only when this check passes, so the period is measured from the last
                // logged tick, not from the last sample.
                if (errorMilliseconds <= config.notificationCalculationErrorMs) {
                    val mosStatistics = mosStorage.get(callId)
                    logger.debug(
                        ULogType.SdkFeature.Statistics,
                        buildString {
                            append("Call id = $callId statistics:\n")
                            append(
                                "\n        mos: ${mosStatistics.latest} mosIsReady: ${mosStatistics.isReady} sendRttMS: ${rtt.last}" +
                                    "\n        recvBytes: ${rxState.totalBytes} sentBytes: ${txState.totalBytes}" +
                                    "\n        recvPackets: ${rxState.packets} sendPackets: ${txState.packets}" +
                                    "\n        recvPacketsLost: ${rxState.loss} sendPacketsLost: ${txState.loss}" +
                                    "\n        recvJitterMS: ${rxState.jitter.last} sendJitterMS: ${txState.jitter.last}" +
                                    "\n        recvFractionLost: ${(rxState.loss * 100f / rxState.packets).toInt()}" +
                                    " sendFractionLost: ${(txState.loss * 100f / txState.packets).toInt()}" +
                                    "\n        recvCodecType: ${codecState.rxPtCode} sendCodecType: ${codecState.txPtCode}" +
                                    "\n        recvAudioLevel: ${lastNativeStatistics.mediaState.receivedLevel}" +
                                    " sendAudioLevel: ${lastNativeStatistics.mediaState.receivedLevel}" +
                                    "\n        nackCount: ${txState.nackCount} usefulNackCount: ${txState.usefulNackCount}" +
                                    "\n        \n        codecName: ${codecState.codecName}" +
                                    "\n        packetTimeMS: ${codecState.packetTimeMs}" +
                                    "\n        "
                            )
                            append(
                                if (codecState.codecName == "opus") {
                                    val opusStats = lastNativeStatistics.opusStatistics
                                    "\n         \n         Opus stats:" +
                                        "\n            allPackets: ${opusStats.allPackets}," +
                                        "\n            fecPackets: ${opusStats.fecPackets}," +
                                        "\n            audioPackets: ${opusStats.audioPackets}," +
                                        "\n            fecTriedToRecoverPackets: ${opusStats.fecTriedToRecoverPackets}," +
                                        "\n            copyRecoveredPackets: ${opusStats.copyRecoveredPackets}," +
                                        "\n            plcRecoveredPackets: ${opusStats.plcRecoveredPackets}," +
                                        "\n            fecRecoveredPackets: ${opusStats.fecRecoveredPackets} \n        "
                                } else {
                                    ""
                                }
                            )
                            append("\n    ")
                        }.toString()
                    )
                    // The listener is skipped on the baseline pass and only fires on ticks that
                    // come no earlier than the tolerance before the period.
                    if (errorMilliseconds != -1L) {
                        statisticsListenerHolder.onUpdated(
                            callId = callId,
                            statistics = lastNativeStatistics,
                            mosStatistics = mosStatistics
                        )
                    }
                    lastCollectedTimes[callId] = timeFactory.currentTimeMillis()
                }
            }
        }
    }

    // Estimates the MOS from an R-factor built over the accumulated samples
    fun UCallStatistics.calculateMos(
        optimisedStatistics: List<UOptimisedCallStatistics>
    ): Double {
        // Both branches loop over the samples, but each pass computes from list-wide averages and
        // the receiver's jitterBufferState, so every counted sample gives the same value. The
        // result is 0.0 when every sample is skipped. The three-argument calculateMos called
        // inside is a different overload, and its result is subtracted as rLevel.
        val isOpusCodec = audioCodecState.isOpusCodec()
        return if (isOpusCodec) {
            var mos = 0.0
            // A sample is skipped when it has no received packets; this branch doesn't look at
            // sent packets for that.
            optimisedStatistics.forEach { nextItem ->
                if (nextItem.rxState.packets == 0) {
                    return@forEach
                }
                // avgBurst comes from the receiver, the newest native statistics, not from the
                // sample being looped over.
                val pakJitPerMillis = jitterBufferState.avgBurst
                val averageReceivedLossRate = optimisedStatistics.averageRxPacketLoss()
                val averageRtpLoss = optimisedStatistics.averageTxPacketLoss()
                val averageCallCount = optimisedStatistics.averageRtt()
                val averageRttMillis = optimisedStatistics.averageRxJitter()
                val averageRtpCount = optimisedStatistics.averageTxJitter()
                val averageBitrate = if (optimisedStatistics.isEmpty()) {
                    0.0
                } else {
                    optimisedStatistics.sumOf { it.bitrate } / optimisedStatistics.size
                }
                val rLevel = calculateMos(
                    averageCallCount,
                    averageRttMillis,
                    averageRtpCount
                )
                // avgBurst is clamped to 1..3, and a value above 1 selects the lower ie of the
                // bitrate band.
                val convertedPakJitPerMillis = pakJitPerMillis
                    .coerceAtLeast(1L)
                    .coerceAtMost(3L)
                val isJittered = convertedPakJitPerMillis > 1
                // Loss is the mean of the average received and average sent loss; for example, 2.0
                // and 4.0 give 3.0.
                val averageFractionLoss = (averageReceivedLossRate + averageRtpLoss) / 2.0
                val bpl: Double
                val ie: Double
                // The average bitrate picks bpl and ie. Below 1.0, which includes the 0.0 stored
                // when no packets were received, both are 4.3 and jitter has no effect.
                when {
                    averageBitrate >= 1.0 && averageBitrate < 16000.0 -> {
                        bpl = 11.83
                        ie = if (isJittered) 10.06 else bpl
                    }
                    averageBitrate >= 16000.0 && averageBitrate < 30000.0 -> {
                        bpl = 11.28
                        ie = if (isJittered) 9.18 else bpl
                    }
                    averageBitrate >= 30000.0 && averageBitrate <= 40000.0 -> {
                        bpl = 10.12
                        ie = if (isJittered) 8.54 else bpl
                    }
                    averageBitrate > 40000.0 -> {
                        bpl = 9.79
                        ie = if (isJittered) 8.04 else bpl
                    }
                    else -> {
                        bpl = 4.3
                        ie = 4.3
                    }
                }
                // For example, with no average loss the loss term is 5.0, so newROut is 130 -
                // rLevel.
                val newROut = 135.0 - rLevel - (
                    5.0 + (132 - 5.0) *
                        (averageFractionLoss / (averageFractionLoss / convertedPakJitPerMillis + ie))
                )
                // Results above 148 give the maximum of 4.5, and results at or below 0 give 0.0.
                // For example, newROut = 118.4 scales to 80 and gives 0.224 + 3.8 = 4.024.
                mos = if (newROut > 148) {
                    4.5
                } else if (newROut > 0) {
                    // The wider opus R-factor range is scaled down to 0..100
                    val scaledROut = newROut / 1.48
                    10.0.pow(-6.0) * ((100.0 - scaledROut) * ((scaledROut - 60.0) * scaledROut) * 7.0) +
                        (0.035 * scaledROut + 1)
                } else {
                    0.0
                }
            }
            mos
        } else {
            var mos = 0.0
            // When AEC is enabled, 1 is added to each codec's impairment constant.
            val isAecEnabled = audioConfigStorage.isAecEnabled()
            val aecEffect = if (isAecEnabled) 1 else 0
            // Here a sample is skipped only when it has neither received nor sent packets.
            optimisedStatistics.forEach { nextItem ->
                if (nextItem.rxState.packets == 0 && nextItem.txState.packets == 0) {
                    return@forEach
                }
                val pakJitPerMillis = jitterBufferState.avgBurst
                val averageReceivedLossRate = optimisedStatistics.averageRxPacketLoss()
                val averageRtpLoss = optimisedStatistics.averageTxPacketLoss()
                val averageCallCount = optimisedStatistics.averageRtt()
                val averageRttMillis = optimisedStatistics.averageRxJitter()
                val averageRtpCount = optimisedStatistics.averageTxJitter()
                val rLevel = calculateMos(averageCallCount, averageRttMillis, averageRtpCount)
                val codecConstants = if (!audioCodecState.isOpusCodec()) {
                    // The payload type selects the codec constants. Any other payload type gives
                    // no constants and an eModel of 0.0, which leaves only rLevel to lower the
                    // score.
                    val codec = when (audioCodecState.payloadType) {
                        0L -> UCodecType.PCMA_R_8
                        8L -> UCodecType.PCMU_R_8
                        9L -> UCodecType.G722_R_16
                        18L -> UCodecType.G729_R_8
                        else -> null
                    }
                    when (codec) {
                        UCodecType.PCMU_R_8, UCodecType.PCMA_R_8 -> CodecConstants(4.3, aecEffect + 0.0)
                        UCodecType.G722_R_16 -> CodecConstants(19.0, aecEffect - 4.0)
                        UCodecType.G729_R_8 -> CodecConstants(19.0, aecEffect + 10.0)
                        else -> null
                    }
                } else {
                    null
                }
                val eModel = codecConstants?.let {
                    // avgBurst is clamped to 1..4 here. With zero average loss, eModel is just
                    // codecImpairment; for example, G722_R_16 without AEC gives -4.0, which raises
                    // newROut above 90 - rLevel.
                    val pakPerSecond = pakJitPerMillis
                        .coerceAtLeast(1L)
                        .coerceAtMost(4L)
                    val averageFractionLoss = (averageReceivedLossRate + averageRtpLoss) / 2.0
                    averageFractionLoss / (averageFractionLoss / pakPerSecond +
                        codecConstants.bpl) *
                        (95 - codecConstants.codecImpairment) + codecConstants.codecImpairment
                } ?: 0.0
                val newROut = 90 - rLevel - eModel
                // Same mapping as the opus branch but without scaling: newROut = 80 gives 0.224 +
                // 3.8 = 4.024, and values above 100 give 4.5.
                mos = if (newROut > 100) {
                    4.5
                } else if (newROut > 0) {
                    10.0.pow(-6.0) * ((100.0 - newROut) * ((newROut - 60.0) * newROut) * 7.0) +
                        (newROut * 0.035 + 1)
                } else {
                    0.0
                }
            }
            mos
        }
    }

    /**
     * One call's snapshot from a tick: its id, the statistics read for it, and whether it was
     * terminated at that moment.
     */
    data class CallInfo(
        val callId: Int,
        val statistics: UCallStatistics,
        val ended: Boolean
    )

    companion object {

        private const val MILLISECONDS_IN_SECOND = 1000L
    }

    /**
     * Logs every exception that escapes a coroutine of scope under the Statistics feature; nothing
     * is rethrown.
     */
    private inner class StatisticsExceptionHandler : AbstractCoroutineContextElement(
        key = CoroutineExceptionHandler
    ),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.error(
                ULogType.SdkFeature.Statistics,
                "Collect call statistics error",
                exception
            )
        }
    }

    /**
     * Keeps networkAvailable in step with connectivity callbacks.
     */
    private inner class NetworkConnectionListener : InternetConnectionListener {

        /**
         * Each reconnection raises the count of every call in callStorage at that moment, and the
         * flag is set only after the counts are raised.
         */
        override fun onInternetConnected(version: SupportedIPVersion) {
            callStorage.getCalls().forEach { activeCall ->
                networkChangeCountStorage.increment(activeCall.getId())
            }
            networkAvailable.set(true)
        }

        /**
         * Only clears the flag; on the next tick, every collected call has its samples dropped and
         * its MOS set to 0.0.
         */
        override fun onInternetDisconnected() {
            networkAvailable.set(false)
        }
    }
}

/**
 * Logs a sample at warning level, with the bitrate divided by 1000 to show kbps with two decimals.
 */
fun SipLogger.logStatistics(statistics: UOptimisedCallStatistics) {
    warning(
        type = ULogType.SdkFeature.Statistics,
        message = String.format("creationTimeMs %1s, bitrate (kbps) %2\$.2f",
            statistics.creationTimeMillis, statistics.bitrate / 1000)
    )
}
