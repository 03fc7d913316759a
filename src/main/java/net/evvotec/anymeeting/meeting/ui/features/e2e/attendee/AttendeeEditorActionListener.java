/*
 * Handles IME editor actions for two end-to-end screens through one class. It keeps the fragment
 * and its view binding as their base types and casts them only in the branch that needs them. In
 * the host branch, the go action sends the password field's current text to the fragment's view
 * model.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.attendee;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.databinding.DialogE2eeEnableHostFlowBinding;
import net.evvotec.anymeeting.meeting.ui.features.e2e.host.EnableEndToEndHostDialogFragment;

public final class AttendeeEditorActionListener implements TextView.OnEditorActionListener {
    // 0: attendee fragment, otherwise: host dialog fragment.
    public final int variant;
    public final Fragment fragment;
    public final ViewBinding binding;

    public AttendeeEditorActionListener(Fragment fragment, ViewBinding viewBinding, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.binding = viewBinding;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                // EndToEndAttendeeFragment handles its code input's go action itself, so nothing is
                // consumed here.
                return false;
            default: {
                // For any non-zero variant, these casts throw ClassCastException unless the
                // constructor received an EnableEndToEndHostDialogFragment and a
                // DialogE2eeEnableHostFlowBinding.
                EnableEndToEndHostDialogFragment hostFragment = (EnableEndToEndHostDialogFragment) this.fragment;
                DialogE2eeEnableHostFlowBinding hostBinding = (DialogE2eeEnableHostFlowBinding) this.binding;
                // 2 is the IME "go" action
                if (i == 2) {
                    hostFragment.getViewModel().onActionClicked(hostBinding.passwordInput.getText().toString());
                    return true;
                }
                // Returning false for other action ids, such as a hardware Enter key whose id is
                // not 2, leaves them to the TextView's default handling.
                return false;
            }
        }
    }
}
