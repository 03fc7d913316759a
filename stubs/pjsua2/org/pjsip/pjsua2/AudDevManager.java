// Stand-in for the pjsua2 SIP stack (not served by any registry): the sound device manager. It
// lists one device without special capabilities; the sound device is port 0 of the conference
// bridge, opened by libStart. No samples are captured or played.
package org.pjsip.pjsua2;

public class AudDevManager {
  private static final int DEFAULT_CAPTURE_DEV = -1;
  private static final int DEFAULT_PLAYBACK_DEV = -2;
  private static final int NO_DEV = -3;
  private static final int SOUND_PORT = 0;
  private static final String DEVICE_NAME = "Stand-in sound device";

  private final Endpoint endpoint;
  private int captureDev = NO_DEV;
  private int playbackDev = NO_DEV;

  AudDevManager(Endpoint endpoint) {
    this.endpoint = endpoint;
  }

  /** The open capture device's index, or -3 when no device is open. */
  public int getCaptureDev() {
    synchronized (endpoint.stackLock) {
      return captureDev;
    }
  }

  public int getPlaybackDev() {
    synchronized (endpoint.stackLock) {
      return playbackDev;
    }
  }

  /** Opens capture device dev (-1 = the default device). */
  public void setCaptureDev(int dev) {
    synchronized (endpoint.stackLock) {
      endpoint.requireRunning();
      captureDev = deviceIndex(dev, DEFAULT_CAPTURE_DEV);
    }
  }

  /** Opens playback device dev (-2 = the default device). */
  public void setPlaybackDev(int dev) {
    synchronized (endpoint.stackLock) {
      endpoint.requireRunning();
      playbackDev = deviceIndex(dev, DEFAULT_PLAYBACK_DEV);
    }
  }

  /** Closes the sound device; setCaptureDev and setPlaybackDev open it again. */
  public void setNoDev() {
    synchronized (endpoint.stackLock) {
      captureDev = NO_DEV;
      playbackDev = NO_DEV;
    }
  }

  public AudioMedia getCaptureDevMedia() {
    return soundPort();
  }

  public AudioMedia getPlaybackDevMedia() {
    return soundPort();
  }

  public AudioDevInfoVector2 enumDev2() {
    AudioDevInfoVector2 devices = new AudioDevInfoVector2();
    AudioDevInfo device = new AudioDevInfo();
    device.name = DEVICE_NAME;
    device.caps = 0;
    devices.add(device);
    return devices;
  }

  /** The listed device has no comfort-noise capability, so this always fails. */
  public void setCng(boolean enable) {
    throw new UnsupportedOperationException(DEVICE_NAME + " has no comfort noise capability");
  }

  /** Frees nothing. */
  public void delete() {
  }

  /** libStart opens the default devices. */
  void open() {
    captureDev = 0;
    playbackDev = 0;
  }

  void close() {
    captureDev = NO_DEV;
    playbackDev = NO_DEV;
  }

  private int deviceIndex(int dev, int defaultDev) {
    if (dev == defaultDev || dev == 0) return 0;
    throw new IllegalArgumentException("No audio device " + dev);
  }

  private AudioMedia soundPort() {
    synchronized (endpoint.stackLock) {
      endpoint.requireRunning();
      return new AudioMedia(SOUND_PORT);
    }
  }
}
