package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView;
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupStatusLayout;
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupTitleLayout;

/**
 * Binds an avatar with presence, hunt group status and title layouts, and two icons to a row.
 */
public final class ViewCallsListItemBinding implements ViewBinding {
    public final SelectableAvatarWithPresenceView avatarView;
    public final ImageView callTypeIcon;
    public final ImageView iconImage;
    public final TextView nameText;
    public final LinearLayout rootView;
    public final HuntGroupStatusLayout statusLayout;
    public final HuntGroupTitleLayout titleLayout;

    /**
     * Both ImageViews share a type. The second parameter becomes iconImage and the sixth becomes
     * callTypeIcon, so a swap still compiles.
     */
    public ViewCallsListItemBinding(LinearLayout linearLayout, ImageView imageView, SelectableAvatarWithPresenceView selectableAvatarWithPresenceView, TextView textView, HuntGroupStatusLayout huntGroupStatusLayout, ImageView imageView2, HuntGroupTitleLayout huntGroupTitleLayout) {
        this.rootView = linearLayout;
        this.iconImage = imageView;
        this.avatarView = selectableAvatarWithPresenceView;
        this.nameText = textView;
        this.statusLayout = huntGroupStatusLayout;
        this.callTypeIcon = imageView2;
        this.titleLayout = huntGroupTitleLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
