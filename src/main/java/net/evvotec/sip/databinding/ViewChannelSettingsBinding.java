/*
 * Binds the channel settings layout by looking up eleven required children of a ConstraintLayout
 * root in a fixed order. bind does the lookups and throws, naming the first id it could not find.
 * inflate creates the view, optionally adds it to a parent, then calls bind. Fields are final and
 * set only by the constructor, so the binding reflects the view tree as it was at bind time.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * optionsGroup is a ConstraintLayout Group helper that controls the visibility of the views it
 * references. It is fetched like any other child.
 */
public final class ViewChannelSettingsBinding implements ViewBinding {
    public final TextView description;
    public final LinearLayout container;
    public final TextView hint;
    public final TextView label;
    public final ConstraintLayout rootLayout;
    public final Group optionsGroup;
    public final View separatorBottom;
    public final View separatorTop;
    public final View spacer;
    public final TextView title;
    public final SwitchCompat toggle;
    public final TextView value;

    /**
     * The constructor takes the root first, then the children in the same order bind looks them
     * up, which differs from the field order. Swapping two TextView arguments would still compile
     * but would mix up title, description, label, value and hint.
     */
    public ViewChannelSettingsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, View view, View view2, Group group, TextView textView2, View view3, TextView textView3, TextView textView4, TextView textView5, SwitchCompat switchCompat) {
        this.rootLayout = constraintLayout;
        this.container = linearLayout;
        this.title = textView;
        this.separatorTop = view;
        this.separatorBottom = view2;
        this.optionsGroup = group;
        this.description = textView2;
        this.spacer = view3;
        this.label = textView3;
        this.value = textView4;
        this.hint = textView5;
        this.toggle = switchCompat;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewChannelSettingsBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the view
        // that was not found.
        int id;
        // Any break out of this labeled block skips the return and lands on the throw below it.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.separator_top;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }
            id = R.id.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }
            id = R.id.options_group;
            Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionsGroup == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new ViewChannelSettingsBinding((ConstraintLayout) rootView, container, title, separatorTop, separatorBottom, optionsGroup, description, spacer, label, value, hint, toggle);
        }
        // getResourceName returns the package-qualified name of the id. For a missing switch, for
        // example, the message ends in the form package:id/toggle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChannelSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand. This keeps root equal to
        // the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.view_channel_settings, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here. The view is added before bind
            // runs, so a missing child leaves it attached even though the call throws.
            parent.addView(root);
        }
        // bind validates the children only after any attachment has happened.
        return bind(root);
    }
}
