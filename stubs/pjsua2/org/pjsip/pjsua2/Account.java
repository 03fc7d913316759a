// Stand-in for the pjsua2 SIP stack (not served by any registry): a SIP account. Registration
// goes to a local registrar that accepts it with 200 while the endpoint has a transport (503
// otherwise), refreshes it before it expires and retries a failure after retryIntervalSec.
// receiveIncomingCall brings in an INVITE as a remote party would.
package org.pjsip.pjsua2;

import java.util.List;
import java.util.UUID;

public class Account {
  private static final long REFRESH_BEFORE_EXPIRY_SEC = 5;
  private static final int OK = pjsip_status_code.PJSIP_SC_OK;
  private static final int SERVICE_UNAVAILABLE = pjsip_status_code.PJSIP_SC_SERVICE_UNAVAILABLE;

  private volatile Endpoint endpoint;
  private boolean created;
  private String idUri = "";
  private String registrarUri = "";
  private long timeoutSec;
  private long retryIntervalSec;
  private boolean disableRegOnModify;
  private int regStatus;
  private boolean registered;
  /** Bumped by each registration request, so timers of an older one drop out. */
  private int regGeneration;
  private int cseq;
  private final String regCallId = UUID.randomUUID().toString();

  public Account() {
  }

  public void create(AccountConfig cfg) {
    add(cfg, false);
  }

  public void create(AccountConfig cfg, boolean makeDefault) {
    add(cfg, makeDefault);
  }

  /** Takes the new settings; registers again unless regConfig's disableRegOnModify is set. */
  public void modify(AccountConfig cfg) {
    Endpoint ep = createdEndpoint();
    boolean register;
    synchronized (ep.stackLock) {
      applyConfig(ep, cfg);
      register = !disableRegOnModify && !registrarUri.isEmpty();
    }
    if (register) scheduleRegistration(true, 0);
  }

  /** Registers (renew true) or unregisters; the outcome arrives through onRegState. */
  public void setRegistration(boolean renew) {
    Endpoint ep = createdEndpoint();
    synchronized (ep.stackLock) {
      if (registrarUri.isEmpty()) {
        throw new IllegalStateException("Account " + idUri + " has no registrar");
      }
    }
    scheduleRegistration(renew, 0);
  }

  public AccountInfo getInfo() {
    Endpoint ep = createdEndpoint();
    synchronized (ep.stackLock) {
      AccountInfo info = new AccountInfo();
      info.regStatus = regStatus;
      return info;
    }
  }

  /**
   * Sends the request to txOption's target URI, or to the registrar; onOutOfDialogResponse answers.
   */
  public void sendOutOfDialogRequest(AccountSendOutOfDialogRequestParam prm) {
    Endpoint ep = createdEndpoint();
    String method = prm.getMethod();
    String token = prm.getToken();
    SipTxOption txOption = prm.getTxOption();
    if (method == null || method.isEmpty()) {
      throw new IllegalArgumentException("Request method is empty");
    }
    String target;
    String request;
    int requestCseq;
    synchronized (ep.stackLock) {
      target = txOption.getTargetUri().isEmpty() ? registrarUri : txOption.getTargetUri();
      if (ep.utilVerifySipUri(target) != 0) {
        throw new IllegalArgumentException("Invalid target URI: " + target);
      }
      requestCseq = ++cseq;
      String callId = UUID.randomUUID().toString();
      List<String> headers = SipText.headers(idUri, target, callId, requestCseq, method);
      headers.add("User-Agent: " + ep.userAgent());
      SipText.addAll(headers, txOption.getHeaders());
      if (!txOption.getContentType().isEmpty()) {
        headers.add("Content-Type: " + txOption.getContentType());
      }
      request = SipText.message(method + " " + SipText.bareUri(target) + " SIP/2.0", headers)
          + txOption.getMsgBody();
    }
    ep.log(5, "Sending out-of-dialog request:\n" + request);
    String from = idUri;
    ep.post(() -> {
      int code;
      synchronized (ep.stackLock) {
        if (!created) return;
        code = ep.hasTransport() ? OK : SERVICE_UNAVAILABLE;
      }
      String reason = SipText.reason(code);
      String response = SipText.message("SIP/2.0 " + code + " " + reason,
          SipText.headers(from, target, UUID.randomUUID().toString(), requestCseq, method));
      SipEvent event = SipEvent.transaction(code, reason, response, SipText.hostOf(target));
      onOutOfDialogResponse(token, event);
    }, Endpoint.NETWORK_DELAY_MS);
  }

  /**
   * Brings in an INVITE from remoteUri, as a remote party would. Returns the call id, or -1 when
   * busy.
   */
  public int receiveIncomingCall(String remoteUri) {
    return receiveIncomingCall(remoteUri, null);
  }

  /**
   * Brings in an INVITE from remoteUri carrying the given extra headers (a Call-ID among them names
   * the dialog, as the caller picks it). The
   * stack calls onIncomingCall with the new call's id; the application then makes a Call with that
   * id and answers or hangs it up. Returns -1 when all call slots are busy: the stack then answers
   * 486 and calls Endpoint.onRejectedIncomingCall.
   */
  public int receiveIncomingCall(String remoteUri, SipHeaderVector headers) {
    return CallSession.receive(this, remoteUri, headers);
  }

  /** Leaves the stack; no more callbacks reach this account. */
  public void delete() {
    Endpoint ep = endpoint;
    if (ep == null) return;
    synchronized (ep.stackLock) {
      if (!created) return;
      dropFromStack();
      ep.removeAccount(this);
    }
  }

  public void onIncomingCall(OnIncomingCallParam prm) {
  }

  public void onRegStarted(OnRegStartedParam prm) {
  }

  public void onRegState(OnRegStateParam prm) {
  }

  public void onInstantMessage(OnInstantMessageParam prm) {
  }

  public void onOutOfDialogResponse(String token, SipEvent event) {
  }

  // ---- used by the other classes of the stand-in ----

  Endpoint createdEndpoint() {
    Endpoint ep = endpoint;
    if (ep == null) throw new IllegalStateException("Account is not created");
    synchronized (ep.stackLock) {
      if (!created) throw new IllegalStateException("Account is not created");
    }
    return ep;
  }

  boolean isCreatedIn(Endpoint ep) {
    return endpoint == ep && created;
  }

  String idUri() {
    return idUri;
  }

  boolean isRegistered() {
    return registered;
  }

  /** Called under the stack lock when the account or the whole library goes away. */
  void dropFromStack() {
    created = false;
    registered = false;
    regGeneration++;
  }

  void scheduleRegistration(boolean renew, long delayMs) {
    Endpoint ep = endpoint;
    int generation;
    synchronized (ep.stackLock) {
      generation = ++regGeneration;
    }
    ep.post(() -> {
      if (!isCurrent(ep, generation)) return;
      OnRegStartedParam started = new OnRegStartedParam();
      started.renew = renew;
      onRegStarted(started);
      ep.post(() -> finishRegistration(ep, generation, renew), Endpoint.NETWORK_DELAY_MS);
    }, delayMs);
  }

  private void add(AccountConfig cfg, boolean makeDefault) {
    Endpoint ep = Endpoint.current();
    boolean register;
    synchronized (ep.stackLock) {
      ep.requireInitialized();
      if (created) throw new IllegalStateException("Account is already created");
      applyConfig(ep, cfg);
      endpoint = ep;
      created = true;
      ep.addAccount(this, makeDefault);
      register = !registrarUri.isEmpty();
    }
    ep.log(3, "Account " + idUri + " added");
    if (register) scheduleRegistration(true, 0);
  }

  /** Copies what the stack uses from cfg, as the real stack keeps its own copy. */
  private void applyConfig(Endpoint ep, AccountConfig cfg) {
    String id = cfg.getIdUri();
    String registrar = cfg.getRegConfig().getRegistrarUri();
    if (ep.utilVerifySipUri(id) != 0) {
      throw new IllegalArgumentException("Invalid account id URI: " + id);
    }
    if (!registrar.isEmpty() && ep.utilVerifySipUri(registrar) != 0) {
      throw new IllegalArgumentException("Invalid registrar URI: " + registrar);
    }
    idUri = id;
    registrarUri = registrar;
    timeoutSec = cfg.getRegConfig().getTimeoutSec();
    retryIntervalSec = cfg.getRegConfig().getRetryIntervalSec();
    disableRegOnModify = cfg.getRegConfig().getDisableRegOnModify();
  }

  private boolean isCurrent(Endpoint ep, int generation) {
    synchronized (ep.stackLock) {
      return created && generation == regGeneration;
    }
  }

  private void finishRegistration(Endpoint ep, int generation, boolean renew) {
    OnRegStateParam state = new OnRegStateParam();
    long nextAttemptSec = 0;
    synchronized (ep.stackLock) {
      if (!created || generation != regGeneration) return;
      int code = ep.hasTransport() ? OK : SERVICE_UNAVAILABLE;
      long expires = renew ? Math.max(timeoutSec, 1) : 0;
      state.code = code;
      state.reason = SipText.reason(code);
      state.expiration = expires;
      regStatus = code;
      registered = renew && code == OK;
      if (registered) {
        nextAttemptSec = Math.max(expires - REFRESH_BEFORE_EXPIRY_SEC, 1);
      } else if (renew && retryIntervalSec > 0) {
        nextAttemptSec = retryIntervalSec;
      }
      List<String> headers = SipText.headers(idUri, idUri, regCallId, ++cseq, "REGISTER");
      if (code == OK) {
        headers.add("Contact: " + SipText.nameAddr(SipText.bareUri(idUri)) + ";expires=" + expires);
      }
      String response = SipText.message("SIP/2.0 " + code + " " + state.reason, headers);
      state.rdata = new SipRxData(response, SipText.hostOf(registrarUri));
    }
    ep.log(3, "Account " + idUri + ": " + (renew ? "registration " : "unregistration ") + state.code
        + " " + state.reason + ", expires " + state.expiration);
    onRegState(state);
    if (nextAttemptSec > 0) {
      // A refresh before expiry or a retry after failure; a newer request cancels it.
      ep.post(() -> {
        if (isCurrent(ep, generation)) scheduleRegistration(true, 0);
      }, nextAttemptSec * 1000);
    }
  }
}
