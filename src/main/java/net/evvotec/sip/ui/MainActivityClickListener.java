/*
 * Click handler for two views of the main screen, picked by kind: 0 opens the meeting screen, and
 * any other kind returns to the current call.
 */
package net.evvotec.sip.ui;

import android.content.Intent;
import android.view.View;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.utils.extensions.ContextExtensions;

public final class MainActivityClickListener implements View.OnClickListener {
    // selects which view this listener is attached to
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultCode = MainActivity.DEFAULT_CODE;
                int defaultValue = MeetingActivity.DEFAULT_VALUE;
                // The intent is built against the application context but started from the
                // activity, so it opens in the activity's task.
                Intent intent = new Intent(CallScapeApp.appComponent.getContext(), (Class<?>) MeetingActivity.class);
                intent.setAction("net.evvotec.sip.ui.ACTION_SHOW_MEETING");
                mainActivity.startActivity(intent);
                return;
            default:
                // The call intent is built with id -1 and the show-current-call action and
                // launched with the app config repository; the pending-call flag is cleared only
                // after the launch call returns.
                Intent callIntent = mainActivity.callsDataMapper.createCallIntent(mainActivity, -1, "net.evvotec.sip.call.action.show_current_call");
                ContextExtensions.launchIntent(mainActivity, callIntent, mainActivity.appConfigRepository);
                mainActivity.callingUtils.showCallPending.set(false);
                return;
        }
    }
}
