/*
 * Runs profile installation in two stages chosen by f: code 0 hands off to a background executor
 * that runs the other stage, and any other code calls ProfileInstaller.b with the context.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b implements Runnable {
    public final int f;
    public final Context s;

    public b(Context context, int i) {
        this.f = i;
        this.s = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.f) {
            case 0:
                // The pool has no core threads, at most one worker and an unbounded queue, so the
                // install runs off the posting thread and the worker can exit once idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new b(this.s, 1));
                return;
            default:
                androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(1);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(this.s, executor, diagnosticsCallback, false);
                return;
        }
    }
}
