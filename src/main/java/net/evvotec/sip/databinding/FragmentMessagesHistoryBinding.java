/*
 * Inflates fragment_messages_history and holds its FrameLayout root, a LinearLayout, a button, a
 * message list and a nested SwipeListLayoutBinding. bind finds the four children in order and
 * wraps the last one through SwipeListLayoutBinding.bind. It builds the binding only when all four
 * are present and otherwise throws with the missing id's name.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentMessagesHistoryBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView messagesList;

    /**
     * A nested binding built from the view under swipe_layout_binding, not the view itself.
     */
    @NonNull
    public final SwipeListLayoutBinding swipeLayoutBinding;

    /**
     * All parameter types differ, so the compiler rejects a wrong order.
     */
    public FragmentMessagesHistoryBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull Button actionButton, @NonNull RecyclerView messagesList, @NonNull SwipeListLayoutBinding swipeLayoutBinding) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.messagesList = messagesList;
        this.swipeLayoutBinding = swipeLayoutBinding;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMessagesHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A null at any of the four lookups breaks here, leaving id on that lookup's id.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.messages_list;
            RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
            if (messagesList == null) {
                break missingId;
            }
            id = R.id.swipe_layout_binding;
            // Typed as View because only the nested binding built from it is kept.
            View swipeLayoutBinding = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayoutBinding == null) {
                break missingId;
            }
            // Runs last, after the three plain lookups succeeded, and its result goes straight
            // into the constructor.
            SwipeListLayoutBinding binding_swipeLayoutBinding = SwipeListLayoutBinding.bind(swipeLayoutBinding);
            // Root must be a FrameLayout, or ClassCastException is thrown.
            return new FragmentMessagesHistoryBinding((FrameLayout) rootView, contentLayout, actionButton, messagesList, binding_swipeLayoutBinding);
        }
        // For instance, a missing messages_list yields a name ending in id/messages_list, and
        // SwipeListLayoutBinding.bind is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMessagesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as the layout root for bind.
        View root = inflater.inflate(R.layout.fragment_messages_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
