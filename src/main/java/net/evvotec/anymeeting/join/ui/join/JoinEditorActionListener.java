/*
 * Editor-action listener shared by two text fields of JoinMeetingFragment. type 0 forwards to
 * onCodeEditorAction and any other value to onNameEditorAction.
 */
package net.evvotec.anymeeting.join.ui.join;

import android.view.KeyEvent;
import android.widget.TextView;

public final class JoinEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final JoinMeetingFragment fragment;

    public JoinEditorActionListener(JoinMeetingFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // The handler's boolean is returned as is; true tells the TextView the action was
                // consumed.
                return JoinMeetingFragment.onCodeEditorAction(this.fragment, textView, i, keyEvent);
            default:
                return JoinMeetingFragment.onNameEditorAction(this.fragment, textView, i, keyEvent);
        }
    }
}
