/*
 * Holds typed references to the views of the join-meeting layout, so callers reach them without
 * looking up ids again. Both inflate overloads end in bind. bind walks the ids in a fixed order
 * and returns a binding once all twelve child views are found; otherwise it throws. The root must
 * be a LinearLayout because bind casts it, and getRoot hands that same view back.
 */
package net.evvotec.anymeeting.join.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.join.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentJoinMeetingBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it typed as a plain View.
     */
    public final LinearLayout root;

    public final Button button;
    public final TextInputEditText textInputEditText;
    public final RecyclerView recyclerView;
    public final TextInputLayout textInputLayout;
    public final TextInputEditText secondTextInputEditText;

    public final TextInputLayout secondTextInputLayout;
    public final Button secondButton;
    public final FrameLayout frameLayout;
    public final TextView textView;
    public final TextInputEditText thirdTextInputEditText;
    public final TextInputLayout thirdTextInputLayout;
    public final ScrollView scrollView;

    /**
     * Stores the views as given and checks nothing, so a direct caller can pass nulls that bind
     * would have rejected.
     */
    public FragmentJoinMeetingBinding(LinearLayout root, Button button, TextInputEditText textInputEditText,
            RecyclerView recyclerView, TextInputLayout textInputLayout, TextInputEditText secondTextInputEditText,
            TextInputLayout secondTextInputLayout, Button secondButton, FrameLayout frameLayout, TextView textView,
            TextInputEditText thirdTextInputEditText, TextInputLayout thirdTextInputLayout, ScrollView scrollView) {
        this.root = root;
        this.button = button;
        this.textInputEditText = textInputEditText;
        this.recyclerView = recyclerView;
        this.textInputLayout = textInputLayout;
        this.secondTextInputEditText = secondTextInputEditText;
        this.secondTextInputLayout = secondTextInputLayout;
        this.secondButton = secondButton;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.thirdTextInputEditText = thirdTextInputEditText;
        this.thirdTextInputLayout = thirdTextInputLayout;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With no parent, the root gets no layout params from one and is left unattached.
     */
    public static FragmentJoinMeetingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. When attachToParent is true the view is added by
     * hand afterwards, so parent must then be non-null or addView throws NullPointerException.
     */
    public static FragmentJoinMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_join_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id still throws while the view stays added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentJoinMeetingBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below and skips the
        // constructor, and success returns from inside the block.
        missingId: {
            id = R.id.button;
            // findChildViewById searches the views below rootView, and null means none carries
            // this id.
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.textInputEditText;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }
            id = R.id.secondTextInputEditText;
            TextInputEditText secondTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (secondTextInputEditText == null) {
                break missingId;
            }
            id = R.id.secondTextInputLayout;
            TextInputLayout secondTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondTextInputLayout == null) {
                break missingId;
            }
            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.thirdTextInputEditText;
            TextInputEditText thirdTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextInputEditText == null) {
                break missingId;
            }
            id = R.id.thirdTextInputLayout;
            TextInputLayout thirdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextInputLayout == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded. The cast still throws
            // ClassCastException if the root is not a LinearLayout, which the id checks do not
            // cover.
            return new FragmentJoinMeetingBinding((LinearLayout) rootView, button, textInputEditText, recyclerView, textInputLayout, secondTextInputEditText, secondTextInputLayout, secondButton, frameLayout, textView, thirdTextInputEditText, thirdTextInputLayout, scrollView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the exact missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception means bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
