/*
 * Stand-in for the frame decryptor of the am.webrtc build (not served by any registry): holds
 * the end-to-end key a receiver decrypts frames with. No media is carried, so nothing is
 * decrypted.
 */
package am.webrtc;

public class RTCFrameDecryptor {
    private final byte[] key;

    public RTCFrameDecryptor(byte[] key) {
        this.key = key.clone();
    }
}
