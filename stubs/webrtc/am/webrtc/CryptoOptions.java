/*
 * Stand-in for WebRTC's CryptoOptions (the am.webrtc build is not served by any registry): only
 * the frame-encryption requirement, which makes senders without a frame encryptor send nothing.
 */
package am.webrtc;

public class CryptoOptions {
    private final boolean requireFrameEncryption;

    private CryptoOptions(boolean requireFrameEncryption) {
        this.requireFrameEncryption = requireFrameEncryption;
    }

    public static Builder builder() {
        return new Builder();
    }

    boolean requireFrameEncryption() {
        return requireFrameEncryption;
    }

    public static class Builder {
        private boolean requireFrameEncryption;

        private Builder() {
        }

        public Builder setRequireFrameEncryption(boolean requireFrameEncryption) {
            this.requireFrameEncryption = requireFrameEncryption;
            return this;
        }

        public CryptoOptions createCryptoOptions() {
            return new CryptoOptions(requireFrameEncryption);
        }
    }
}
