package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Groups a LinearLayout root with a TextView label and a SwitchCompat toggle; all fields are
 * final, so one binding stays tied to one set of views.
 */
public final class ViewTwoLinesSwitchBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;
    public final SwitchCompat toggle;

    public ViewTwoLinesSwitchBinding(LinearLayout linearLayout, TextView textView, SwitchCompat switchCompat) {
        this.root = linearLayout;
        this.text = textView;
        this.toggle = switchCompat;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
