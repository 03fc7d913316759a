package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.anymeeting.meeting.R;

/**
 * Binding for a LinearLayout root that must contain a TextView with id R.id.text; getRoot returns
 * that same root.
 */
public final class ViewContentToastBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    public ViewContentToastBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static ViewContentToastBinding bind(LinearLayout linearLayout) {
        TextView textView = (TextView) ViewBindings.a(R.id.text, linearLayout);
        // A null result fails fast with the id's resource name, so a constructed binding never
        // holds a null text view.
        if (textView == null) {
            String resourceName = linearLayout.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ViewContentToastBinding(linearLayout, textView);
    }
}
