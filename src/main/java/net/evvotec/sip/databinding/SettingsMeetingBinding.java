package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * A FragmentContainerView hosts a fragment inside the scrolling root.
 */
public final class SettingsMeetingBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView titleText;
    public final FragmentContainerView fragmentContainer;
    public final TextView firstOptionText;
    public final TextView secondOptionText;
    public final LinearLayout optionsLayout;

    /**
     * The three TextViews fill titleText, firstOptionText and secondOptionText in that order.
     * Swapping them still compiles.
     */
    public SettingsMeetingBinding(ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = scrollView;
        this.titleText = textView;
        this.firstOptionText = textView2;
        this.secondOptionText = textView3;
        this.optionsLayout = linearLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
