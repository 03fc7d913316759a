// Stand-in for the pjsua2 SIP stack (not served by any registry): the state of one call (its
// INVITE session and audio stream) and what the local remote party does with it. The Call the
// application made is attached to it; callbacks go to that Call on the worker thread.
package org.pjsip.pjsua2;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

final class CallSession {
  static final int ROLE_UAC = 0;
  static final int ROLE_UAS = 1;
  private static final int STATE_NULL = pjsip_inv_state.PJSIP_INV_STATE_NULL;
  private static final int CALLING = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
  private static final int INCOMING = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
  private static final int EARLY = pjsip_inv_state.PJSIP_INV_STATE_EARLY;
  private static final int CONNECTING = pjsip_inv_state.PJSIP_INV_STATE_CONNECTING;
  private static final int CONFIRMED = pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
  private static final int DISCONNECTED = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
  private static final long HOP_MS = Endpoint.NETWORK_DELAY_MS;
  private static final long ANSWER_MS = Endpoint.ANSWER_DELAY_MS;
  private static final int MEDIA_NONE = 0;
  private static final int MEDIA_ACTIVE = 1;
  private static final int MEDIA_LOCAL_HOLD = 2;
  private static final long FLAG_UNHOLD = 1;
  private static final long STREAM_INDEX = 0;
  private static final Pattern DTMF_DIGITS = Pattern.compile("[0-9A-Da-d*#]+");
  private static final String[] STATE_TEXT = {
    "NULL", "CALLING", "INCOMING", "EARLY", "CONNECTING", "CONFIRMED", "DISCONNECTED"
  };

  final Endpoint ep;
  final Account account;
  final int id;
  final int role;
  private final Object lock;
  private Call call;
  private int state = STATE_NULL;
  private int lastStatusCode;
  private String lastReason = "";
  private final String localUri;
  private final String remoteUri;
  private String remoteContact = "";
  private String callIdString = UUID.randomUUID().toString();
  /** The gateway's id of the call, four 32-bit numbers as Cisco-Guid writes them. */
  private final String ciscoGuid = guid(UUID.randomUUID());
  private int cseq = 1;
  private String inviteText = "";
  private long audioCount = 1;
  private boolean incomingNoticePending;
  /** Set by hangup: a BYE, CANCEL or refusal is on its way, so a second hangup does nothing. */
  private boolean hangingUp;
  private boolean hadMedia;
  private int mediaStatus = MEDIA_NONE;
  private int portId = -1;
  private String codecId;
  private long mediaNanos;
  private long mediaSince = -1;
  /** The DTMF digits sent on the call so far, in order, as the remote party received them. */
  private final StringBuilder dtmfSent = new StringBuilder();
  /** The target of the last blind transfer asked on the call, as the REFER named it. */
  private String referredTo;

  private CallSession(Endpoint ep, Account account, int role, String remoteUri) {
    this.ep = ep;
    this.account = account;
    this.id = ep.nextCallId();
    this.role = role;
    this.lock = ep.stackLock;
    this.localUri = account.idUri();
    this.remoteUri = remoteUri;
  }

  // ---- how a session starts ----

  /** Call.makeCall: sends the INVITE; the local peer tries, rings, then answers. */
  static CallSession makeCall(Call call, Account account, String dstUri, CallOpParam prm) {
    Endpoint ep = account.createdEndpoint();
    if (ep.utilVerifySipUri(dstUri) != 0) {
      throw new IllegalArgumentException("Invalid destination URI: " + dstUri);
    }
    CallSession s;
    synchronized (ep.stackLock) {
      ep.requireRunning();
      if (!ep.hasTransport()) throw new IllegalStateException("No SIP transport");
      if (ep.activeCallCount() >= Endpoint.MAX_CALLS) {
        throw new IllegalStateException("Too many calls");
      }
      s = new CallSession(ep, account, ROLE_UAC, dstUri);
      s.call = call;
      s.audioCount = audioCountOf(prm.getOpt(), 1);
      s.state = CALLING;
      List<String> headers = s.dialogHeaders("INVITE", s.cseq);
      headers.add("Contact: " + SipText.nameAddr(SipText.bareUri(s.localUri)));
      headers.add("User-Agent: " + ep.userAgent());
      SipText.addAll(headers, prm.getTxOption().getHeaders());
      s.inviteText = SipText.message("INVITE " + SipText.bareUri(dstUri) + " SIP/2.0", headers);
      ep.addSession(s);
      call.session = s;
    }
    ep.log(3, "Call " + s.id + ": INVITE sent to " + dstUri);
    SipEvent invite = SipEvent.sent(s.inviteText);
    ep.post(() -> s.fireState(invite), 0);
    ep.post(() -> s.remoteProgress(pjsip_status_code.PJSIP_SC_TRYING), HOP_MS);
    ep.post(() -> s.remoteProgress(pjsip_status_code.PJSIP_SC_RINGING), 2 * HOP_MS);
    ep.post(s::remoteAnswer, 2 * HOP_MS + ANSWER_MS);
    return s;
  }

  /** Account.receiveIncomingCall: an INVITE arrives from remoteUri. */
  static int receive(Account account, String remoteUri, SipHeaderVector extraHeaders) {
    Endpoint ep = account.createdEndpoint();
    if (ep.utilVerifySipUri(remoteUri) != 0) {
      throw new IllegalArgumentException("Invalid remote URI: " + remoteUri);
    }
    CallSession s;
    boolean busy;
    synchronized (ep.stackLock) {
      ep.requireRunning();
      s = new CallSession(ep, account, ROLE_UAS, remoteUri);
      s.remoteContact = SipText.nameAddr(SipText.bareUri(remoteUri));
      // The caller picks the Call-ID: one among the extra headers names the dialog.
      SipHeader callId = extraHeaders == null ? null : extraHeaders.stream()
          .filter(h -> h.getHName().equalsIgnoreCase("Call-ID")).findFirst().orElse(null);
      if (callId != null) s.callIdString = callId.getHValue();
      List<String> headers = s.dialogHeaders("INVITE", s.cseq);
      headers.add("Contact: " + s.remoteContact);
      if (extraHeaders != null) extraHeaders.stream().filter(h -> h != callId)
          .forEach(h -> headers.add(h.getHName() + ": " + h.getHValue()));
      s.inviteText = SipText.message("INVITE " + SipText.bareUri(s.localUri) + " SIP/2.0", headers);
      busy = ep.activeCallCount() >= Endpoint.MAX_CALLS;
      if (!busy) {
        s.state = INCOMING;
        ep.addSession(s);
      }
    }
    SipRxData invite = new SipRxData(s.inviteText, SipText.hostOf(remoteUri));
    if (busy) {
      ep.log(3, "Incoming call from " + remoteUri + " rejected with 486: all call slots are busy");
      ep.post(() -> {
        OnRejectedIncomingCallParam rejected = new OnRejectedIncomingCallParam();
        rejected.rdata = invite;
        ep.onRejectedIncomingCall(rejected);
      }, 0);
      return -1;
    }
    ep.log(3, "Call " + s.id + ": incoming INVITE from " + remoteUri);
    ep.post(() -> {
      synchronized (ep.stackLock) {
        if (!account.isCreatedIn(ep)) return;
      }
      OnIncomingCallParam incoming = new OnIncomingCallParam();
      incoming.callId = s.id;
      incoming.rdata = invite;
      account.onIncomingCall(incoming);
    }, 0);
    return s.id;
  }

  /**
   * new Call(account, callId) for an incoming call: the Call takes over the session. Its INCOMING
   * state is reported a hop later (the application's constructor is done by then) or, at the
   * latest, before the first answer or hangup takes effect.
   */
  static CallSession attach(Call call, Account account, int callId) {
    Endpoint ep;
    try {
      ep = account.createdEndpoint();
    } catch (IllegalStateException notCreated) {
      return null;
    }
    CallSession s;
    synchronized (ep.stackLock) {
      s = ep.session(callId);
      if (s == null || s.call != null || s.role != ROLE_UAS) return null;
      s.call = call;
      s.incomingNoticePending = s.state == INCOMING;
    }
    ep.post(s::flushIncomingNotice, HOP_MS);
    return s;
  }

  // ---- what the application asks of the call ----

  void answer(CallOpParam prm) {
    int code = prm.getStatusCode();
    synchronized (lock) {
      if (role != ROLE_UAS) {
        throw new IllegalStateException("Call " + id + " is outgoing and can't be answered");
      }
      if (!isAnswerable()) {
        throw new IllegalStateException("Call " + id + " can no longer be answered");
      }
      if (code <= 100 || code >= 700) {
        throw new IllegalArgumentException("Invalid status code " + code);
      }
      audioCount = audioCountOf(prm.getOpt(), audioCount);
    }
    ep.post(() -> applyAnswer(code), 0);
  }

  void hangup(CallOpParam prm) {
    int code = prm.getStatusCode();
    synchronized (lock) {
      if (!isActive()) throw new IllegalStateException("Call " + id + " is not active");
      if (hangingUp) return;
      hangingUp = true;
    }
    ep.post(() -> applyHangup(code), 0);
  }

  /** Puts the call on hold (re-INVITE with sendonly); the new media state arrives a hop later. */
  void setHold(CallOpParam prm) {
    synchronized (lock) {
      requireConfirmed();
      if (portId < 0) throw new IllegalStateException("Call " + id + " has no media to hold");
    }
    ep.post(() -> changeMedia(MEDIA_LOCAL_HOLD, 0), HOP_MS);
  }

  /** Sends a re-INVITE; with the unhold flag (1) the media becomes active again. */
  void reinvite(CallOpParam prm) {
    long flag = prm.getOpt().getFlag();
    long count = prm.getOpt().getAudioCount();
    synchronized (lock) {
      requireConfirmed();
    }
    int newStatus = (flag & FLAG_UNHOLD) != 0 ? MEDIA_ACTIVE : -1;
    ep.post(() -> changeMedia(newStatus, count), HOP_MS);
  }

  /**
   * Blind transfer: the peer accepts the REFER (202), reports the target answered (200) and ends
   * the call.
   */
  void xfer(String dest) {
    if (ep.utilVerifySipUri(dest) != 0) {
      throw new IllegalArgumentException("Invalid transfer target: " + dest);
    }
    synchronized (lock) {
      requireConfirmed();
      referredTo = dest;
    }
    ep.log(3, "Call " + id + ": REFER to " + dest);
    ep.post(() -> transferNotify(pjsip_status_code.PJSIP_SC_ACCEPTED, false, null), HOP_MS);
  }

  /**
   * Attended transfer: as xfer, and once the target has taken over, it ends the replaced call
   * with a BYE.
   */
  void xferReplaces(CallSession replaced) {
    synchronized (lock) {
      requireConfirmed();
      if (replaced == null || replaced.state != CONFIRMED) {
        throw new IllegalStateException("The call to replace is not confirmed");
      }
    }
    ep.log(3, "Call " + id + ": REFER with Replaces of call " + replaced.id);
    ep.post(() -> transferNotify(pjsip_status_code.PJSIP_SC_ACCEPTED, false, replaced), HOP_MS);
  }

  void dialDtmf(String digits) {
    if (digits == null || !DTMF_DIGITS.matcher(digits).matches()) {
      throw new IllegalArgumentException("Invalid DTMF digits: " + digits);
    }
    synchronized (lock) {
      if (mediaStatus != MEDIA_ACTIVE) {
        throw new IllegalStateException("Call " + id + " has no active media");
      }
      dtmfSent.append(digits);
    }
    ep.log(4, "Call " + id + ": DTMF " + digits + " sent (RFC 2833)");
  }

  String dtmfSent() {
    synchronized (lock) {
      return dtmfSent.toString();
    }
  }

  String referredTo() {
    synchronized (lock) {
      return referredTo;
    }
  }

  /** Call.delete: a live call is ended with a BYE that nobody is told about. */
  void detach() {
    synchronized (lock) {
      if (isActive()) ep.log(4, "Call " + id + ": ended because its Call was deleted");
      endQuietly();
      call = null;
      ep.removeSession(this);
    }
  }

  /** Ends the call without callbacks; called under the stack lock. */
  void endQuietly() {
    if (state == DISCONNECTED) return;
    stopMedia();
    state = DISCONNECTED;
  }

  // ---- what the application reads ----

  boolean isActive() {
    return state != STATE_NULL && state != DISCONNECTED;
  }

  Call call() {
    return call;
  }

  boolean hasMedia() {
    synchronized (lock) {
      return portId >= 0;
    }
  }

  CallInfo info() {
    synchronized (lock) {
      CallInfo info = new CallInfo();
      info.id = id;
      info.role = role;
      info.state = state;
      info.stateText = STATE_TEXT[state];
      info.lastStatusCode = lastStatusCode;
      info.lastReason = lastReason;
      info.localUri = localUri;
      info.localContact = SipText.nameAddr(SipText.bareUri(localUri));
      info.remoteUri = remoteUri;
      info.remoteContact = remoteContact;
      info.callIdString = callIdString;
      if (hadMedia) {
        CallMediaInfo media = new CallMediaInfo();
        media.status = mediaStatus;
        info.media.add(media);
      }
      info.setting.setAudioCount(audioCount);
      return info;
    }
  }

  AudioMedia audioMedia(int medIdx) {
    synchronized (lock) {
      if (medIdx != -1 && medIdx != STREAM_INDEX) {
        throw new IllegalArgumentException("No media with index " + medIdx);
      }
      if (portId < 0) throw new IllegalStateException("Call " + id + " has no audio media");
      return new AudioMedia(portId);
    }
  }

  StreamInfo streamInfo(long medIdx) {
    synchronized (lock) {
      requireStream(medIdx);
      StreamInfo info = new StreamInfo();
      info.codecName = codecId.substring(0, codecId.indexOf('/'));
      info.audCodecParam = ep.codecParam(codecId);
      info.rxPt = info.audCodecParam.getInfo().getPt();
      info.txPt = info.rxPt;
      return info;
    }
  }

  /**
   * Counts what the stream has carried while active: one packet per packet time each way, sized
   * by the codec's bit rate, with no loss; the round trip is two simulated hops.
   */
  StreamStat streamStat(long medIdx) {
    synchronized (lock) {
      requireStream(medIdx);
      CodecParam param = ep.codecParam(codecId);
      long ptimeMs = param.getInfo().getFrameLen() * param.getSetting().getFrmPerPkt();
      long runningNanos = mediaSince >= 0 ? System.nanoTime() - mediaSince : 0;
      long activeMs = (mediaNanos + runningNanos) / 1_000_000;
      long packets = activeMs / ptimeMs;
      long bytesPerPacket = param.getInfo().avgBps * ptimeMs / 8000;
      StreamStat stat = new StreamStat();
      stat.rtcp = new RtcpStat();
      stat.rtcp.rxStat = direction(packets, bytesPerPacket);
      stat.rtcp.txStat = direction(packets, bytesPerPacket);
      stat.rtcp.rttUsec = new MathStat(packets > 0 ? (int) (2 * HOP_MS * 1000) : 0);
      stat.codecStat = new CodecStat();
      if (codecId.toLowerCase(Locale.ROOT).startsWith("opus")) {
        stat.codecStat.getOpus().setPacketCount(packets);
        stat.codecStat.getOpus().setAudioCount(packets);
      }
      stat.jbuf = new JbufState();
      return stat;
    }
  }

  // ---- steps on the worker thread ----

  private void flushIncomingNotice() {
    SipEvent invite;
    synchronized (lock) {
      if (!incomingNoticePending) return;
      incomingNoticePending = false;
      if (state != INCOMING) return;
      invite = SipEvent.received(inviteText, SipText.hostOf(remoteUri));
    }
    fireState(invite);
  }

  /**
   * The peer's provisional answer: 100 keeps CALLING, 180 moves the call to EARLY. The 180 carries
   * the gateway's Cisco-Guid; each answer also moves the INVITE transaction (onCallTsxState).
   */
  private void remoteProgress(int code) {
    SipEvent response;
    String text;
    synchronized (lock) {
      if (state != CALLING || hangingUp) return;
      List<String> headers = dialogHeaders("INVITE", cseq);
      if (code != pjsip_status_code.PJSIP_SC_TRYING) {
        state = EARLY;
        remoteContact = SipText.nameAddr(SipText.bareUri(remoteUri));
        headers.add("Cisco-Guid: " + ciscoGuid);
      }
      lastStatusCode = code;
      lastReason = SipText.reason(code);
      text = SipText.message("SIP/2.0 " + code + " " + lastReason, headers);
      response = received(text);
    }
    fireState(response);
    Call target;
    synchronized (lock) {
      target = call;
    }
    if (target == null) return;
    OnCallTsxStateParam tsx = new OnCallTsxStateParam();
    tsx.e = SipEvent.transaction(code, SipText.reason(code), text, SipText.hostOf(remoteUri));
    ep.deliver(() -> target.onCallTsxState(tsx));
  }

  /** The peer answers 200 (or 488 when no codec is enabled); the ACK confirms the call. */
  private void remoteAnswer() {
    SipEvent response;
    synchronized (lock) {
      if (state != EARLY || hangingUp) return;
      String codec = ep.negotiatedCodec();
      if (codec == null) {
        int code = pjsip_status_code.PJSIP_SC_NOT_ACCEPTABLE_HERE;
        response = received(responseText(code, "INVITE", cseq));
        end(code, SipText.reason(code), response);
        return;
      }
      state = CONNECTING;
      lastStatusCode = pjsip_status_code.PJSIP_SC_OK;
      lastReason = SipText.reason(lastStatusCode);
      startMedia(codec);
      response = received(responseText(lastStatusCode, "INVITE", cseq));
    }
    ep.log(3, "Call " + id + ": answered by " + remoteUri);
    fireState(response);
    fireMediaStarted();
    SipEvent ack;
    synchronized (lock) {
      if (state != CONNECTING) return;
      state = CONFIRMED;
      ack = SipEvent.sent(requestText("ACK", cseq));
    }
    fireState(ack);
  }

  private void applyAnswer(int code) {
    flushIncomingNotice();
    SipEvent response;
    synchronized (lock) {
      if (!isAnswerable()) return;
      if (code >= 300) {
        end(code, SipText.reason(code), SipEvent.sent(responseText(code, "INVITE", cseq)));
        return;
      }
      if (code < 200) {
        state = EARLY;
        lastStatusCode = code;
        lastReason = SipText.reason(code);
        response = SipEvent.sent(responseText(code, "INVITE", cseq));
      } else {
        String codec = ep.negotiatedCodec();
        if (codec == null) {
          int refused = pjsip_status_code.PJSIP_SC_NOT_ACCEPTABLE_HERE;
          SipEvent refusal = SipEvent.sent(responseText(refused, "INVITE", cseq));
          end(refused, SipText.reason(refused), refusal);
          return;
        }
        state = CONNECTING;
        lastStatusCode = pjsip_status_code.PJSIP_SC_OK;
        lastReason = SipText.reason(lastStatusCode);
        startMedia(codec);
        response = SipEvent.sent(responseText(lastStatusCode, "INVITE", cseq));
      }
    }
    fireState(response);
    if (code >= 200) {
      ep.log(3, "Call " + id + ": answered");
      fireMediaStarted();
      ep.post(this::remoteAck, HOP_MS);
    }
  }

  private void remoteAck() {
    SipEvent ack;
    synchronized (lock) {
      if (state != CONNECTING) return;
      state = CONFIRMED;
      ack = received(requestText("ACK", cseq));
    }
    fireState(ack);
  }

  /**
   * Local hangup, ended as the stack ends it, by a transaction (event type 5): an answered call
   * sends a BYE and ends on the peer's 200 a hop later; an unanswered incoming call is refused
   * with code (603 when code is not a final failure); an unanswered outgoing one sends a CANCEL
   * and ends on the peer's 487 to the INVITE a hop later.
   */
  private void applyHangup(int code) {
    flushIncomingNotice();
    synchronized (lock) {
      if (!isActive()) return;
      if (state >= CONNECTING) {
        ep.log(3, "Call " + id + ": BYE sent");
        String response = responseText(pjsip_status_code.PJSIP_SC_OK, "BYE", ++cseq);
        ep.post(() -> remoteFinal(pjsip_status_code.PJSIP_SC_OK, response), HOP_MS);
      } else if (role == ROLE_UAS) {
        int refusal = code >= 300 && code < 700 ? code : pjsip_status_code.PJSIP_SC_DECLINE;
        String reason = SipText.reason(refusal);
        String response = responseText(refusal, "INVITE", cseq);
        end(refusal, reason, SipEvent.transactionSent(refusal, reason, response));
      } else {
        ep.log(3, "Call " + id + ": CANCEL sent");
        int cancelled = pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED;
        String response = responseText(cancelled, "INVITE", cseq);
        ep.post(() -> remoteFinal(cancelled, response), HOP_MS);
      }
    }
  }

  /** The peer's final answer to a local hangup: 200 to the BYE, or 487 to a cancelled INVITE. */
  private void remoteFinal(int code, String response) {
    synchronized (lock) {
      if (!isActive()) return;
      String reason = code == pjsip_status_code.PJSIP_SC_OK
          ? "Normal call clearing" : SipText.reason(code);
      SipEvent event = SipEvent.transaction(
          code, SipText.reason(code), response, SipText.hostOf(remoteUri));
      end(code, reason, event);
    }
  }

  /** A re-INVITE's answer: newStatus -1 keeps the media status; count > 0 sets the audio count. */
  private void changeMedia(int newStatus, long count) {
    Call target;
    int status;
    synchronized (lock) {
      if (state != CONFIRMED || portId < 0 || call == null) return;
      if (count > 0) audioCount = count;
      if (newStatus >= 0) setMediaStatus(newStatus);
      target = call;
      status = mediaStatus;
    }
    ep.log(4, "Call " + id + ": re-INVITE answered, media status " + status);
    OnCallMediaStateParam param = new OnCallMediaStateParam();
    ep.deliver(() -> target.onCallMediaState(param));
  }

  /**
   * A NOTIFY about the transfer; after the final 200 the transferee ends this call with a BYE, and
   * the target of an attended transfer ends the replaced call.
   */
  private void transferNotify(int code, boolean finalNotify, CallSession replaced) {
    Call target;
    OnCallTransferStatusParam param = new OnCallTransferStatusParam();
    synchronized (lock) {
      if (state != CONFIRMED || call == null) return;
      target = call;
      param.statusCode = code;
      param.reason = SipText.reason(code);
      param.finalNotify = finalNotify;
    }
    ep.deliver(() -> target.onCallTransferStatus(param));
    if (!finalNotify) {
      if (param.getCont()) {
        ep.post(() -> transferNotify(pjsip_status_code.PJSIP_SC_OK, true, replaced), ANSWER_MS);
      }
    } else {
      if (replaced != null) replaced.remoteBye();
      remoteBye();
    }
  }

  private void remoteBye() {
    synchronized (lock) {
      if (state != CONFIRMED) return;
      ep.log(3, "Call " + id + ": BYE received");
      end(lastStatusCode, "Normal call clearing", received(requestText("BYE", ++cseq)));
    }
  }

  /**
   * Ends the call: the stream goes, the state becomes DISCONNECTED and both are reported.
   * Called under the lock from the worker; the callbacks run after the lock is released.
   */
  private void end(int code, String reason, SipEvent event) {
    boolean hadStream = stopMedia();
    state = DISCONNECTED;
    lastStatusCode = code;
    lastReason = reason;
    ep.removeSession(this);
    Call target = call;
    ep.log(3, "Call " + id + ": disconnected (" + code + " " + reason + ")");
    if (target == null) return;
    // The lock is held by the caller; the callbacks run as the next worker task, before any later
    // step of this call.
    ep.post(() -> {
      if (hadStream) {
        OnStreamDestroyedParam destroyed = new OnStreamDestroyedParam();
        ep.deliver(() -> target.onStreamDestroyed(destroyed));
      }
      OnCallStateParam param = new OnCallStateParam();
      param.e = event;
      ep.deliver(() -> target.onCallState(param));
    }, 0);
  }

  // ---- helpers ----

  private void fireState(SipEvent event) {
    Call target;
    synchronized (lock) {
      target = call;
    }
    if (target == null) return;
    OnCallStateParam param = new OnCallStateParam();
    param.e = event;
    ep.deliver(() -> target.onCallState(param));
  }

  private void fireMediaStarted() {
    Call target;
    synchronized (lock) {
      if (portId < 0 || call == null) return;
      target = call;
    }
    OnStreamCreatedParam created = new OnStreamCreatedParam();
    created.streamIdx = STREAM_INDEX;
    ep.deliver(() -> target.onStreamCreated(created));
    OnCallMediaStateParam media = new OnCallMediaStateParam();
    ep.deliver(() -> target.onCallMediaState(media));
  }

  private boolean isAnswerable() {
    return state == INCOMING || state == EARLY;
  }

  private void requireConfirmed() {
    if (state != CONFIRMED) {
      throw new IllegalStateException(
          "Call " + id + " is not confirmed (state " + STATE_TEXT[state] + ")");
    }
  }

  private void requireStream(long medIdx) {
    if (medIdx != STREAM_INDEX || portId < 0) {
      throw new IllegalStateException("Call " + id + " has no stream " + medIdx);
    }
  }

  private void startMedia(String codec) {
    codecId = codec;
    portId = ep.addPort("call " + id);
    hadMedia = true;
    setMediaStatus(MEDIA_ACTIVE);
  }

  /** Removes the stream and its bridge port; true when there was one. */
  private boolean stopMedia() {
    if (portId < 0) return false;
    setMediaStatus(MEDIA_NONE);
    ep.removePort(portId);
    portId = -1;
    return true;
  }

  /** Only an active stream carries packets, so the stream clock runs while the status is ACTIVE. */
  private void setMediaStatus(int status) {
    long now = System.nanoTime();
    if (mediaSince >= 0) {
      mediaNanos += now - mediaSince;
      mediaSince = -1;
    }
    if (status == MEDIA_ACTIVE) mediaSince = now;
    mediaStatus = status;
  }

  private static RtcpStreamStat direction(long packets, long bytesPerPacket) {
    RtcpStreamStat stat = new RtcpStreamStat();
    stat.pkt = packets;
    stat.bytes = packets * bytesPerPacket;
    stat.jitterUsec = new MathStat(0);
    return stat;
  }

  private static String guid(UUID id) {
    long high = id.getMostSignificantBits();
    long low = id.getLeastSignificantBits();
    return String.format(Locale.ROOT, "%d-%d-%d-%d",
        high >>> 32, high & 0xffffffffL, low >>> 32, low & 0xffffffffL);
  }

  private static long audioCountOf(CallSetting setting, long fallback) {
    return setting.getAudioCount() > 0 ? setting.getAudioCount() : fallback;
  }

  private SipEvent received(String text) {
    return SipEvent.received(text, SipText.hostOf(remoteUri));
  }

  /** From and To stay those of the INVITE: the caller, then the callee. */
  private List<String> dialogHeaders(String method, int seq) {
    String caller = role == ROLE_UAC ? localUri : remoteUri;
    String callee = role == ROLE_UAC ? remoteUri : localUri;
    return SipText.headers(caller, callee, callIdString, seq, method);
  }

  private String responseText(int code, String method, int seq) {
    String statusLine = "SIP/2.0 " + code + " " + SipText.reason(code);
    return SipText.message(statusLine, dialogHeaders(method, seq));
  }

  private String requestText(String method, int seq) {
    String target = role == ROLE_UAC ? remoteUri : localUri;
    String requestLine = method + " " + SipText.bareUri(target) + " SIP/2.0";
    return SipText.message(requestLine, dialogHeaders(method, seq));
  }
}
