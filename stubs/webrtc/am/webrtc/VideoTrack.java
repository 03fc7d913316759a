/*
 * Stand-in for WebRTC's VideoTrack (the am.webrtc build is not served by any registry): passes
 * its source's frames to its sinks while enabled, and counts them for each sender that carries it
 * on a connected PeerConnection.
 */
package am.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<RtpSender> senders = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        sinks.addIfAbsent(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    public String kind() {
        return VIDEO_TRACK_KIND;
    }

    void deliver(VideoFrame frame) {
        if (!enabled() || state() == State.ENDED) {
            return;
        }
        for (RtpSender sender : senders) {
            sender.onFrameSent();
        }
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }
}
