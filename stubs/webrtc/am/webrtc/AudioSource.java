/*
 * Stand-in for WebRTC's AudioSource (the am.webrtc build is not served by any registry): the
 * microphone source behind an AudioTrack. Nothing is captured, since no media is carried.
 */
package am.webrtc;

public class AudioSource {
    AudioSource() {
    }
}
