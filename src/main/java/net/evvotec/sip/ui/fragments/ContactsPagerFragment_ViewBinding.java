/*
 * Connects ContactsPagerFragment's bound fields to views in the inflated layout: the constructor
 * looks up each id in the given view and assigns it, and ButterKnife's required lookups throw when
 * an id is missing or the view has another type.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.widgets.TabLayoutExt;
import net.evvotec.sip.ui.widgets.ViewPagerTunableSwipe;
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonExt;

public class ContactsPagerFragment_ViewBinding implements Unbinder {
    /**
     * Assignment happens once per bind; unbind leaves every field in place, so the fragment keeps
     * these references until a later bind replaces them.
     */
    public ContactsPagerFragment_ViewBinding(ContactsPagerFragment contactsPagerFragment, View view) {
        contactsPagerFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPagerTunableSwipe.class);
        contactsPagerFragment.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayoutExt.class);
        contactsPagerFragment.mFloatingButton = Utils.findRequiredViewAsType(view, R.id.floating_action_btn, "field 'mFloatingButton'", FloatingActionButtonExt.class);
        contactsPagerFragment.mModeBarLayout = Utils.findRequiredView(view, R.id.mode_bar, "field 'mModeBarLayout'");
        contactsPagerFragment.mModeBarIcon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mModeBarIcon'", ImageView.class);
        contactsPagerFragment.mModeBarTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mModeBarTitle'", TextView.class);
        contactsPagerFragment.mModeBarSubtitle = Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'mModeBarSubtitle'", TextView.class);
        contactsPagerFragment.mModeBarAction = Utils.findRequiredViewAsType(view, R.id.action, "field 'mModeBarAction'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
