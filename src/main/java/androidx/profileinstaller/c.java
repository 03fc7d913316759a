/*
 * Runs the wrapped Runnable each time a frame callback fires, ignoring the frame time.
 */
package androidx.profileinstaller;

import android.view.Choreographer;

public final class c implements Choreographer.FrameCallback {
    public final Runnable f;

    public c(Runnable runnable) {
        this.f = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.f.run();
    }
}
