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

/**
 * Binds a contacts list row together with its nested actions row, which gets its own
 * ContactListItemActionsBinding.
 */
public final class ViewContactsListItemBinding implements ViewBinding {
    public final ContactListItemActionsBinding actions;
    public final SelectableAvatarWithPresenceView avatar;
    public final View divider;
    public final LinearLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments follow this order, not field order: root, actions, avatar, title, subtitle,
     * divider.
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
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching to viewGroup. Both the root and the actions view must be
     * LinearLayouts, or the casts fail.
     */
    public static ViewContactsListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558849, viewGroup, false);
        int i = 2131362066;
        // Leaving this block reports the missing id from the root view.
        missingInRoot: {
            // These two views are only checked for presence, but a missing one still aborts
            // inflation with its id.
            if (((FontTextView) ViewBindings.a(2131362066, inflate)) != null) {
                i = 2131362072;
                if (((FontTextView) ViewBindings.a(2131362072, inflate)) != null) {
                    i = 2131362276;
                    View actionsView = ViewBindings.a(2131362276, inflate);
                    if (actionsView != null) {
                        // i2 tracks lookups inside the actions view, separate from i, so the error
                        // resolves the id against the view it was searched in.
                        int i2 = 2131362104;
                        ImageView imageView = (ImageView) ViewBindings.a(2131362104, actionsView);
                        if (imageView != null) {
                            i2 = 2131362874;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.a(2131362874, actionsView);
                            if (frameLayout != null) {
                                i2 = 2131362877;
                                CounterView counterView = (CounterView) ViewBindings.a(2131362877, actionsView);
                                if (counterView != null) {
                                    i2 = 2131362878;
                                    if (((ImageView) ViewBindings.a(2131362878, actionsView)) != null) {
                                        // The nested binding is built before the remaining root
                                        // lookups, so a later failure discards it.
                                        ContactListItemActionsBinding contactListItemActionsBinding = new ContactListItemActionsBinding((LinearLayout) actionsView, imageView, frameLayout, counterView);
                                        i = 2131362279;
                                        SelectableAvatarWithPresenceView selectableAvatarWithPresenceView = (SelectableAvatarWithPresenceView) ViewBindings.a(2131362279, inflate);
                                        if (selectableAvatarWithPresenceView != null) {
                                            i = 2131362384;
                                            TextView textView = (TextView) ViewBindings.a(2131362384, inflate);
                                            if (textView != null) {
                                                i = 2131362937;
                                                TextView textView2 = (TextView) ViewBindings.a(2131362937, inflate);
                                                if (textView2 != null) {
                                                    i = 2131363540;
                                                    View dividerView = ViewBindings.a(2131363540, inflate);
                                                    if (dividerView != null) {
                                                        i = 2131363545;
                                                        // The last two lookups only confirm the views exist;
                                                        // nothing from them is stored.
                                                        if (((FontTextView) ViewBindings.a(2131363545, inflate)) != null) {
                                                            i = 2131363546;
                                                            if (((RelativeLayout) ViewBindings.a(2131363546, inflate)) != null) {
                                                                return new ViewContactsListItemBinding((LinearLayout) inflate, contactListItemActionsBinding, selectableAvatarWithPresenceView, textView, textView2, dividerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A failure after the actions binding is complete is
                                        // reported from the root, using i rather than i2.
                                        break missingInRoot;
                                    }
                                }
                            }
                        }
                        // Resolves i2 through the actions view's resources, since that id was
                        // searched under actionsView.
                        throw new NullPointerException("Missing required view with ID: ".concat(actionsView.getResources().getResourceName(i2)));
                    }
                }
            }
        }
        // Both the first presence checks and the later root lookups end here, with i naming the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
