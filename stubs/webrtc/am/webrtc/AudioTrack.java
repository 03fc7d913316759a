/*
 * Stand-in for WebRTC's AudioTrack (the am.webrtc build is not served by any registry): a local
 * audio track, or a remote one made for a received m-line.
 */
package am.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }

    @Override
    public String kind() {
        return AUDIO_TRACK_KIND;
    }
}
