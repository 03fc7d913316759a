/*
 * Binds the view_two_lines_switch layout, which is a LinearLayout root holding a SwitchCompat
 * titleSwitch and a TextView text. inflate builds the layout and passes the root to bind. bind
 * looks up titleSwitch, then text, and throws through missing with the resource name of the first
 * id it cannot find.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class ViewTwoLinesSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat titleSwitch;

    @NonNull
    public final TextView text;

    private ViewTwoLinesSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat titleSwitch, @NonNull TextView text) {
        this.rootView = rootView;
        this.titleSwitch = titleSwitch;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTwoLinesSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTwoLinesSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching applies its layout params yet returns the
        // layout root for bind; the addView that follows does the attaching. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.view_two_lines_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated view_two_lines_switch layout; a missing view fails with its id name.
     */
    @NonNull
    public static ViewTwoLinesSwitchBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleSwitch;
        // The search covers the root's descendants only. A non-SwitchCompat view with this id
        // throws ClassCastException on assignment instead of reaching missing.
        SwitchCompat titleSwitch = ViewBindings.findChildViewById(rootView, id);
        if (titleSwitch == null) {
            return missing(rootView, id);
        }
        // The reused id makes missing report the view whose lookup failed; with titleSwitch
        // present and text absent, the message names text.
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        // The cast requires a LinearLayout root.
        return new ViewTwoLinesSwitchBinding((LinearLayout) rootView, titleSwitch, text);
    }

    /**
     * Always throws; the declared return type only serves the return missing(...) form.
     */
    private static ViewTwoLinesSwitchBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
