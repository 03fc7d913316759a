/*
 * Routes a view click by the kind fixed at construction: kind 0 passes the view to the Pendo
 * library's z8.a_2.b, kind 1 passes it to MeetingChatFragment.onChatViewClicked, and any other
 * kind ignores the click.
 */
package actions;

import android.view.View;

import net.evvotec.anymeeting.meeting.ui.features.chat.MeetingChatFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    private final void noop(View view) {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                sdk.pendo.io.z8.a_2.b(view);
                return;
            case 1:
                MeetingChatFragment.onChatViewClicked(view);
                return;
            default:
                return;
        }
    }

    public ActionClickListener(int kind) {
        this.kind = kind;
    }
}
