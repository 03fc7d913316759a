/*
 * Inflates fragment_new_message and holds its LinearLayout root and the ten views that bind looks
 * up, among them a toolbar, a recipients list, a constraint Group and several plain View fields.
 * bind resolves them in a fixed order and calls the constructor only when every lookup succeeds.
 * Otherwise it throws with the missing id's resource name. Both inflate overloads end in bind, and
 * the fields are final and never reassigned here.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentNewMessageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout chipsLayout;

    /**
     * A ConstraintLayout Group located by id; it refers to other views rather than containing
     * them.
     */
    @NonNull
    public final Group recipientsGroup;

    @NonNull
    public final View dividerView;

    /**
     * Plain View, so any view class under empty_view satisfies the lookup.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final View footerView;

    @NonNull
    public final RecyclerView recipientsList;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * bind still requires create_chat_controls, so a binding built by bind always has this set.
     */
    public final LinearLayout createChatControls;

    /**
     * dividerView, emptyView and footerView are all View, and subtitleText and titleText are both
     * TextView, so misordered arguments among these compile silently.
     */
    public FragmentNewMessageBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View dividerView, @NonNull RecyclerView recipientsList, @NonNull LinearLayout chipsLayout, @NonNull View emptyView, @NonNull Group recipientsGroup, @NonNull View footerView, @NonNull Toolbar toolbar, @NonNull LinearLayout createChatControls) {
        this.rootLayout = rootLayout;
        this.chipsLayout = chipsLayout;
        this.recipientsGroup = recipientsGroup;
        this.dividerView = dividerView;
        this.emptyView = emptyView;
        this.footerView = footerView;
        this.recipientsList = recipientsList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.createChatControls = createChatControls;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentNewMessageBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out, and later views are never searched.
        missingId: {
            id = R.id.subtitle_text;
            // Looks only below rootView's direct children and returns null when nothing there
            // carries this id.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.recipients_list;
            RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
            if (recipientsList == null) {
                break missingId;
            }
            id = R.id.chips_layout;
            // A view of another class under chips_layout fails the assignment cast with
            // ClassCastException.
            LinearLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chipsLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recipients_group;
            // Reached after six lookups succeeded; a null here reports recipients_group.
            Group recipientsGroup = ViewBindings.findChildViewById(rootView, id);
            if (recipientsGroup == null) {
                break missingId;
            }
            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.create_chat_controls;
            // This is the last lookup, so a layout lacking only create_chat_controls still throws
            // after nine views were found.
            LinearLayout createChatControls = ViewBindings.findChildViewById(rootView, id);
            if (createChatControls == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws.
            return new FragmentNewMessageBinding((LinearLayout) rootView, subtitleText, titleText, dividerView, recipientsList, chipsLayout, emptyView, recipientsGroup, footerView, toolbar, createChatControls);
        }
        // getResourceName gives the package:id/entry form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout root. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_new_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
