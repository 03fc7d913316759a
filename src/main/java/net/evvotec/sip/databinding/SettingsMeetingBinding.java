package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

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
    public final ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsMeetingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.first_option_text;
            TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionText == null) {
                break missingId;
            }
            id = R.id.second_option_text;
            TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionText == null) {
                break missingId;
            }
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new SettingsMeetingBinding((ScrollView) rootView, titleText, firstOptionText, secondOptionText, optionsLayout, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
