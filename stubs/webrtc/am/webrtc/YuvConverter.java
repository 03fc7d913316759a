/*
 * Stand-in for WebRTC's YuvConverter (the am.webrtc build is not served by any registry). In the
 * real library it turns texture frames into I420; nothing here asks for that, so it only gets
 * handed to TextureBufferImpl.
 */
package am.webrtc;

public class YuvConverter {
    public YuvConverter() {
    }

    /** Frees the converter's GL resources; the stand-in holds none. */
    public void release() {
    }
}
