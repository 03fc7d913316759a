/*
 * Binds the settings_meeting layout: a ScrollView root holding three TextViews, a LinearLayout and
 * a FragmentContainerView. bind checks them in constructor order and throws a NullPointerException
 * naming the first id it cannot find. The inflate overloads inflate without attaching, attach the
 * root on request, and delegate to bind.
 */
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

public final class SettingsMeetingBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView advancedSettingsText;
    /**
     * The FragmentContainerView found under the id settings; this binding only holds the reference
     * and does nothing with its contents.
     */
    public final FragmentContainerView settings;
    public final TextView bandwidthSettingsText;
    public final TextView calendarSettingsText;
    public final LinearLayout meetingSettingsList;

    /**
     * The three TextViews fill advancedSettingsText, bandwidthSettingsText and calendarSettingsText in that order.
     * Swapping them still compiles.
     */
    public SettingsMeetingBinding(ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = scrollView;
        this.advancedSettingsText = textView;
        this.bandwidthSettingsText = textView2;
        this.calendarSettingsText = textView3;
        this.meetingSettingsList = linearLayout;
        this.settings = fragmentContainerView;
    }

    @Override
    public final ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsMeetingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out of this block on null, so the code after the
        // block knows which view is missing.
        missingId: {
            id = R.id.advanced_settings_text;
            TextView advancedSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (advancedSettingsText == null) {
                break missingId;
            }
            id = R.id.bandwidth_settings_text;
            TextView bandwidthSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (bandwidthSettingsText == null) {
                break missingId;
            }
            id = R.id.calendar_settings_text;
            TextView calendarSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (calendarSettingsText == null) {
                break missingId;
            }
            id = R.id.meeting_settings_list;
            LinearLayout meetingSettingsList = ViewBindings.findChildViewById(rootView, id);
            if (meetingSettingsList == null) {
                break missingId;
            }
            // Checked last, so a layout missing both meeting_settings_list and settings reports
            // only meeting_settings_list.
            id = R.id.settings;
            FragmentContainerView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }
            // The root must be a ScrollView; otherwise this cast throws ClassCastException after
            // all five lookups have passed.
            return new SettingsMeetingBinding((ScrollView) rootView, advancedSettingsText, bandwidthSettingsText, calendarSettingsText, meetingSettingsList, settings);
        }
        // getResourceName turns the failed id into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation; a non-null parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.settings_meeting, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
