/*
 * Stand-in for WebRTC's PeerConnectionFactory (the am.webrtc build is not served by any
 * registry): makes peer connections, sources and tracks. initialize must run before a factory is
 * built. The video encoder and decoder factories decide which video codecs the SDP carries.
 */
package am.webrtc;

import am.webrtc.audio.JavaAudioDeviceModule;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PeerConnectionFactory {
    private static volatile Context applicationContext;

    private final VideoEncoderFactory encoderFactory;
    private final VideoDecoderFactory decoderFactory;

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            private Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    /** Network options; the stand-in has no network to tune. */
    public static class Options {
        public Options() {
        }
    }

    public static class Builder {
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        /** No audio is played or recorded, so the module is not used. */
        public Builder setAudioDeviceModule(JavaAudioDeviceModule audioDeviceModule) {
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory encoderFactory) {
            this.encoderFactory = encoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory decoderFactory) {
            this.decoderFactory = decoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (applicationContext == null) {
                throw new IllegalStateException(
                        "PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(encoderFactory, decoderFactory);
        }
    }

    private PeerConnectionFactory(VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory) {
        this.encoderFactory = encoderFactory;
        this.decoderFactory = decoderFactory;
    }

    public static void initialize(InitializationOptions options) {
        applicationContext = options.applicationContext.getApplicationContext();
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(this, configuration, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.addTrack(track);
        return track;
    }

    /**
     * The encoder factory's codecs, then those only the decoder factory has; the built-in
     * software ones stand in for a factory that was not set.
     */
    List<VideoCodecInfo> videoCodecs() {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        VideoCodecInfo[] encoders = encoderFactory != null ? encoderFactory.getSupportedCodecs() : Codecs.software();
        VideoCodecInfo[] decoders = decoderFactory != null ? decoderFactory.getSupportedCodecs() : Codecs.software();
        for (VideoCodecInfo[] list : new VideoCodecInfo[][] {encoders, decoders}) {
            for (VideoCodecInfo codec : list) {
                if (!codecs.contains(codec)) {
                    codecs.add(codec);
                }
            }
        }
        return codecs;
    }
}
