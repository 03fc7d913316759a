package actions;

/**
 * A Runnable whose action is chosen by kind, which is fixed at construction, so one class serves
 * several posted actions.
 *
 * The app creates only kind 2 (the empty action, passed where a Runnable is required: chat history
 * loading, the WebRTC blur and background filters). The build had merged in other kinds: 0 (Pendo's
 * internal z8.a_2.d()), 1 (a read of Firebase datatransport's AlarmManagerSchedulerBroadcastReceiver)
 * and the default (Pendo's GuideTapOnManager.b()) are library code the served libraries run
 * themselves, and 3 and 4 called no-argument statics (runDeferredUpdate, runDeferredRefresh) of a
 * chats.ChatFragment that has no such members and that nothing creates these kinds for; they are left
 * out, so every other kind is the empty action too.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;

    private final void noop() {}

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind stands for a different posted action.
        switch (this.kind) {
            case 2:
                return;
            default:
                noop();
                return;
        }
    }

    public ActionRunnable(int kind) {
        this.kind = kind;
    }
}
