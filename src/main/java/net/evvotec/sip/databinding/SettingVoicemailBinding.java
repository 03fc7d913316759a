package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * loadingBinding is a nested binding, not a view. The root is a ScrollView.
 */
public final class SettingVoicemailBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ViewLoadingBinding loadingBinding;
    public final TextView firstDescriptionText;
    public final LinearLayout firstSectionLayout;
    public final SwitchCompat firstSwitch;
    public final TextView firstOptionText;
    public final TextView secondDescriptionText;
    public final LinearLayout secondSectionLayout;
    public final SwitchCompat secondSwitch;
    public final TextView secondOptionText;
    public final ScrollView rootView;
    public final LinearLayout thirdSectionLayout;
    public final SwitchCompat thirdSwitch;
    public final LinearLayout fourthSectionLayout;
    public final LinearLayout fifthSectionLayout;
    public final TextView titleText;
    public final TextView thirdOptionText;

    /**
     * Six TextViews, five LinearLayouts and three SwitchCompats share types, so a swapped argument
     * still compiles. The assignments below fix each position; for example, the fifth TextView
     * becomes titleText.
     */
    public SettingVoicemailBinding(ScrollView scrollView, TextView textView, LinearLayout linearLayout, ViewLoadingBinding viewLoadingBinding, TextView textView2, TextView textView3, ImageView imageView, SwitchCompat switchCompat, TextView textView4, TextView textView5, LinearLayout linearLayout2, SwitchCompat switchCompat2, LinearLayout linearLayout3, TextView textView6, LinearLayout linearLayout4, SwitchCompat switchCompat3, LinearLayout linearLayout5) {
        this.rootView = scrollView;
        this.firstDescriptionText = textView;
        this.firstSectionLayout = linearLayout;
        this.loadingBinding = viewLoadingBinding;
        this.firstOptionText = textView2;
        this.secondDescriptionText = textView3;
        this.iconImage = imageView;
        this.firstSwitch = switchCompat;
        this.secondOptionText = textView4;
        this.titleText = textView5;
        this.secondSectionLayout = linearLayout2;
        this.secondSwitch = switchCompat2;
        this.thirdSectionLayout = linearLayout3;
        this.thirdOptionText = textView6;
        this.fourthSectionLayout = linearLayout4;
        this.thirdSwitch = switchCompat3;
        this.fifthSectionLayout = linearLayout5;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
