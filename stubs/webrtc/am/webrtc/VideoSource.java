/*
 * Stand-in for WebRTC's VideoSource (the am.webrtc build is not served by any registry): takes a
 * capturer's frames through its CapturerObserver, runs them through the VideoProcessor if one is
 * set, and hands them to every video track made from it.
 */
package am.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    private final boolean isScreencast;
    private final CopyOnWriteArrayList<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private volatile VideoProcessor processor;
    private final VideoSink output = frame -> {
        for (VideoTrack track : tracks) {
            track.deliver(frame);
        }
    };

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            VideoProcessor current = processor;
            if (current != null) {
                current.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStopped() {
            VideoProcessor current = processor;
            if (current != null) {
                current.onCapturerStopped();
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoProcessor current = processor;
            if (current != null) {
                current.onFrameCaptured(frame);
            } else {
                output.onFrame(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void setVideoProcessor(VideoProcessor newProcessor) {
        VideoProcessor old = processor;
        if (old != null) {
            old.setSink(null);
        }
        processor = newProcessor;
        if (newProcessor != null) {
            newProcessor.setSink(output);
        }
    }

    boolean isScreencast() {
        return isScreencast;
    }

    void addTrack(VideoTrack track) {
        tracks.addIfAbsent(track);
    }
}
