// Stand-in for the pjsua2 SIP stack (not served by any registry): a call as the application sees
// it. The application subclasses it and overrides the on* callbacks; the stack calls them on its
// worker thread. State lives in the CallSession behind it.
package org.pjsip.pjsua2;

public class Call {
  private final Account account;
  private final int givenId;
  /** Set by makeCall, or by the constructor for an incoming call; written under the stack lock. */
  volatile CallSession session;

  /** A call that makeCall will place, or a placeholder for a transfer's new leg. */
  public Call(Account acc) {
    this(acc, -1);
  }

  /** With the id from onIncomingCall, the new object takes over that incoming call. */
  public Call(Account acc, int callId) {
    account = acc;
    givenId = callId;
    if (callId >= 0) session = CallSession.attach(this, acc, callId);
  }

  /** The call id, or -1 before makeCall (or the id it was made with, if no such call exists). */
  public int getId() {
    CallSession s = session;
    return s != null ? s.id : givenId;
  }

  public boolean isActive() {
    CallSession s = session;
    if (s == null) return false;
    synchronized (s.ep.stackLock) {
      return s.isActive();
    }
  }

  public boolean hasMedia() {
    CallSession s = session;
    return s != null && s.hasMedia();
  }

  /** A snapshot of the call; it keeps reporting DISCONNECTED after the call has ended. */
  public CallInfo getInfo() {
    return bound().info();
  }

  /** The call's audio on the conference bridge; -1 or 0 both name its only audio stream. */
  public AudioMedia getAudioMedia(int medIdx) {
    return bound().audioMedia(medIdx);
  }

  public StreamInfo getStreamInfo(long medIdx) {
    return bound().streamInfo(medIdx);
  }

  public StreamStat getStreamStat(long medIdx) {
    return bound().streamStat(medIdx);
  }

  /**
   * Sends an INVITE to dstUri with prm's extra headers. The call is CALLING when this returns;
   * the local peer answers 100, 180 and then 200, each reported through onCallState, with the
   * stream and media reported on answer.
   */
  public void makeCall(String dstUri, CallOpParam prm) {
    if (session != null) {
      throw new IllegalStateException("Call " + getId() + " has already been made");
    }
    CallSession.makeCall(this, account, dstUri, prm);
  }

  /** Answers an incoming call with prm's status code: 1xx rings, 2xx answers, 3xx-6xx refuses. */
  public void answer(CallOpParam prm) {
    bound().answer(prm);
  }

  /**
   * Ends the call with a BYE, a CANCEL or a refusal; it becomes DISCONNECTED on the worker thread
   * once that transaction ends. A second hangup while the first is under way does nothing.
   */
  public void hangup(CallOpParam prm) {
    bound().hangup(prm);
  }

  public void setHold(CallOpParam prm) {
    bound().setHold(prm);
  }

  /** Sends a re-INVITE; prm.getOpt().setFlag(1) releases a hold. */
  public void reinvite(CallOpParam prm) {
    bound().reinvite(prm);
  }

  /** Blind transfer; progress arrives through onCallTransferStatus. */
  public void xfer(String dest, CallOpParam prm) {
    bound().xfer(dest);
  }

  /** Attended transfer to the party of destCall, which the target then hangs up. */
  public void xferReplaces(Call destCall, CallOpParam prm) {
    bound().xferReplaces(destCall.session);
  }

  public void dialDtmf(String digits) {
    bound().dialDtmf(digits);
  }

  /** Not in pjsua2: the DTMF digits dialDtmf has sent on this call, in order, as the remote party got them. */
  public String getDtmfSent() {
    return bound().dtmfSent();
  }

  /** Not in pjsua2: the target of the last blind transfer (xfer) asked on this call, or null. */
  public String getReferredTo() {
    return bound().referredTo();
  }

  /** The application's Call for a call id of the stack, or null when there is no such call. */
  public static Call lookup(int callId) {
    Endpoint ep = Endpoint.current();
    synchronized (ep.stackLock) {
      CallSession s = ep.session(callId);
      return s != null ? s.call() : null;
    }
  }

  /** Leaves the stack: a live call is ended, and no more callbacks reach this object. */
  public void delete() {
    CallSession s = session;
    if (s != null) s.detach();
  }

  public void onCallState(OnCallStateParam prm) {
  }

  public void onCallMediaState(OnCallMediaStateParam prm) {
  }

  public void onCallTsxState(OnCallTsxStateParam prm) {
  }

  public void onCallRxReinvite(OnCallRxReinviteParam prm) {
  }

  public void onCallTransferRequest(OnCallTransferRequestParam prm) {
  }

  public void onCallTransferStatus(OnCallTransferStatusParam prm) {
  }

  public void onDtmfDigit(OnDtmfDigitParam prm) {
  }

  public void onStreamCreated(OnStreamCreatedParam prm) {
  }

  public void onStreamDestroyed(OnStreamDestroyedParam prm) {
  }

  private CallSession bound() {
    CallSession s = session;
    if (s == null) throw new IllegalStateException("Call " + givenId + " is not in the stack");
    return s;
  }
}
