/*
 * Inflates the contact list item layout, checks that every required child exists, and builds a
 * nested binding for the included actions block. Lookups run in a fixed order on the LinearLayout
 * root. They step into the actions subtree for its four children, then return to the root. A
 * missing view throws with its resource name, resolved against the view it was searched under. The
 * three-argument inflate adds optional attachment on top of this.
 */
package net.evvotec.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.ui.component.widgets.CounterView;
import net.evvotec.sip.ui.component.widgets.FontTextView;
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

/**
 * actions is a separate binding over the included actions subtree, not a single view.
 */
public final class ViewContactsListItemBinding implements ViewBinding {
    public final ContactListItemActionsBinding actions;
    public final SelectableAvatarWithPresenceView avatar;
    public final View divider;
    public final LinearLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The two TextViews map to title and subtitle in order, and the trailing View becomes divider.
     */
    public ViewContactsListItemBinding(LinearLayout linearLayout, ContactListItemActionsBinding contactListItemActionsBinding, SelectableAvatarWithPresenceView selectableAvatarWithPresenceView, TextView textView, TextView textView2, View view) {
        this.rootLayout = linearLayout;
        this.actions = contactListItemActionsBinding;
        this.avatar = selectableAvatarWithPresenceView;
        this.title = textView;
        this.subtitle = textView2;
        this.divider = view;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters.
     */
    public static ViewContactsListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.view_contacts_list_item, viewGroup, false);
        // i names the root-level id being checked. It moves on before each root lookup, so a
        // failure reports the right view.
        int i = R.id.contact_badge;
        // Leaving this block reports the missing id from the root view.
        missingInRoot: {
            // contact_badge, contact_label, view_label and view_layout must exist but are not kept
            // in fields. Their casts still throw if the found view has another type.
            if (((FontTextView) ViewBindings.findChildViewById(inflate, R.id.contact_badge)) != null) {
                i = R.id.contact_label;
                if (((FontTextView) ViewBindings.findChildViewById(inflate, R.id.contact_label)) != null) {
                    i = R.id.actions;
                    // This id resolves to the root of the included block. Its children are looked
                    // up inside actionsView, not from the item root.
                    View actionsView = ViewBindings.findChildViewById(inflate, R.id.actions);
                    if (actionsView != null) {
                        // i2 tracks ids inside actionsView separately from i, because the two
                        // failure paths resolve names against different views.
                        int i2 = R.id.icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(actionsView, R.id.icon);
                        if (imageView != null) {
                            i2 = R.id.container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(actionsView, R.id.container);
                            if (frameLayout != null) {
                                i2 = R.id.counter;
                                CounterView counterView = (CounterView) ViewBindings.findChildViewById(actionsView, R.id.counter);
                                if (counterView != null) {
                                    i2 = R.id.counter_icon;
                                    // counter_icon is only checked for presence. The nested
                                    // binding keeps icon, container and counter.
                                    if (((ImageView) ViewBindings.findChildViewById(actionsView, R.id.counter_icon)) != null) {
                                        // The nested binding is built before the remaining root
                                        // lookups, so a later failure discards it.
                                        ContactListItemActionsBinding contactListItemActionsBinding = new ContactListItemActionsBinding((LinearLayout) actionsView, imageView, frameLayout, counterView);
                                        i = R.id.contact_avatar;
                                        SelectableAvatarWithPresenceView selectableAvatarWithPresenceView = (SelectableAvatarWithPresenceView) ViewBindings.findChildViewById(inflate, R.id.contact_avatar);
                                        if (selectableAvatarWithPresenceView != null) {
                                            i = R.id.first_line;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.first_line);
                                            if (textView != null) {
                                                i = R.id.second_line;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.second_line);
                                                if (textView2 != null) {
                                                    i = R.id.view_divider;
                                                    View dividerView = ViewBindings.findChildViewById(inflate, R.id.view_divider);
                                                    if (dividerView != null) {
                                                        i = R.id.view_label;
                                                        if (((FontTextView) ViewBindings.findChildViewById(inflate, R.id.view_label)) != null) {
                                                            i = R.id.view_layout;
                                                            if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.view_layout)) != null) {
                                                                return new ViewContactsListItemBinding((LinearLayout) inflate, contactListItemActionsBinding, selectableAvatarWithPresenceView, textView, textView2, dividerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when any root lookup after the actions block
                                        // fails. i then holds the missing id, for example
                                        // R.id.view_divider when the divider is absent.
                                        break missingInRoot;
                                    }
                                }
                            }
                        }
                        // Reached only when a child of actionsView is missing. The name is
                        // resolved through actionsView, for example R.id.counter_icon.
                        throw new NullPointerException("Missing required view with ID: ".concat(actionsView.getResources().getResourceName(i2)));
                    }
                }
            }
        }
        // Reached by the break, or when one of the first three root lookups fails. In both cases i
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContactsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Binding runs before attachment, so a missing child throws without touching the parent.
        ViewContactsListItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
