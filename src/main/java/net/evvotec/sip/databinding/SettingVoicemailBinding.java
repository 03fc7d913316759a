/*
 * Binds the setting_voicemail layout, a ScrollView root with nineteen required descendants: text
 * views, section LinearLayouts, three switches, an icon, and an included loading view that is
 * wrapped in its own ViewLoadingBinding. bind looks the descendants up one by one in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names its id. On
 * success each looked-up view is non-null. The inflate overloads inflate detached, optionally
 * attach the root to the parent, and then call bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class SettingVoicemailBinding implements ViewBinding {
    public final ImageView iconImage;
    /**
     * Wraps the included view found under loading_binding; it is the only field holding a nested
     * binding rather than a view.
     */
    public final ViewLoadingBinding loadingBinding;
    public final TextView firstDescriptionText;
    public final LinearLayout firstSectionLayout;
    /**
     * The three switches come from first_switch, second_switch and third_switch respectively.
     */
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
     * Taken from content_layout; the two pref fields below come from pref_notifications_layout and
     * pref_transcription_layout.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout prefNotificationsLayout;
    public final LinearLayout prefTranscriptionLayout;

    /**
     * Parameters follow bind's lookup order, not field order: root, first description, first
     * section, loading binding, first option, second description, icon, first switch, second
     * option, title, second section, second switch, third section, third option, fourth section,
     * third switch, fifth section, content, notifications, transcription. Many share a type (six
     * TextViews, eight LinearLayouts, three switches), so a misordered call still compiles but
     * fills the wrong fields.
     */
    public SettingVoicemailBinding(ScrollView scrollView, TextView textView, LinearLayout linearLayout, ViewLoadingBinding viewLoadingBinding, TextView textView2, TextView textView3, ImageView imageView, SwitchCompat switchCompat, TextView textView4, TextView textView5, LinearLayout linearLayout2, SwitchCompat switchCompat2, LinearLayout linearLayout3, TextView textView6, LinearLayout linearLayout4, SwitchCompat switchCompat3, LinearLayout linearLayout5, LinearLayout contentLayout, LinearLayout prefNotificationsLayout, LinearLayout prefTranscriptionLayout) {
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
        this.contentLayout = contentLayout;
        this.prefNotificationsLayout = prefNotificationsLayout;
        this.prefTranscriptionLayout = prefTranscriptionLayout;
    }

    @Override
    public final ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingVoicemailBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup so that, after a break, it names the view that was
        // not found.
        int id;
        // Each null result breaks out of this labeled block; the only way to get a binding is the
        // return at its end.
        missingId: {
            id = R.id.first_description_text;
            TextView firstDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (firstDescriptionText == null) {
                break missingId;
            }
            id = R.id.first_section_layout;
            LinearLayout firstSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstSectionLayout == null) {
                break missingId;
            }
            // The included loading layout is found like any other view and must be present before
            // it is wrapped.
            id = R.id.loading_binding;
            View loadingBinding = ViewBindings.findChildViewById(rootView, id);
            if (loadingBinding == null) {
                break missingId;
            }
            // Wrapped at once, before the remaining lookups run, so anything
            // ViewLoadingBinding.bind throws surfaces before any later missing id is reported.
            ViewLoadingBinding binding_loadingBinding = ViewLoadingBinding.bind(loadingBinding);
            id = R.id.first_option_text;
            TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionText == null) {
                break missingId;
            }
            id = R.id.second_description_text;
            TextView secondDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (secondDescriptionText == null) {
                break missingId;
            }
            // iconImage and titleText are looked up under camelCase ids, unlike the snake_case ids
            // around them.
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.first_switch;
            SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }
            id = R.id.second_option_text;
            TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.second_section_layout;
            LinearLayout secondSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondSectionLayout == null) {
                break missingId;
            }
            id = R.id.second_switch;
            SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }
            id = R.id.third_section_layout;
            LinearLayout thirdSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdSectionLayout == null) {
                break missingId;
            }
            id = R.id.third_option_text;
            TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionText == null) {
                break missingId;
            }
            id = R.id.fourth_section_layout;
            LinearLayout fourthSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthSectionLayout == null) {
                break missingId;
            }
            id = R.id.third_switch;
            SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitch == null) {
                break missingId;
            }
            id = R.id.fifth_section_layout;
            LinearLayout fifthSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthSectionLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.pref_notifications_layout;
            LinearLayout prefNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
            if (prefNotificationsLayout == null) {
                break missingId;
            }
            id = R.id.pref_transcription_layout;
            LinearLayout prefTranscriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (prefTranscriptionLayout == null) {
                break missingId;
            }
            // Casting to ScrollView means a root of any other type throws ClassCastException, and
            // only after all nineteen lookups have succeeded.
            return new SettingVoicemailBinding((ScrollView) rootView, firstDescriptionText, firstSectionLayout, binding_loadingBinding, firstOptionText, secondDescriptionText, iconImage, firstSwitch, secondOptionText, titleText, secondSectionLayout, secondSwitch, thirdSectionLayout, thirdOptionText, fourthSectionLayout, thirdSwitch, fifthSectionLayout, contentLayout, prefNotificationsLayout, prefTranscriptionLayout);
        }
        // For example, if second_switch is absent, the ten lookups before it succeed, id holds
        // R.id.second_switch, and the message ends with its name in package:id/second_switch form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a parent.
     */
    @NonNull
    public static SettingVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingVoicemailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout's own root; a supplied parent only
        // provides layout parameters.
        View root = inflater.inflate(R.layout.setting_voicemail, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
