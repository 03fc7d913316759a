/*
 * Binds the fragment_meeting_history_notes layout: a LinearLayoutCompat root holding a title
 * TextView, a ConstraintLayout, a WebView and a footer TextView. inflate produces the tree and
 * delegates to bind. bind resolves the four children in the order the constructor takes them and
 * throws on the first one not found beneath the root.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMeetingHistoryNotesBinding implements ViewBinding {

    public final ConstraintLayout contentLayout;

    public final TextView footerText;

    public final WebView notesWebView;

    public final LinearLayoutCompat rootLayout;

    public final TextView titleText;

    /**
     * Both TextViews share a type, so only their position tells them apart. The first becomes
     * titleText and the last footerText, with the ConstraintLayout and WebView between them; bind
     * passes them in this order.
     */
    public FragmentMeetingHistoryNotesBinding(LinearLayoutCompat linearLayoutCompat, TextView textView, ConstraintLayout constraintLayout, WebView webView, TextView textView2) {
        this.rootLayout = linearLayoutCompat;
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.notesWebView = webView;
        this.footerText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentMeetingHistoryNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeetingHistoryNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; the explicit addView
        // attaches the root when asked.
        View root = inflater.inflate(R.layout.fragment_meeting_history_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentMeetingHistoryNotesBinding bind(View rootView) {
        // Each lookup overwrites id before it runs, so a break carries the failing id out of the
        // block. With notesWebView absent, id is R.id.notesWebView and footerText is never looked
        // up.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.notesWebView;
            WebView notesWebView = ViewBindings.findChildViewById(rootView, id);
            if (notesWebView == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            return new FragmentMeetingHistoryNotesBinding((LinearLayoutCompat) rootView, titleText, contentLayout, notesWebView, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
