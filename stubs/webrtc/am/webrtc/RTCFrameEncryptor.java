/*
 * Stand-in for the frame encryptor of the am.webrtc build (not served by any registry): holds
 * the end-to-end key a sender encrypts frames with. No media is carried, so its presence is what
 * counts: with frame encryption required, only senders that have one send.
 */
package am.webrtc;

public class RTCFrameEncryptor {
    private final byte[] key;

    public RTCFrameEncryptor(byte[] key) {
        this.key = key.clone();
    }
}
