package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * swipeList and toolbarSearch are nested bindings, not views, so their views are reached through
 * them.
 */
public final class FragmentContactsListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SwipeListLayoutBinding swipeList;

    @NonNull
    public final ToolbarSearchBinding toolbarSearch;

    /**
     * The three argument types are distinct, so a misordered call does not compile.
     */
    public FragmentContactsListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull SwipeListLayoutBinding swipeList,
            @NonNull ToolbarSearchBinding toolbarSearch) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.swipeList = swipeList;
        this.toolbarSearch = toolbarSearch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
