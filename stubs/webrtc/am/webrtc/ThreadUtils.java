/*
 * Stand-in for WebRTC's ThreadUtils (the am.webrtc build is not served by any registry): the
 * main-thread check and an uninterruptible latch wait.
 */
package am.webrtc;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {

    private ThreadUtils() {
    }

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    /** Waits for the latch; an interrupt is kept and restored once the wait is over. */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
