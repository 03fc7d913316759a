package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.hg.HuntGroupTitleLayout;

/**
 * Root is a HuntGroupTitleLayout; every field is final and set once.
 */
public final class HgTitleLayoutBinding implements ViewBinding {

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView iconText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final HuntGroupTitleLayout rootView;

    /**
     * countText, iconText, nameText and statusText are all TextView, so the compiler does not
     * check their argument order.
     */
    public HgTitleLayoutBinding(
        @NonNull HuntGroupTitleLayout rootView,
        @NonNull TextView countText,
        @NonNull TextView iconText,
        @NonNull TextView nameText,
        @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.countText = countText;
        this.iconText = iconText;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
