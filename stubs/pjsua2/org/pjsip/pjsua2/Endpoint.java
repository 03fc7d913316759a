// Stand-in for the pjsua2 SIP stack (not served by any registry): the library endpoint. It keeps
// transports, accounts, calls, the conference bridge and the codec table in plain Java fields, and
// plays the network and the remote parties locally: what a peer or registrar would answer arrives
// as callbacks on one worker thread ("pjsua-worker"), a simulated network hop after the action
// that caused it. No packet leaves the process.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Endpoint {
  /** Time one message takes between this stack and its local peer or registrar. */
  static final long NETWORK_DELAY_MS = 20;
  /** How long the local peer rings before it answers an outgoing call or a transfer target. */
  static final long ANSWER_DELAY_MS = 100;
  /** Calls carried at once, as the stack's default max_calls. */
  static final int MAX_CALLS = 4;

  private static final int LIB_NULL = 0;
  private static final int LIB_CREATED = 1;
  private static final int LIB_INIT = 2;
  private static final int LIB_RUNNING = 4;
  private static final int IP_CHANGE_OP_COMPLETED = 7;
  private static final int INVALID_URI = 1;
  private static final int SOUND_PORT = 0;
  private static final short DEFAULT_CODEC_PRIORITY = 128;
  private static final String VERSION_FULL = "1.0-standin";
  private static final long VERSION_NUMERIC = 0x01000000L;
  // sip: or sips:, an optional user part, a host (name, IPv4 or [IPv6]), then port, parameters
  // and headers.
  private static final Pattern SIP_URI = Pattern.compile("(?i)sips?:([^@\\s<>]+@)?"
      + "([\\w.-]+|\\[[0-9a-f:.]+\\])(:\\d{1,5})?(;[^\\s<>?]*)?(\\?[^\\s<>]*)?");

  private static volatile Endpoint instance;

  /** Guards every field of the stack, including those of accounts and call sessions. */
  final Object stackLock = new Object();

  private int libState = LIB_NULL;
  private ScheduledExecutorService worker;
  private LogWriter logWriter;
  private int logLevel;
  private String userAgent = "";
  private final Map<Integer, Integer> transportTypes = new LinkedHashMap<>();
  private final Map<Integer, Integer> transportPorts = new LinkedHashMap<>();
  private int nextTransportId;
  private final List<Account> accounts = new ArrayList<>();
  private Account defaultAccount;
  private final Map<Integer, CallSession> sessions = new LinkedHashMap<>();
  private int nextCallId;
  private final Map<Integer, String> ports = new LinkedHashMap<>();
  private final Set<Long> links = new HashSet<>();
  private int nextPortId;
  private final Map<String, CodecParam> codecs = new LinkedHashMap<>();
  private final Map<String, Short> codecPriorities = new LinkedHashMap<>();
  private CodecOpusConfig opusConfig = new CodecOpusConfig();
  private final AudDevManager audDevManager = new AudDevManager(this);

  public Endpoint() {
    instance = this;
  }

  /** The endpoint created last. */
  public static Endpoint instance() {
    Endpoint ep = instance;
    if (ep == null) throw new IllegalStateException("No Endpoint has been created");
    return ep;
  }

  public void libCreate() {
    synchronized (stackLock) {
      if (libState != LIB_NULL) throw new IllegalStateException("Library is already created");
      worker = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "pjsua-worker");
        thread.setDaemon(true);
        return thread;
      });
      libState = LIB_CREATED;
    }
  }

  public Version libVersion() {
    return new Version(VERSION_FULL, VERSION_NUMERIC);
  }

  public void libInit(EpConfig prmEpConfig) {
    synchronized (stackLock) {
      if (libState != LIB_CREATED) {
        throw new IllegalStateException("Library is not created or already initialized");
      }
      LogConfig logConfig = prmEpConfig.getLogConfig();
      logWriter = logConfig.getWriter();
      logLevel = logConfig.getLevel();
      userAgent = prmEpConfig.getUaConfig().getUserAgent();
      ports.put(SOUND_PORT, "Master/sound");
      nextPortId = SOUND_PORT + 1;
      registerCodecs();
      libState = LIB_INIT;
    }
    log(3, "Library " + VERSION_FULL + " initialized, User-Agent: " + userAgent);
  }

  public void libStart() {
    synchronized (stackLock) {
      if (libState != LIB_INIT) throw new IllegalStateException("Library is not initialized");
      audDevManager.open();
      libState = LIB_RUNNING;
    }
    log(3, "Library started");
  }

  /** 0 null, 1 created, 2 initialized, 4 running. */
  public int libGetState() {
    synchronized (stackLock) {
      return libState;
    }
  }

  /** Ends every call and account without further callbacks and stops the worker thread. */
  public void libDestroy() {
    ScheduledExecutorService stopped;
    synchronized (stackLock) {
      if (libState == LIB_NULL) return;
      for (CallSession session : sessions.values()) {
        session.endQuietly();
      }
      sessions.clear();
      for (Account account : accounts) {
        account.dropFromStack();
      }
      accounts.clear();
      defaultAccount = null;
      transportTypes.clear();
      transportPorts.clear();
      ports.clear();
      links.clear();
      codecs.clear();
      codecPriorities.clear();
      audDevManager.close();
      stopped = worker;
      worker = null;
      libState = LIB_NULL;
    }
    log(3, "Library destroyed");
    synchronized (stackLock) {
      logWriter = null;
    }
    stopped.shutdownNow();
  }

  /** Opens a transport of the given type (see pjsip_transport_type_e) and returns its id. */
  public int transportCreate(int type, TransportConfig cfg) {
    int id;
    int port = cfg.getPort();
    synchronized (stackLock) {
      if (libState == LIB_NULL) throw new IllegalStateException("Library is not created");
      int base = type & ~pjsip_transport_type_e.PJSIP_TRANSPORT_IPV6;
      if (base < pjsip_transport_type_e.PJSIP_TRANSPORT_UDP
          || base > pjsip_transport_type_e.PJSIP_TRANSPORT_TLS) {
        throw new IllegalArgumentException("Unsupported transport type " + type);
      }
      if (port < 0 || port > 65535) throw new IllegalArgumentException("Invalid port " + port);
      for (Map.Entry<Integer, Integer> open : transportTypes.entrySet()) {
        if (port != 0 && open.getValue() == type && transportPorts.get(open.getKey()) == port) {
          throw new IllegalStateException(
              "Address already in use: transport type " + type + ", port " + port);
        }
      }
      id = nextTransportId++;
      transportTypes.put(id, type);
      transportPorts.put(id, port);
    }
    log(4, "Transport " + id + " created (type " + type + ", port " + port + ")");
    return id;
  }

  public void transportClose(int id) {
    synchronized (stackLock) {
      if (transportTypes.remove(id) == null) {
        throw new IllegalArgumentException("No transport with id " + id);
      }
      transportPorts.remove(id);
    }
    log(4, "Transport " + id + " closed");
  }

  public IntVector transportEnum() {
    synchronized (stackLock) {
      IntVector ids = new IntVector();
      ids.addAll(transportTypes.keySet());
      return ids;
    }
  }

  /**
   * Re-registers every registered account, as after a change of the local address, then reports
   * the process complete through onIpChangeProgress.
   */
  public void handleIpChange(IpChangeParam param) {
    List<Account> registered = new ArrayList<>();
    synchronized (stackLock) {
      requireRunning();
      for (Account account : accounts) {
        if (account.isRegistered()) registered.add(account);
      }
    }
    log(3, "Handling IP change, re-registering " + registered.size() + " account(s)");
    for (Account account : registered) {
      account.scheduleRegistration(true, 0);
    }
    post(() -> {
      OnIpChangeProgressParam progress = new OnIpChangeProgressParam();
      progress.op = IP_CHANGE_OP_COMPLETED;
      progress.status = 0;
      onIpChangeProgress(progress);
    }, 2 * NETWORK_DELAY_MS);
  }

  public AudDevManager audDevManager() {
    return audDevManager;
  }

  public CodecInfoVector2 codecEnum2() {
    synchronized (stackLock) {
      CodecInfoVector2 list = new CodecInfoVector2();
      for (Map.Entry<String, Short> codec : codecPriorities.entrySet()) {
        CodecInfo info = new CodecInfo();
        info.codecId = codec.getKey();
        info.priority = codec.getValue();
        list.add(info);
      }
      return list;
    }
  }

  /** Sets the priority of every codec whose id starts with codecId; 0 disables a codec. */
  public void codecSetPriority(String codecId, short priority) {
    synchronized (stackLock) {
      List<String> matching = matchingCodecs(codecId);
      if (matching.isEmpty()) throw new IllegalArgumentException("Codec not found: " + codecId);
      for (String id : matching) {
        codecPriorities.put(id, priority);
      }
    }
  }

  public CodecParam codecGetParam(String codecId) {
    synchronized (stackLock) {
      List<String> matching = matchingCodecs(codecId);
      if (matching.isEmpty()) throw new IllegalArgumentException("Codec not found: " + codecId);
      return codecs.get(matching.get(0)).copy();
    }
  }

  public void codecSetParam(String codecId, CodecParam param) {
    synchronized (stackLock) {
      List<String> matching = matchingCodecs(codecId);
      if (matching.isEmpty()) throw new IllegalArgumentException("Codec not found: " + codecId);
      for (String id : matching) {
        codecs.put(id, new CodecParam(codecs.get(id).getInfo(), param.getSetting().copy()));
      }
    }
  }

  public CodecOpusConfig getCodecOpusConfig() {
    synchronized (stackLock) {
      return opusConfig.copy();
    }
  }

  public void setCodecOpusConfig(CodecOpusConfig cfg) {
    synchronized (stackLock) {
      opusConfig = cfg.copy();
    }
  }

  /**
   * 0 when uri is a SIP URI, bare or in name-addr form ("Bob" <sip:100@host>); non-zero otherwise.
   */
  public int utilVerifySipUri(String uri) {
    if (uri == null) return INVALID_URI;
    String trimmed = uri.trim();
    if (trimmed.indexOf('<') >= 0 && trimmed.indexOf('>') < trimmed.indexOf('<')) {
      return INVALID_URI;
    }
    return SIP_URI.matcher(SipText.bareUri(trimmed)).matches() ? 0 : INVALID_URI;
  }

  /**
   * Brings in an INVITE from remoteUri for the default account (the first created, or the last one
   * created with makeDefault), as Account.receiveIncomingCall does. Returns the new call's id.
   */
  public int receiveIncomingCall(String remoteUri) {
    return receiveIncomingCall(remoteUri, null);
  }

  /** As above, the INVITE carrying the given extra headers (a Call-ID among them names the dialog). */
  public int receiveIncomingCall(String remoteUri, SipHeaderVector headers) {
    Account account;
    synchronized (stackLock) {
      account = defaultAccount;
    }
    if (account == null) throw new IllegalStateException("No account to receive the call");
    return account.receiveIncomingCall(remoteUri, headers);
  }

  /** Called when a connection-oriented transport changes state; the local peer needs none. */
  public void onTransportState(OnTransportStateParam prm) {
  }

  /** Called as handleIpChange progresses; op 7 means complete. */
  public void onIpChangeProgress(OnIpChangeProgressParam prm) {
  }

  /**
   * Called when the stack turns down an INVITE itself, e.g. with 486 when all call slots are busy.
   */
  public void onRejectedIncomingCall(OnRejectedIncomingCallParam prm) {
  }

  // ---- used by the other classes of the stand-in ----

  static Endpoint current() {
    return instance();
  }

  /** Runs task on the worker thread after delayMs; nothing runs once the library is destroyed. */
  void post(Runnable task, long delayMs) {
    synchronized (stackLock) {
      if (worker == null) return;
      worker.schedule(() -> deliver(task), delayMs, TimeUnit.MILLISECONDS);
    }
  }

  /** Runs one application callback; what it throws is logged, so the stack goes on. */
  void deliver(Runnable callback) {
    try {
      callback.run();
    } catch (RuntimeException | Error e) {
      log(1, "Application callback failed: " + e);
    }
  }

  /**
   * Hands msg to the application's LogWriter. A line logged while the stack lock is held goes out
   * from the worker thread instead, so no application code runs under the lock.
   */
  void log(int level, String msg) {
    boolean underLock = Thread.holdsLock(stackLock);
    LogWriter writer;
    synchronized (stackLock) {
      if (logWriter == null || level > logLevel) return;
      writer = logWriter;
      if (underLock) {
        if (worker != null) worker.execute(() -> write(writer, level, msg));
        return;
      }
    }
    write(writer, level, msg);
  }

  private void write(LogWriter writer, int level, String msg) {
    try {
      writer.write(new LogEntry(level, msg));
    } catch (RuntimeException ignored) {
      // A failing log writer must not break the operation that logged.
    }
  }

  void requireRunning() {
    if (libState != LIB_RUNNING) throw new IllegalStateException("Library is not running");
  }

  void requireInitialized() {
    if (libState < LIB_INIT) throw new IllegalStateException("Library is not initialized");
  }

  boolean hasTransport() {
    return !transportTypes.isEmpty();
  }

  String userAgent() {
    return userAgent;
  }

  void addAccount(Account account, boolean makeDefault) {
    accounts.add(account);
    if (makeDefault || defaultAccount == null) defaultAccount = account;
  }

  void removeAccount(Account account) {
    accounts.remove(account);
    if (defaultAccount == account) defaultAccount = accounts.isEmpty() ? null : accounts.get(0);
  }

  int nextCallId() {
    return nextCallId++;
  }

  void addSession(CallSession session) {
    sessions.put(session.id, session);
  }

  void removeSession(CallSession session) {
    sessions.remove(session.id, session);
  }

  CallSession session(int callId) {
    return sessions.get(callId);
  }

  int activeCallCount() {
    int count = 0;
    for (CallSession session : sessions.values()) {
      if (session.isActive()) count++;
    }
    return count;
  }

  /** Adds a port to the conference bridge and returns its slot. */
  int addPort(String name) {
    if (ports.isEmpty()) throw new IllegalStateException("Conference bridge is not running");
    int slot = nextPortId++;
    ports.put(slot, name);
    return slot;
  }

  void removePort(int slot) {
    ports.remove(slot);
    links.removeIf(link -> (int) (link >> 32) == slot || (int) (long) link == slot);
  }

  void connectPorts(int source, int sink) {
    requirePort(source);
    requirePort(sink);
    links.add(((long) source << 32) | (sink & 0xffffffffL));
  }

  void disconnectPorts(int source, int sink) {
    requirePort(source);
    requirePort(sink);
    links.remove(((long) source << 32) | (sink & 0xffffffffL));
  }

  List<Integer> portListeners(int source) {
    List<Integer> sinks = new ArrayList<>();
    for (long link : links) {
      if ((int) (link >> 32) == source) sinks.add((int) link);
    }
    return sinks;
  }

  String portName(int slot) {
    requirePort(slot);
    return ports.get(slot);
  }

  private void requirePort(int slot) {
    if (!ports.containsKey(slot)) throw new IllegalArgumentException("No conference port " + slot);
  }

  /** The enabled codec of highest priority (first listed on a tie), or null when all are off. */
  String negotiatedCodec() {
    String best = null;
    short bestPriority = 0;
    for (Map.Entry<String, Short> codec : codecPriorities.entrySet()) {
      if (codec.getValue() > bestPriority) {
        best = codec.getKey();
        bestPriority = codec.getValue();
      }
    }
    return best;
  }

  CodecParam codecParam(String codecId) {
    return codecs.get(codecId).copy();
  }

  private List<String> matchingCodecs(String codecId) {
    List<String> matching = new ArrayList<>();
    String prefix = codecId.toLowerCase(Locale.ROOT);
    for (String id : codecs.keySet()) {
      if (id.toLowerCase(Locale.ROOT).startsWith(prefix)) matching.add(id);
    }
    return matching;
  }

  /** The codecs this stand-in offers: payload type, clock rate, channels, bit rate, frame ms. */
  private void registerCodecs() {
    addCodec("opus/48000/2", 96, 48000, 2, 24000, 20);
    addCodec("PCMU/8000/1", 0, 8000, 1, 64000, 20);
    addCodec("PCMA/8000/1", 8, 8000, 1, 64000, 20);
    addCodec("G722/16000/1", 9, 16000, 1, 64000, 20);
    addCodec("G729/8000/1", 18, 8000, 1, 8000, 20);
    addCodec("GSM/8000/1", 3, 8000, 1, 13200, 20);
    addCodec("iLBC/8000/1", 97, 8000, 1, 13333, 30);
    addCodec("speex/8000/1", 98, 8000, 1, 15000, 20);
    addCodec("speex/16000/1", 99, 16000, 1, 27800, 20);
    addCodec("speex/32000/1", 100, 32000, 1, 34200, 20);
    addCodec("AMR/8000/1", 101, 8000, 1, 12200, 20);
    addCodec("AMR-WB/16000/1", 102, 16000, 1, 23850, 20);
    addCodec("G7221/16000/1", 103, 16000, 1, 24000, 20);
    addCodec("G7221/32000/1", 104, 32000, 1, 48000, 20);
  }

  private void addCodec(
      String id, long pt, long clockRate, long channels, long avgBps, long frameLenMs) {
    CodecParamInfo info = new CodecParamInfo(pt, clockRate, channels, avgBps, frameLenMs);
    codecs.put(id, new CodecParam(info, new CodecParamSetting()));
    codecPriorities.put(id, DEFAULT_CODEC_PRIORITY);
  }
}
