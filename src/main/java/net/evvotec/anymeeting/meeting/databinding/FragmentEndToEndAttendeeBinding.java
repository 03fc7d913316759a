/*
 * Wraps the fragment_end_to_end_attendee layout: a ConstraintLayout root holding a ScrollView, a
 * LinearLayout, title and description text, an EditText for a code and an ActionButton to submit.
 * The inflate overloads inflate the layout and pass it to bind, the only caller of the private
 * constructor. bind checks the six children in order and throws a NullPointerException naming the
 * first one absent, so a returned binding has all views set.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.ActionButton;

public final class FragmentEndToEndAttendeeBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, whose ConstraintLayout return type spares callers a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ActionButton submitButton;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private FragmentEndToEndAttendeeBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull EditText codeInput, @NonNull TextView descriptionText, @NonNull ActionButton submitButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.codeInput = codeInput;
        this.descriptionText = descriptionText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEndToEndAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root's layout_ attributes, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEndToEndAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its type generate the root's layout params; attachment stays false
        // here and is done by the addView below.
        View root = inflater.inflate(R.layout.fragment_end_to_end_attendee, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_end_to_end_attendee layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentEndToEndAttendeeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.scrollView;
        // Lookups scan the root's descendants, so ids nested inside scrollView or contentLayout
        // are still found.
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            return missing(rootView, id);
        }
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.codeInput;
        // Only the EditText view is bound; its text must be read from codeInput when needed.
        EditText codeInput = ViewBindings.findChildViewById(rootView, id);
        if (codeInput == null) {
            return missing(rootView, id);
        }
        id = R.id.descriptionText;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            return missing(rootView, id);
        }
        id = R.id.submitButton;
        // A view with this id of a different class throws ClassCastException at this assignment
        // instead of reaching missing.
        ActionButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException if the root is not a ConstraintLayout.
        return new FragmentEndToEndAttendeeBinding((ConstraintLayout) rootView, scrollView, contentLayout, titleText, codeInput, descriptionText, submitButton);
    }

    /**
     * Always throws; the return type lets bind write return missing(...).
     */
    private static FragmentEndToEndAttendeeBinding missing(View rootView, int id) {
        // The full resource name, in package:type/entry form, identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
