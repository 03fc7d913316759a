package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;

/**
 * Binding for the chat chooser: a list with fast scroll and a nested search toolbar binding.
 */
public final class ChatsChooserLayoutBinding implements ViewBinding {

    public final RecycleViewFastScroll fastScrollView;

    public final LinearLayout contentLayout;

    public final ExtendedRecycleView recyclerView;

    public final RelativeLayout rootView;

    public final ToolbarSearchBinding searchToolbarBinding;

    /**
     * searchToolbarBinding is a separate binding object. Its root is a child within this layout,
     * not rootView.
     */
    public ChatsChooserLayoutBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ExtendedRecycleView extendedRecycleView, RecycleViewFastScroll recycleViewFastScroll, ToolbarSearchBinding toolbarSearchBinding) {
        this.rootView = relativeLayout;
        this.contentLayout = linearLayout;
        this.recyclerView = extendedRecycleView;
        this.fastScrollView = recycleViewFastScroll;
        this.searchToolbarBinding = toolbarSearchBinding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
