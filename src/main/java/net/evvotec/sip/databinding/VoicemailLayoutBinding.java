/*
 * Binds a layout whose LinearLayout root holds three FontTextViews for title, subtitle and count.
 * Both inflate overloads inflate voicemail_layout and defer to bind. bind finds the three text
 * views by id in the order title, subtitle, count, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.FontTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class VoicemailLayoutBinding implements ViewBinding {

    public final LinearLayout root;

    public final FontTextView countText;

    public final FontTextView subtitleText;

    public final FontTextView titleText;

    /**
     * Arguments run root, title, subtitle, count, which differs from the field order. All three
     * text views share a type, so swapping them compiles but puts the wrong text in each field.
     */
    public VoicemailLayoutBinding(LinearLayout linearLayout, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3) {
        this.root = linearLayout;
        this.titleText = fontTextView;
        this.subtitleText = fontTextView2;
        this.countText = fontTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VoicemailLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The title uses the id titleText, while the other two ids use underscores.
            id = R.id.titleText;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.count_text;
            FontTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // The cast requires the root of the layout to be a LinearLayout.
            return new VoicemailLayoutBinding((LinearLayout) rootView, titleText, subtitleText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VoicemailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicemailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated root rather than the parent.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.voicemail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
