/*
 * Inflates fragment_mobile_contacts_sync_settings and holds its FrameLayout root and the eight
 * children that bind looks up, one of them wrapped in a ViewLoadingBinding. bind resolves the
 * children in a fixed order and turns the loading_binding view into a ViewLoadingBinding as soon
 * as it is found. The constructor runs only when every lookup succeeds; a null throws an exception
 * naming that id. Both inflate overloads route through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentMobileContactsSyncSettingsBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SwitchCompat syncSwitch;

    @NonNull
    public final TextView statusText;

    /**
     * Stores the binding built from the loading_binding view rather than the view.
     */
    @NonNull
    public final ViewLoadingBinding loadingBinding;

    /**
     * Order follows bind's lookups. statusText and hintText are both TextView, and optionsLayout
     * and footerLayout are both LinearLayout, so swapping either pair compiles.
     */
    public FragmentMobileContactsSyncSettingsBinding(@NonNull FrameLayout rootLayout, @NonNull SwitchCompat syncSwitch, @NonNull LinearLayout optionsLayout, @NonNull ScrollView scrollView, @NonNull ViewLoadingBinding loadingBinding, @NonNull TextView statusText, @NonNull Button actionButton, @NonNull TextView hintText, @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.optionsLayout = optionsLayout;
        this.scrollView = scrollView;
        this.syncSwitch = syncSwitch;
        this.statusText = statusText;
        this.loadingBinding = loadingBinding;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMobileContactsSyncSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below breaks here on null, skipping the rest and the nested bind.
        missingId: {
            id = R.id.sync_switch;
            // A view of another class under sync_switch fails the assignment cast with
            // ClassCastException.
            SwitchCompat syncSwitch = ViewBindings.findChildViewById(rootView, id);
            if (syncSwitch == null) {
                break missingId;
            }
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.loading_binding;
            // Held as View because only the nested binding made from it is passed on.
            View loadingBinding = ViewBindings.findChildViewById(rootView, id);
            if (loadingBinding == null) {
                break missingId;
            }
            // Runs before status_text is looked up, so it has already run when a later view is
            // missing.
            ViewLoadingBinding binding_loadingBinding = ViewLoadingBinding.bind(loadingBinding);
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // Root must be a FrameLayout or this cast throws.
            return new FragmentMobileContactsSyncSettingsBinding((FrameLayout) rootView, syncSwitch, optionsLayout, scrollView, binding_loadingBinding, statusText, actionButton, hintText, footerLayout);
        }
        // Example: with footer_layout absent, seven lookups succeed and the message names
        // id/footer_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMobileContactsSyncSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileContactsSyncSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false, so inflate returns the layout root instead of parent.
        View root = inflater.inflate(R.layout.fragment_mobile_contacts_sync_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
