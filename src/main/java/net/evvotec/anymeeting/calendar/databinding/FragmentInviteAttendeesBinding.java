/*
 * Binds the fragment_invite_attendees layout to a holder of its LinearLayout root and six required
 * children: a FlexboxLayout, two plain divider views, an EditText, a ScrollView and a TextView.
 * inflate creates the tree and passes its root to bind. bind checks the children in a fixed order
 * and stops at the first missing one, so restoring one missing id can reveal the next.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class FragmentInviteAttendeesBinding implements ViewBinding {

    public final EditText attendeeInput;

    public final FlexboxLayout chipsLayout;

    public final View footerDivider;

    public final View headerDivider;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final LinearLayout rootLayout;

    /**
     * Arguments are assigned by position: the first View becomes headerDivider and the second
     * footerDivider, with the EditText between them, so bind must pass them in the same order.
     * Exchanging the two Views would compile and swap the dividers.
     */
    public FragmentInviteAttendeesBinding(LinearLayout linearLayout, FlexboxLayout flexboxLayout, View view, EditText editText, View view2, ScrollView scrollView, TextView textView) {
        this.rootLayout = linearLayout;
        this.chipsLayout = flexboxLayout;
        this.headerDivider = view;
        this.attendeeInput = editText;
        this.footerDivider = view2;
        this.scrollView = scrollView;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentInviteAttendeesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInviteAttendeesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is left to the addView call,
        // which runs only when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_invite_attendees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentInviteAttendeesBinding bind(View rootView) {
        // id is overwritten before each lookup, so after a break it still names the view that was
        // not found. A layout missing only footerDivider passes the first three lookups and throws
        // naming footerDivider.
        int id;
        missingId: {
            id = R.id.chipsLayout;
            FlexboxLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsLayout == null) {
                break missingId;
            }
            id = R.id.headerDivider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }
            id = R.id.attendeeInput;
            EditText attendeeInput = ViewBindings.findChildViewById(rootView, id);
            if (attendeeInput == null) {
                break missingId;
            }
            id = R.id.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new FragmentInviteAttendeesBinding((LinearLayout) rootView, chipsLayout, headerDivider, attendeeInput, footerDivider, scrollView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
