/*
 * View binding for one row of the company SMS chat list. bind() requires ten children under a
 * ConstraintLayout root: avatar, presence marker, title, status icon, time, read icon, counter,
 * preview text, type icon and name. It stops at the first child it cannot find and throws a
 * NullPointerException naming that id. The fields are declared in a different order from the
 * constructor, which follows the lookup order.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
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

public final class CompanySmsChatListItemBinding implements ViewBinding {

    public final ImageView avatarView;

    public final CounterView counterView;

    public final FontTextView nameView;

    public final ImageView typeIconView;

    /**
     * Set from the view given to bind, cast to ConstraintLayout; a row layout with another root
     * type fails there with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView statusIconView;

    public final ImageView readIconView;

    public final TextView previewView;

    public final View presenceView;

    public final TextView timeView;

    public final TextView titleView;

    /**
     * The argument order matches the bind lookups. Four ImageView and three TextView arguments
     * share a type with siblings, so swapping a same-typed pair compiles but binds the wrong view;
     * only nameView is a FontTextView and counterView a CounterView.
     */
    public CompanySmsChatListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, TextView textView, ImageView imageView2, TextView textView2, ImageView imageView3, CounterView counterView, TextView textView3, ImageView imageView4, FontTextView fontTextView) {
        this.rootView = constraintLayout;
        this.avatarView = imageView;
        this.presenceView = view;
        this.titleView = textView;
        this.statusIconView = imageView2;
        this.timeView = textView2;
        this.readIconView = imageView3;
        this.counterView = counterView;
        this.previewView = textView3;
        this.typeIconView = imageView4;
        this.nameView = fontTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompanySmsChatListItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: the ten lookups run in constructor order, and any null result breaks out
        // with id naming that view.
        missingId: {
            id = R.id.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.presence_view;
            // presenceView is typed as plain View, so any view class under this id passes; only
            // its absence fails the bind.
            View presenceView = ViewBindings.findChildViewById(rootView, id);
            if (presenceView == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.status_icon_view;
            ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
            if (statusIconView == null) {
                break missingId;
            }
            id = R.id.time_view;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.read_icon_view;
            ImageView readIconView = ViewBindings.findChildViewById(rootView, id);
            if (readIconView == null) {
                break missingId;
            }
            id = R.id.counter_view;
            // CounterView and, below, FontTextView are app widgets; assigning the lookup result
            // casts it, so the layout must use these classes or subclasses under these ids.
            CounterView counterView = ViewBindings.findChildViewById(rootView, id);
            if (counterView == null) {
                break missingId;
            }
            id = R.id.preview_view;
            TextView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            id = R.id.type_icon_view;
            ImageView typeIconView = ViewBindings.findChildViewById(rootView, id);
            if (typeIconView == null) {
                break missingId;
            }
            id = R.id.name_view;
            FontTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            // Reached only when all ten lookups returned views; the root is cast here, after the
            // children were found.
            return new CompanySmsChatListItemBinding((ConstraintLayout) rootView, avatarView, presenceView, titleView, statusIconView, timeView, readIconView, counterView, previewView, typeIconView, nameView);
        }
        // For example, if preview_view is missing, the first seven lookups succeed, the eighth
        // breaks out, and the message names preview_view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CompanySmsChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanySmsChatListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the row root; when attachToParent is true, it is
        // added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.company_sms_chat_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
