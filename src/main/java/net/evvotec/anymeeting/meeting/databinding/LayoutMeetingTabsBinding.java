package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.meeting.ui.features.common.widgets.TabImageView;

public final class LayoutMeetingTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabImageView tabOne;
    public final TabImageView tabThree;
    public final TabImageView tabTwo;

    /**
     * Tabs bind by position: the second argument is tabOne, the third tabTwo, the fourth tabThree.
     * A swap still compiles but mislabels the tabs.
     */
    public LayoutMeetingTabsBinding(LinearLayout linearLayout, TabImageView tabImageView, TabImageView tabImageView2, TabImageView tabImageView3) {
        this.rootView = linearLayout;
        this.tabOne = tabImageView;
        this.tabTwo = tabImageView2;
        this.tabThree = tabImageView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
