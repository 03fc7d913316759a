/*
 * Gives typed access to the views of the fragment_meeting_security_settings layout, whose root is
 * a LinearLayout holding one TwoLinesSwitch, seven SwitchCompat toggles and two TextViews. A
 * caller either inflates the layout through an inflate overload, which hands the new root to bind,
 * or passes an already inflated root straight to bind. bind looks up each child by id in a fixed
 * order and throws at the first one not found, so an instance that exists holds no null view. All
 * fields are final and set once by the private constructor.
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
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.TwoLinesSwitch;

public final class FragmentMeetingSecuritySettingsBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is the very view handed to bind, narrowed to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TwoLinesSwitch twoLinesSwitch;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final SwitchCompat thirdSwitch;

    @NonNull
    public final SwitchCompat fourthSwitch;

    @NonNull
    public final SwitchCompat fifthSwitch;

    @NonNull
    public final SwitchCompat sixthSwitch;

    @NonNull
    public final SwitchCompat seventhSwitch;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Only bind calls this, after every lookup has passed, so each argument is non-null;
     * same-typed parameters are matched by position, so swapping two switches in the call would
     * compile and silently cross-wire the fields.
     */
    private FragmentMeetingSecuritySettingsBinding(@NonNull LinearLayout rootView, @NonNull TwoLinesSwitch twoLinesSwitch, @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch, @NonNull SwitchCompat thirdSwitch, @NonNull SwitchCompat fourthSwitch, @NonNull SwitchCompat fifthSwitch, @NonNull SwitchCompat sixthSwitch, @NonNull SwitchCompat seventhSwitch, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.twoLinesSwitch = twoLinesSwitch;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.sixthSwitch = sixthSwitch;
        this.seventhSwitch = seventhSwitch;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static FragmentMeetingSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true with a null parent fails with a NullPointerException at
     * addView.
     */
    @NonNull
    public static FragmentMeetingSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root, not the parent; a
        // non-null parent still supplies the layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_meeting_security_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_meeting_security_settings layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentMeetingSecuritySettingsBinding bind(@NonNull View rootView) {
        // One id variable is reused so that, when a lookup fails, the id that failed is what
        // missing receives.
        int id;
        id = R.id.twoLinesSwitch;
        // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
        // itself; the result type is inferred from the assignment, so a view of another class with
        // this id throws ClassCastException here.
        TwoLinesSwitch twoLinesSwitch = ViewBindings.findChildViewById(rootView, id);
        if (twoLinesSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.firstSwitch;
        SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
        if (firstSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.secondSwitch;
        SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
        if (secondSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.thirdSwitch;
        SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
        if (thirdSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.fourthSwitch;
        SwitchCompat fourthSwitch = ViewBindings.findChildViewById(rootView, id);
        if (fourthSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.fifthSwitch;
        SwitchCompat fifthSwitch = ViewBindings.findChildViewById(rootView, id);
        if (fifthSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.sixthSwitch;
        SwitchCompat sixthSwitch = ViewBindings.findChildViewById(rootView, id);
        if (sixthSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.seventhSwitch;
        SwitchCompat seventhSwitch = ViewBindings.findChildViewById(rootView, id);
        if (seventhSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            return missing(rootView, id);
        }
        id = R.id.secondText;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a LinearLayout, for instance when a root
        // from another layout is passed in.
        return new FragmentMeetingSecuritySettingsBinding((LinearLayout) rootView, twoLinesSwitch, firstSwitch, secondSwitch, thirdSwitch, fourthSwitch, fifthSwitch, sixthSwitch, seventhSwitch, firstText, secondText);
    }

    /**
     * Always throws; the binding return type only lets each branch of bind read as return
     * missing(rootView, id).
     */
    private static FragmentMeetingSecuritySettingsBinding missing(View rootView, int id) {
        // getResourceName turns the int into a name of the form package:id/entry, which is
        // readable in a crash log; an id unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
