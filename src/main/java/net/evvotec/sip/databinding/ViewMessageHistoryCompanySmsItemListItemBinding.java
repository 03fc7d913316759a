/*
 * Binds the company SMS message history list item, a ConstraintLayout root with four required
 * children. bind looks up title, counter, subtitle and message in that order and throws naming the
 * first missing id. inflate creates the view, optionally attaches it to a parent, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;
import net.evvotec.sip.ui.component.widgets.FontTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * counter and message use the app's own widget classes, so the layout must declare those exact
 * types.
 */
public final class ViewMessageHistoryCompanySmsItemListItemBinding implements ViewBinding {
    public final CounterView counter;
    public final FontTextView message;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The arguments map to title, counter, subtitle, message. The two TextViews must not be
     * swapped, because both compile in either position.
     */
    public ViewMessageHistoryCompanySmsItemListItemBinding(ConstraintLayout constraintLayout, TextView textView, CounterView counterView, TextView textView2, FontTextView fontTextView) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.counter = counterView;
        this.subtitle = textView2;
        this.message = fontTextView;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewMessageHistoryCompanySmsItemListItemBinding bind(@NonNull View rootView) {
        // id is set before every lookup so that a break leaves it naming the failed one.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.counter;
            CounterView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.message;
            // A plain TextView under this id would fail the assignment to FontTextView with
            // ClassCastException rather than returning null.
            FontTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The root must be a ConstraintLayout.
            return new ViewMessageHistoryCompanySmsItemListItemBinding((ConstraintLayout) rootView, title, counter, subtitle, message);
        }
        // For example, a layout with title and counter but no subtitle reports R.id.subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewMessageHistoryCompanySmsItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so no attachment occurs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageHistoryCompanySmsItemListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_message_history_company_sms_item_list_item, parent, false);
        // A null parent throws here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
