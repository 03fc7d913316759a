package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * swipeLayoutBinding is a nested binding, not a view. Its views are reached through its own
 * fields.
 */
public final class FragmentMessagesHistoryBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView messagesList;

    @NonNull
    public final SwipeListLayoutBinding swipeLayoutBinding;

    /**
     * The order is root, content layout, button, list, nested binding. This differs from the field
     * declaration order, so match arguments by name.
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
    public final View getRoot() {
        return rootLayout;
    }

}
