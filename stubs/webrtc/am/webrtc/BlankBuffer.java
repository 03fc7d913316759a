/*
 * Part of the WebRTC stand-in (the am.webrtc build is not served by any registry): the frame
 * buffer SurfaceTextureHelper hands out. It carries a size and no pixels, since the stand-in
 * has no GL texture to read from.
 */
package am.webrtc;

final class BlankBuffer implements VideoFrame.Buffer {
    private final int width;
    private final int height;

    BlankBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void retain() {
    }

    @Override
    public void release() {
    }
}
