package actions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import net.evvotec.sip.ui.fragments.chats.ChatFragment;

import sdk.pendo.io.actions.GuideTapOnManager;

/**
 * A Runnable whose action is chosen by kind, which is fixed at construction, so one class serves
 * several posted actions.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;

    private final void noop() {}

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind stands for a different posted action.
        switch (this.kind) {
            case 0:
                sdk.pendo.io.z8.a_2.d();
                return;
            case 1:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 2:
                return;
            case 3:
                ChatFragment.runDeferredUpdate();
                return;
            case 4:
                ChatFragment.runDeferredRefresh();
                return;
            // Any kind outside 0 to 4 falls through to GuideTapOnManager.b().
            default:
                GuideTapOnManager.b();
                return;
        }
    }

    public ActionRunnable(int kind) {
        this.kind = kind;
    }
}
