/*
 * When run, posts a task to a main-looper handler that starts profile installation after a
 * randomized delay.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class a_2 implements Runnable {
    public final ProfileInstallerInitializer f;
    public final Context s;

    public a_2(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.f = profileInstallerInitializer;
        this.s = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f.getClass();
        Handler a = ProfileInstallerInitializer.Handler28Impl.a(Looper.getMainLooper());
        // Math.max(1000, 1) is always 1000, so the jitter is 0 to 999 ms and the total delay is
        // 5000 to 5999 ms.
        int nextInt = new Random().nextInt(Math.max(1000, 1));
        a.postDelayed(new b(this.s, 0), nextInt + 5000);
    }
}
