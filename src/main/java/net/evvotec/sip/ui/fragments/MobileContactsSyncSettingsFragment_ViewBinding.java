/*
 * Binds the contacts-sync settings views to the fragment's fields and wires two debounced click
 * handlers to MobileContactsSyncPresenter. A tap on the contacts-source row passes the switch's
 * checked state and the activity to the presenter; a tap on the action button passes only the
 * activity. The binding keeps the fragment and both clickable views, so unbind can null the
 * fragment's fields and remove both listeners. unbind may run only once.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kotlin.jvm.internal.Intrinsics;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter;

public final class MobileContactsSyncSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a second unbind finds it null and throws.
     */
    private MobileContactsSyncSettingsFragment target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View optionLayoutView;
    private View actionBtnView;

    /**
     * The fragment parameter is final so the anonymous click handlers can capture it.
     */
    public MobileContactsSyncSettingsFragment_ViewBinding(final MobileContactsSyncSettingsFragment mobileContactsSyncSettingsFragment, View view) {
        this.target = mobileContactsSyncSettingsFragment;
        mobileContactsSyncSettingsFragment.contentLayout = Utils.findRequiredView(view, R.id.content_layout, "field 'contentLayout'");
        mobileContactsSyncSettingsFragment.loadingView = Utils.findRequiredView(view, android.R.id.empty, "field 'loadingView'");
        mobileContactsSyncSettingsFragment.loadingProgressBar = Utils.findRequiredViewAsType(view, R.id.empty_loading, "field 'loadingProgressBar'", ProgressBar.class);
        mobileContactsSyncSettingsFragment.loadingText = Utils.findRequiredViewAsType(view, R.id.empty_text, "field 'loadingText'", TextView.class);
        // The row is both stored on the fragment and kept here, because it carries a click handler
        // that unbind must remove.
        View optionLayoutView = Utils.findRequiredView(view, R.id.contact_source_option_layout, "field 'contactsSourceOptionLayout' and method 'onContactsSourceOptionLayoutClick'");
        mobileContactsSyncSettingsFragment.contactsSourceOptionLayout = optionLayoutView;
        this.optionLayoutView = optionLayoutView;
        optionLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The presenter and the switch are read on each click, not at binding time, so a
                // switch bound a few lines later is still in place when the user taps.
                MobileContactsSyncSettingsFragment mobileContactsSyncSettingsFragment2 = mobileContactsSyncSettingsFragment;
                MobileContactsSyncPresenter mobileContactsSyncPresenter = mobileContactsSyncSettingsFragment2.mobileContactsSyncSettingsPresenter;
                // A null presenter means the Kotlin property was never initialised; the Kotlin
                // intrinsic throws, and the throw null after it is never reached.
                if (mobileContactsSyncPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileContactsSyncSettingsPresenter");
                    throw null;
                }
                CompoundButton contactsSourceOption = mobileContactsSyncSettingsFragment2.contactsSourceOption;
                if (contactsSourceOption != null) {
                    // Passes the switch state as it is at click time together with the host
                    // activity.
                    mobileContactsSyncPresenter.onContactsSourceOptionClick(contactsSourceOption.isChecked(), mobileContactsSyncSettingsFragment.getActivity());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("contactsSourceOption");
                    throw null;
                }
            }
        });
        // Bound after the row's listener is set; that is safe because the listener reads this
        // field only when clicked.
        mobileContactsSyncSettingsFragment.contactsSourceOption = Utils.findRequiredViewAsType(view, R.id.contact_source_option, "field 'contactsSourceOption'", SwitchCompat.class);
        mobileContactsSyncSettingsFragment.featureStatus = Utils.findRequiredViewAsType(view, R.id.feature_status, "field 'featureStatus'", TextView.class);
        mobileContactsSyncSettingsFragment.syncStatusLayout = Utils.findRequiredView(view, R.id.sync_status_layout, "field 'syncStatusLayout'");
        mobileContactsSyncSettingsFragment.syncStatus = Utils.findRequiredViewAsType(view, R.id.sync_status, "field 'syncStatus'", TextView.class);
        // castView gives the typed Button for the fragment field, while the plain View is kept
        // here to remove its listener in unbind.
        View actionBtnView = Utils.findRequiredView(view, R.id.action_btn, "field 'actionBtn' and method 'onActionBtnClick'");
        this.actionBtnView = actionBtnView;
        mobileContactsSyncSettingsFragment.actionBtn = Utils.castView(actionBtnView, R.id.action_btn, "field 'actionBtn'", Button.class);
        actionBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MobileContactsSyncSettingsFragment mobileContactsSyncSettingsFragment2 = mobileContactsSyncSettingsFragment;
                MobileContactsSyncPresenter mobileContactsSyncPresenter = mobileContactsSyncSettingsFragment2.mobileContactsSyncSettingsPresenter;
                if (mobileContactsSyncPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobileContactsSyncSettingsPresenter");
                    throw null;
                }
                // The action button gives the presenter only the host activity.
                mobileContactsSyncPresenter.onActionBtnClick(mobileContactsSyncSettingsFragment2.getActivity());
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the target first, then every bound field, then both click listeners, so no view
        // keeps a handler that refers to the fragment.
        MobileContactsSyncSettingsFragment target = this.target;
        if (target == null) {
            // Calling unbind twice throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentLayout = null;
        target.loadingView = null;
        target.loadingProgressBar = null;
        target.loadingText = null;
        target.contactsSourceOptionLayout = null;
        target.contactsSourceOption = null;
        target.featureStatus = null;
        target.syncStatusLayout = null;
        target.syncStatus = null;
        target.actionBtn = null;
        // Removing the listeners drops the anonymous handlers that hold the fragment.
        this.optionLayoutView.setOnClickListener(null);
        this.optionLayoutView = null;
        this.actionBtnView.setOnClickListener(null);
        this.actionBtnView = null;
    }
}
