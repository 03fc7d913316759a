package net.evvotec.sip.ui.adapters;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * getItem and getCount are final, so subclasses shape pages only through createFragment,
 * getPageTitle and getIconRes.
 */
public abstract class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Override this method to create fragment(s)
     */
    public abstract Fragment createFragment();

    /**
     * Return title for page
     */
    public abstract CharSequence getPageTitle();

    /**
     * Return Resource Id of icon used for this page
     */
    @DrawableRes
    public abstract int getIconRes();


    protected SectionsPagerAdapter() {
        super(null, 0);
    }

    @Nullable
    @Override
    public final Fragment getItem(int position) {
        if (position < 0) {
            throw null;
        }
        return createFragment();
    }

    @Override
    public final int getCount() {
        throw null;
    }
}
