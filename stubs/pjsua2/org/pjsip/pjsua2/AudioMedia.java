// Stand-in for the pjsua2 SIP stack (not served by any registry): an audio port on the conference
// bridge (a call's stream, the sound device, or an application port). startTransmit and
// stopTransmit connect and disconnect ports; no samples flow, so the measured levels are 0.
package org.pjsip.pjsua2;

public class AudioMedia {
  private static final int MEDIA_TYPE_AUDIO = 1;

  /** Slot on the bridge, or -1 while the port is not on it. */
  int portId = -1;
  private float txLevelAdjust = 1;
  private float rxLevelAdjust = 1;

  public AudioMedia() {
  }

  AudioMedia(int portId) {
    this.portId = portId;
  }

  public int getPortId() {
    return portId;
  }

  /** The media type: 1, audio. */
  public int getType() {
    return MEDIA_TYPE_AUDIO;
  }

  public ConfPortInfo getPortInfo() {
    Endpoint ep = Endpoint.current();
    synchronized (ep.stackLock) {
      ConfPortInfo info = new ConfPortInfo();
      info.name = ep.portName(portId);
      info.listeners.addAll(ep.portListeners(portId));
      return info;
    }
  }

  /** Connects this port to sink, so this port's audio goes to it. */
  public void startTransmit(AudioMedia sink) {
    Endpoint ep = Endpoint.current();
    synchronized (ep.stackLock) {
      ep.connectPorts(portId, sink.portId);
    }
  }

  public void stopTransmit(AudioMedia sink) {
    Endpoint ep = Endpoint.current();
    synchronized (ep.stackLock) {
      ep.disconnectPorts(portId, sink.portId);
    }
  }

  /** Gain applied to what this port sends to the bridge (1 = unchanged, 0 = muted). */
  public void adjustTxLevel(float level) {
    if (level < 0) throw new IllegalArgumentException("Negative level " + level);
    txLevelAdjust = level;
  }

  /** Gain applied to what this port takes from the bridge (1 = unchanged, 0 = muted). */
  public void adjustRxLevel(float level) {
    if (level < 0) throw new IllegalArgumentException("Negative level " + level);
    rxLevelAdjust = level;
  }

  /** Signal level last sent by this port, 0 to 255; 0 here, as no samples flow. */
  public long getTxLevel() {
    return 0;
  }

  /** Signal level last received by this port, 0 to 255; 0 here, as no samples flow. */
  public long getRxLevel() {
    return 0;
  }

  /** Frees nothing: a call's port stays on the bridge until its stream ends. */
  public void delete() {
  }

  /** Puts an application port on the bridge under name. */
  void registerPort(String name) {
    Endpoint ep = Endpoint.current();
    synchronized (ep.stackLock) {
      if (portId >= 0) throw new IllegalStateException("Port is already on the bridge");
      portId = ep.addPort(name);
    }
  }

  void unregisterPort() {
    if (portId < 0) return;
    Endpoint ep = Endpoint.current();
    synchronized (ep.stackLock) {
      ep.removePort(portId);
      portId = -1;
    }
  }
}
