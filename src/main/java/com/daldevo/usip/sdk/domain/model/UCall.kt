/*
 * Wraps one pjsua2 call for an account: it turns native callbacks into events for the
 * CallEventHandler and offers answer, reject, hang-up, transfer, header and statistics operations.
 * Callbacks such as onCallState and onCallTsxState copy the raw SIP text out of the native event
 * and use it to fill remotePartyName once. They then pass a wrapped or original param to
 * eventHandler. onStreamCreated and onStreamDestroyed keep streamIndex up to date, and
 * collectStatistics needs it to read the stream; getStatistics turns a missing stream into null.
 * remotePartyName and header injection share the lock monitor, and each native object fetched here
 * is deleted after its values are copied, mostly through useAndDelete.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.data.datasource.storage.SipHeadersStorage
import com.daldevo.usip.sdk.data.datasource.storage.USipHeadersStorage
import com.daldevo.usip.sdk.domain.audio.AudioMediaStatus
import com.daldevo.usip.sdk.domain.datetime.TimeFactory
import com.daldevo.usip.sdk.domain.events.call.CallEventHandler
import com.daldevo.usip.sdk.domain.events.call.CallEventType
import com.daldevo.usip.sdk.domain.exception.StreamNotCreatedException
import com.daldevo.usip.sdk.domain.statistics.UAudioCodecState
import com.daldevo.usip.sdk.domain.statistics.UCallMediaState
import com.daldevo.usip.sdk.domain.statistics.UCallStatistics
import com.daldevo.usip.sdk.domain.statistics.UJitterBufferState
import com.daldevo.usip.sdk.domain.statistics.UMathState
import com.daldevo.usip.sdk.domain.statistics.UOpusStatistics
import com.daldevo.usip.sdk.domain.statistics.UReceivedRtpState
import com.daldevo.usip.sdk.domain.statistics.USentRtpState
import com.daldevo.usip.sdk.utils.extractCiscoGuid
import com.daldevo.usip.sdk.utils.extensions.toSipHeader
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import java.util.concurrent.atomic.AtomicLong
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallRxReinviteParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnCallTransferRequestParam
import org.pjsip.pjsua2.OnCallTransferStatusParam
import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.OnDtmfDigitParam
import org.pjsip.pjsua2.OnStreamCreatedParam
import org.pjsip.pjsua2.OnStreamDestroyedParam
import org.pjsip.pjsua2.RtcpStreamStat
import org.pjsip.pjsua2.SipEvent
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipRxData
import org.pjsip.pjsua2.SipTxData
import org.pjsip.pjsua2.SipTxOption
import org.pjsip.pjsua2.pjsip_status_code

/**
 * Класс для работы со звонками
 *
 * @property headersStorage Хранилище дополнительных сип хедеров
 * @property timeFactory Источник текущего времени для статистики звонка
 * @property eventHandler Обработчик событий происходящих в звонке
 * @property priority Приоритет звонка
 * @property sipDisplayName Имя вызывающей стороны. Устанавливается только для входящего вызова
 * @property callState Состояние звонка.
 * @property remotePartyName Информация которая может стать известной уже после создания звонка
 * из сигнализации SIP
 * @property streamIndex Текущий "медиа поток" звонка. Нужен для вытаскивания статистик
 * состояния звонка
 * @property logger Логгер, может быть null
 */
class UCall : Call {

    /**
     * Extra SIP headers waiting for the next outgoing request; putAdditionalHeadersIfNeeded reads
     * and clears them under lock.
     */
    val headersStorage: SipHeadersStorage

    val lock: Any = Object()

    /**
     * Starts as INACTIVE for incoming calls and ACTIVE for outgoing ones.
     */
    @set:Synchronized
    @get:Synchronized
    var state: CallStateType

    /**
     * Id of the call this one was created for by a transfer request, or -1 when it has none.
     */
    val parentCallId: Int

    /**
     * Set by hold and unhold once the media state confirms them; savedAudioCount keeps the audio
     * count from before the hold (-1 when none was saved).
     */
    var isOnHold: Boolean = false
    val savedAudioCount = AtomicLong(-1L)

    var outgoingAudioMuted: Boolean = false
    var incomingAudioMuted: Boolean = false

    /**
     * The whole SIP message of the last call state event, or empty.
     */
    var messageBody: String = ""

    /**
     * The call's audio media, or null while it has none; the caller deletes it.
     */
    val audioMedia: AudioMedia?
        get() = getCallAudioMedia()

    /**
     * Computed from the native isActive on every read and never cached.
     */
    val isTerminated: Boolean
        get() = !isActive

    /**
     * Guarded by lock; once it holds a non-blank value, updateDisplayName leaves it unchanged.
     */
    var remotePartyName: String = ""

    /**
     * Set by onStreamCreated and reset to -1 by onStreamDestroyed; while it is -1,
     * collectStatistics throws.
     */
    val streamIndex = AtomicLong(INVALID_STREAM_INDEX)
    val pendingStreamIndex = AtomicLong(INVALID_STREAM_INDEX)
    var hasPendingFlagL: Boolean = false

    /**
     * Built once from the constructor's userAgent and placed first in the header list when
     * putAdditionalHeadersIfNeeded is asked for it.
     */
    val userAgentHeader: USipHeader

    var headersRequested: Boolean = false

    var headersAdded: Boolean = false

    /**
     * Both constructors set this to -1.
     */
    val priority: Int
    val timeFactory: TimeFactory
    val eventHandler: CallEventHandler
    val sipDisplayName: String
    val logger: SipLogger?

    /**
     * Конструктор для входящего вызова. Для дополнительного описания полей, смотрите документацию к классу
     * [UCall]
     */
    constructor(
        account: UAccount,
        callId: Int,
        parentCallId: Int = INVALID_PARENT_CALL_ID,
        userAgent: String,
        timeFactory: TimeFactory,
        eventHandler: CallEventHandler,
        sipDisplayName: String = "",
        logger: SipLogger?
    ) : super(account, callId) {
        this.priority = INVALID_PRIORITY
        this.parentCallId = parentCallId
        this.state = CallStateType.INACTIVE
        this.userAgentHeader = USipHeader(USER_AGENT_HEADER_NAME, userAgent)
        this.headersStorage = USipHeadersStorage()
        this.timeFactory = timeFactory
        this.eventHandler = eventHandler
        this.sipDisplayName = sipDisplayName
        this.logger = logger
        // The incoming display name seeds remotePartyName through extractCiscoGuid, so later SIP
        // messages can fill it only if this result is blank.
        val displayName: String = extractCiscoGuid(sipDisplayName)
        // Written under lock, like every other access to remotePartyName in this class.
        synchronized(lock) {
            remotePartyName = displayName
        }
    }

    /**
     * Конструктор для исходящего вызова. Для дополнительного описания полей, смотрите документацию к классу
     * [UCall]
     */
    constructor(
        account: UAccount,
        userAgent: String,
        timeFactory: TimeFactory,
        eventHandler: CallEventHandler,
        logger: SipLogger?
    ) : super(account) {
        this.priority = INVALID_PRIORITY
        this.parentCallId = INVALID_PARENT_CALL_ID
        // Outgoing calls start as ACTIVE, while incoming ones start as INACTIVE.
        this.state = CallStateType.ACTIVE
        this.userAgentHeader = USipHeader(USER_AGENT_HEADER_NAME, userAgent)
        this.headersStorage = USipHeadersStorage()
        this.timeFactory = timeFactory
        this.eventHandler = eventHandler
        this.sipDisplayName = ""
        this.logger = logger
        val displayName: String = extractCiscoGuid("")
        synchronized(lock) {
            remotePartyName = displayName
        }
    }

    /**
     * Принимаем вызов, допустимо только если состояние звонка в pjsip не дальше EARLY (не больше 3)
     *
     * @throws IllegalStateException Если звонок не в том состоянии чтобы ответить
     */
    fun acceptCall() {
        // The native state is read and the CallInfo is deleted at once; any state above 3 is
        // refused before a 200 answer is sent.
        val callState = info.useAndDelete(CallInfo::delete) { callInfo -> callInfo.state }

        if (callState > 3) {
            val errorMessage = "Can't answer to call with id = ${this.id}, call has invalid state"
            throw IllegalStateException(errorMessage)
        }

        logger?.debug(ULogType.SdkFeature.Call, "Accept call, call id = $id")

        // No putAdditionalHeadersIfNeeded call happens here, so stored headers are not attached to
        // the 200 answer.
        val param = CallOpParam()
        param.useAndDelete(CallOpParam::delete) { opParam ->
            opParam.statusCode = pjsip_status_code.PJSIP_SC_OK
            answer(opParam)
        }
    }

    /**
     * Отвечает вызову отправкой кода 486, допустимо только если состояние звонка в pjsip не меньше 1
     */
    fun answerWithBusy() {
        // A state below 1 is only logged, so in that case the call gets no 486 and the caller sees
        // no error.
        val callState = info.useAndDelete(CallInfo::delete) { callInfo -> callInfo.state }

        if (callState >= 1) {
            CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
                opParam.statusCode = pjsip_status_code.PJSIP_SC_BUSY_HERE
                answer(opParam)
            }
        } else {
            logger?.verbose(
                ULogType.SdkFeature.Call,
                "Can't answer with busy call with id = ${this.id}, call has invalid state"
            )
        }
    }

    /**
     * Отвечает вызову отправкой пакета 180
     */
    fun answerWithRinging() {
        logger?.debug(ULogType.SdkFeature.Call, "Answer with ringing inside call id = ${this.id}")
        // No state check here, unlike acceptCall and answerWithBusy, so any refusal comes from
        // answer itself.
        CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
            opParam.statusCode = pjsip_status_code.PJSIP_SC_RINGING
            answer(opParam)
        }
    }

    /**
     * Функция для атайнеда трансфера
     */
    fun attendedRefer(call: UCall) {
        // Attended transfer through xferReplaces, which sends a REFER on this call asking the
        // remote party to replace the given call.
        CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
            xferReplaces(call, opParam)
        }
    }

    /**
     * Закрывает вызов
     */
    fun declineCall() {
        // Hangs up with the Decline status code inside the CallInfo block.
        info.useAndDelete(CallInfo::delete) { _ ->
            CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
                opParam.statusCode = pjsip_status_code.PJSIP_SC_DECLINE
                hangup(opParam)
            }
        }
    }

    /**
     * Получить состояние аудио медиа звонка
     */
    fun getAudioMediaStatus(): AudioMediaStatus {
        // Only the first media entry counts, and an empty list falls back to 0 and so NONE; for
        // example statuses [2, 1] give 2, which is LOCAL_HOLD.
        val audioMedia = info.useAndDelete(CallInfo::delete) { callInfo ->
            callInfo.media.map { media -> media.status }
        }.firstOrNull() ?: 0

        return when (audioMedia) {
            0 -> AudioMediaStatus.NONE
            1 -> AudioMediaStatus.ACTIVE
            2 -> AudioMediaStatus.LOCAL_HOLD
            3 -> AudioMediaStatus.REMOTE_HOLD
            4 -> AudioMediaStatus.ERROR
            else -> AudioMediaStatus.UNKNOWN
        }
    }

    /**
     * Получить аудио медиа звонка, если звонок не в подходящем состоянии то вернется null
     */
    fun getCallAudioMedia(): AudioMedia? = if (hasMedia()) {
        // getAudioMedia(-1) asks pjsua2 for the call's first audio media; failures are logged and
        // returned as null, so callers only check for null.
        try {
            getAudioMedia(-1)
        } catch (ex: Exception) {
            logger?.error(ULogType.SdkFeature.AudioEvent, "Can't get AudioMedia for call = $id", ex)
            null
        }
    } else {
        null
    }

    /**
     * Функция собирает статистики по текущему вызову
     */
    @Throws(StreamNotCreatedException::class)
    fun collectStatistics(): UCallStatistics {
        // The caller owns the returned AudioMedia, so every path below deletes it, including the
        // throw.
        val audioMedia = getCallAudioMedia()
        val index = streamIndex.get()

        // A missing media or a missing stream aborts; the exception records which one through the
        // audioMedia != null flag and the index.
        if (audioMedia == null || index == INVALID_STREAM_INDEX) {
            audioMedia?.delete()
            throw StreamNotCreatedException(audioMedia != null, index)
        }

        val streamInfo = getStreamInfo(index)
        val streamStat = getStreamStat(index)
        val rtcpStat = streamStat.rtcp
        val codecStat = streamStat.codecStat
        val jbuff = streamStat.jbuf

        val rtcpStatRx: RtcpStreamStat = rtcpStat.rxStat
        val rtcpStatTx: RtcpStreamStat = rtcpStat.txStat

        val rxPkt = rtcpStatRx.pkt
        // The received total includes lost packets, so 95 received plus 5 lost gives 100; the sent
        // count below has no such addition.
        val rxPktTotal = rtcpStatRx.loss + rxPkt
        val txPkt = rtcpStatTx.pkt

        // значения pjsip приходят в микросекундах, переводим в миллисекунды
        val rxJitter = rtcpStatRx.jitterUsec.let {
            // Dividing by 1000 truncates, so 1999 microseconds becomes 1 ms; the native math stat
            // is deleted as soon as its values are copied.
            UMathState(
                it.max / 1000,
                it.min / 1000,
                it.mean / 1000,
                it.last / 1000
            ).also { _ ->
                it.delete()
            }
        }

        val uReceivedRtpState = UReceivedRtpState(
            rtcpStatRx.bytes,
            rxPktTotal,
            rtcpStatRx.discard,
            rtcpStatRx.loss,
            rtcpStatRx.reorder,
            rtcpStatRx.dup,
            rxJitter
        )

        val txJitter = rtcpStatTx.jitterUsec.let {
            UMathState(
                it.max / 1000,
                it.min / 1000,
                it.mean / 1000,
                it.last / 1000
            ).also { _ ->
                it.delete()
            }
        }

        val uSentRtpState = USentRtpState(
            rtcpStatTx.bytes,
            txPkt,
            rtcpStatTx.discard,
            rtcpStatTx.loss,
            rtcpStatTx.reorder,
            rtcpStatTx.dup,
            txJitter,
            rtcpStatTx.nackCount,
            rtcpStatTx.usefulNackCount
        )

        // Round-trip time comes from the RTCP stat as a whole, not from either direction, and is
        // converted the same way.
        val roundTripRtt = rtcpStat.rttUsec.let {
            UMathState(
                it.max / 1000,
                it.min / 1000,
                it.mean / 1000,
                it.last / 1000
            ).also { _ ->
                it.delete()
            }
        }

        // Each native codec sub-object is deleted in the also block right after its values are
        // copied.
        val codecParam = streamInfo!!.audCodecParam

        val audCodecInfo = codecParam.info
        val audCodecSetting = codecParam.setting

        // The frame size is the codec frame length times frames per packet, so 20 times 1 gives 20
        // and 10 times 2 also gives 20.
        val uAudCodecParam: UAudioCodecState = UAudioCodecState(
            streamInfo.rxPt.toInt(),
            streamInfo.txPt.toInt(),
            streamInfo.codecName,
            audCodecInfo.clockRate,
            audCodecInfo.channelCnt.toInt(),
            audCodecInfo.pt,
            audCodecInfo.frameLen * audCodecSetting.frmPerPkt
        ).also {
            audCodecInfo.delete()
            codecParam.delete()
            audCodecSetting.delete()
        }

        // Levels are read from the AudioMedia before it is deleted further down.
        val uCallMediaState = UCallMediaState(
            audioMedia.txLevel.toInt(),
            audioMedia.rxLevel.toInt()
        )

        // Opus counters are read from the codec stat whatever codec name the stream reports.
        val uOpusStatistics: UOpusStatistics = codecStat!!.opus.let {
            UOpusStatistics(
                it.packetCount,
                it.packetWithFecCount,
                it.audioCount,
                it.fecCount,
                it.recoverWithCopyCount,
                it.recoverWithPlcCount,
                it.recoverWithFecCount
            ).also { _ ->
                it.delete()
            }
        }

        val uJitterBufferState: UJitterBufferState = jbuff!!.let {
            UJitterBufferState(
                it.avgBurst,
                it.size
            )
        }

        // The remaining native wrappers are deleted only after every needed value has been copied
        // into Kotlin objects.
        audioMedia.delete()
        codecStat.delete()
        rtcpStat.delete()
        rtcpStatRx.delete()
        rtcpStatTx.delete()
        jbuff.delete()
        streamInfo.delete()
        streamStat.delete()

        // CallInfo is fetched again just for the SIP Call-ID string.
        val pjCallId: String? = info.useAndDelete(CallInfo::delete) { callInfo -> callInfo.callIdString }

        // Read under lock so the name is never taken halfway through a write in updateDisplayName.
        val displayName = synchronized(lock) {
            remotePartyName
        }

        // The timestamp comes from the injected timeFactory and marks when the statistics were
        // read.
        val timestamp: Long = timeFactory.currentTimeMillis()

        return UCallStatistics(
            displayName,
            pjCallId!!,
            uReceivedRtpState,
            uSentRtpState,
            roundTripRtt,
            uAudCodecParam,
            uJitterBufferState,
            timestamp,
            uOpusStatistics,
            uCallMediaState
        )
    }

    /**
     * Функция собирает статистики по текущему вызову, при невозможности вернет null
     */
    fun getStatistics(): UCallStatistics? {
        val localId: Int = id
        // A negative id means no native call is bound, so no native query is made.
        if (localId < 0) return null
        return try {
            // Only StreamNotCreatedException is caught here; any other failure from
            // collectStatistics reaches the caller.
            if (isActive() && hasMedia()) collectStatistics() else null
        } catch (ex: StreamNotCreatedException) {
            logger?.debug(
                ULogType.SdkFeature.Statistics,
                "Call id = $localId statistics ignored due error: ${ex.message}"
            )
            null
        }
    }

    /**
     * Проверка на доступность звука в текущем вызове
     */
    fun hasAudioMedia() = getCallAudioMedia()?.let {
        // The media is only probed for presence, so it is deleted at once.
        it.delete()
        true
    } ?: false

    /**
     * Создать исходящий звонок
     */
    fun startOutgoingCall(callee: String) {
        logger?.debug(ULogType.SdkFeature.Call, "Call try make call. Callee = $callee, sendSdp = true")
        // CallOpParam(true) starts from the default call settings before makeCall dials callee.
        val param = CallOpParam(true)
        param.useAndDelete(CallOpParam::delete) { opParam ->
            makeCall(callee, opParam)
        }
    }

    /**
     * Добавит headers в переданный [param] если такие есть, при [addUserAgent] первым добавляется User-Agent
     */
    fun putAdditionalHeadersIfNeeded(param: CallOpParam, addUserAgent: Boolean) = synchronized(lock) {
        // With no stored headers and no User-Agent requested, nothing happens, and the storage is
        // not cleared either.
        if (headersStorage.hasHeaders() || addUserAgent) {
            // With addUserAgent set, User-Agent comes first and the stored headers follow in
            // storage order.
            val headers: List<USipHeader> = if (addUserAgent) {
                listOf(userAgentHeader) +
                        headersStorage.getHeaders()
            } else {
                headersStorage.getHeaders()
            }

            val nativeHeaders = mutableListOf<SipHeader>()

            headers.forEach { uSipHeader ->
                uSipHeader.toSipHeader()?.let(nativeHeaders::add)
            }

            if (nativeHeaders.isNullOrEmpty() == false) {
                // The headers vector is assigned back to txOption after the adds, so the result is
                // on param's tx option before the wrapper is deleted.
                param.txOption.useAndDelete(SipTxOption::delete) { txOption ->
                    val sipHeaders = txOption.headers
                    nativeHeaders.forEach { sipHeaders.add(it) }
                    txOption.headers = sipHeaders
                }
                // The native header objects are deleted once they have been added to the vector.
                nativeHeaders.forEach { it.delete() }
                logger?.debug(ULogType.SdkFeature.Call, "Additional headers successfully added")
            }
            // Stored headers are cleared even when none could be converted, so each batch goes out
            // with at most one request.
            headersStorage.clear()
        }
    }

    /**
     * Слепой трансфер звонка на [destinationUri]
     */
    fun blindTransferTo(destinationUri: String) {
        // Blind transfer through xfer, which sends a REFER asking the remote party to call
        // destinationUri.
        CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
            xfer(destinationUri, opParam)
        }
    }

    /**
     * Завершить звонок
     */
    fun hangUpCall() {
        CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
            hangup(opParam)
        }
    }

    /**
     * Закрыть звонок
     */
    fun rejectCall(code: Int) {
        // Hangs up with whatever status code the caller passes; no range check is made here.
        info.useAndDelete(CallInfo::delete) { _ ->
            CallOpParam().useAndDelete(CallOpParam::delete) { opParam ->
                opParam.statusCode = code
                hangup(opParam)
            }
        }
    }

    override fun onCallMediaState(prm: OnCallMediaStateParam) {
        // The local info shadows the property, so one CallInfo is fetched, read twice and deleted.
        val info = info
        val intState = info.state
        val state = info.stateText
        info.delete()

        logger?.debug(ULogType.SdkFeature.Call, "Call id = $id onCallMediaState, callState = $intState ($state)")

        // At native state 3, a call state change with a plain UCallParam is also raised, before
        // the media change event.
        if(intState == 3) {
            eventHandler.handleEvent(CallEventType.CALL_STATE_CHANGED, UCallParam(this))
        }

        eventHandler.handleEvent(CallEventType.MEDIA_STATE_CHANGED, UCallMediaStateParam(prm, this))
    }


    override fun onCallRxReinvite(prm: OnCallRxReinviteParam) {
        logger?.debug(ULogType.SdkFeature.Messaging, "Call id = $id onCallRxReinvite")
        eventHandler.handleEvent(CallEventType.CALL_REINVITE_EVENT, prm)
    }

    override fun onCallState(prm: OnCallStateParam) {
        val e = prm.e
        // With an event present, the whole received SIP message is taken from it; a null event or
        // message gives empty text.
        val errorMessage = when {
            e == null -> ""
            else -> e.useAndDelete(SipEvent::delete) { event -> event.body?.rxMsg?.rdata?.wholeMsg } ?: ""
        }

        // Overwritten on every state event, with empty text too.
        messageBody = errorMessage
        // The raw message goes to updateDisplayName, which ignores it if a name is already set.
        updateDisplayName(errorMessage)

        val info = info
        val intState = info.state
        val state = info.stateText

        info.delete()

        logger?.debug(
            ULogType.SdkFeature.Call,
            "Call onCallState " +
                    "callId = $id, callState = $intState" +
                    " ($state)"
        )

        val callStateParam = UCallStateParam(prm, this)
        eventHandler.handleEvent(CallEventType.CALL_STATE_CHANGED, callStateParam)
    }

    override fun onCallTransferRequest(prm: OnCallTransferRequestParam) {
        logger?.debug(ULogType.SdkFeature.Call, "Call onCallTransferRequest")
        eventHandler.handleEvent(CallEventType.CALL_TRANSFER_REQUEST, UCallTransferRequestParam(prm, this))
    }

    override fun onCallTransferStatus(prm: OnCallTransferStatusParam) {
        logger?.debug(ULogType.SdkFeature.Call, "Call onCallTransferStatus")
        eventHandler.handleEvent(CallEventType.CALL_TRANSFER_STATUS_CHANGED, UCallTransferStatusParam(prm, this))
    }

    override fun onCallTsxState(prm: OnCallTsxStateParam) {
        val event = prm.e
        logger?.debug(
            ULogType.SdkFeature.Messaging,
            "Call id = $id onCallTsxState, type = ${event.type}"
        )

        val body = event?.body
        val tsxState = body?.tsxState
        val src = tsxState?.src

        val rData = src?.rdata
        // Received and sent message texts are each read into a string, which is empty when absent.
        val rdata = rData?.useAndDelete(SipRxData::delete) { rxData -> rxData.wholeMsg } ?: ""

        val txData = src?.tdata
        val tdata = txData?.useAndDelete(SipTxData::delete) { sipTxData -> sipTxData.wholeMsg } ?: ""

        // Wrappers are deleted from the innermost outward after their text has been copied out.
        src?.delete()
        tsxState?.delete()
        body?.delete()
        event?.delete()

        // Received text is tried first, so it wins if both could fill an empty name.
        updateDisplayName(rdata)
        updateDisplayName(tdata)
        // The original prm is passed on unwrapped, so the handler gets no reference to this UCall.
        eventHandler.handleEvent(CallEventType.CALL_MESSAGE_EVENT, prm)
    }

    override fun onDtmfDigit(prm: OnDtmfDigitParam) {
        val messageType = "OnDtmfDigitParam"

        // The event is raised before logging; the digit fields are then read from the same prm.
        eventHandler.handleEvent(CallEventType.CALL_DTMF_DIGIT_RECEIVE, UCallDtmfDigitParam(prm, this))

        val method = prm.method
        val duration = prm.duration
        val digit = prm.digit

        logger?.debug(
            ULogType.SdkFeature.CallDtmfEvent,
            "$messageType\n" + "prm.digit=$digit\nprm.duration=$duration\nprm.method=$method"
        )
    }

    override fun onStreamCreated(prm: OnStreamCreatedParam) {
        logger?.debug(ULogType.SdkFeature.Statistics, "Call id = $id onStreamCreated")
        // Stores the stream index so collectStatistics can query this stream.
        streamIndex.set(prm.streamIdx)
    }

    override fun onStreamDestroyed(prm: OnStreamDestroyedParam) {
        logger?.debug(ULogType.SdkFeature.Statistics, "Call id = $id onStreamDestroyed")
        // Resetting to -1 makes later collectStatistics calls throw StreamNotCreatedException,
        // which getStatistics turns into null.
        streamIndex.set(INVALID_STREAM_INDEX)
    }

    /**
     * Заполняет [remotePartyName] из [displayName], если [remotePartyName] еще пуст, иначе ничего не делает
     */
    private fun updateDisplayName(displayName: String?) {
        // Null, empty or blank text never changes the name.
        if(displayName.isNullOrBlank()) return
        synchronized(lock) {
            val isEmpty: Boolean = remotePartyName.isBlank()

            // Only a blank name is replaced, so the first useful text wins and later messages are
            // ignored.
            if (isEmpty) {
                val guid: String = extractCiscoGuid(displayName)
                remotePartyName = guid
            }
        }
    }

    /**
     * Shared -1 markers for fields with no value, plus the header name used for userAgentHeader.
     */
    companion object {
        private const val INVALID_PRIORITY: Int = -1
        private const val INVALID_PARENT_CALL_ID: Int = -1
        private const val INVALID_STREAM_INDEX: Long = -1L
        private const val USER_AGENT_HEADER_NAME: String = "User-Agent"
    }

}
