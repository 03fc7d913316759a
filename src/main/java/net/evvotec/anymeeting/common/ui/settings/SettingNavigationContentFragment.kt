/*
 * Builds the top-level settings menu of bandwidth, advanced and debug rows and sends taps to a
 * navigation callback. onViewCreated sets each row's title and click handler and shows the debug
 * row only while the debug-mode flag in the PREF_DEBUG store is true. The fragment listens to that
 * store so that flipping the flag later shows or hides the row, and it stops listening in
 * onDestroyView.
 */
package net.evvotec.anymeeting.common.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.common.databinding.FragmentSettingsNavigationBinding
import net.evvotec.anymeeting.common.ui.BaseNestedFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.logger.Analytics

class SettingNavigationContentFragment :
    BaseNestedFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null whenever no view exists, so every access below goes through a safe call.
     */
    override val binding: FragmentSettingsNavigationBinding? by FragmentViewBindingProperty(FragmentSettingsNavigationBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment is not attached, and then the debug row stays as laid out and no
        // listener is registered.
        val prefsDebug = context?.getSharedPreferences("PREF_DEBUG", Context.MODE_PRIVATE)

        binding?.bandwidth?.apply {
            title.setText(AppResourceIds.string.screen_bandwidth_settings)
            root.setOnClickListener(this@SettingNavigationContentFragment::onBandwidthSettingsClick)
        }
        binding?.advanced?.apply {
            title.setText(AppResourceIds.string.screen_advanced_settings)
            root.setOnClickListener(this@SettingNavigationContentFragment::onAdvancedSettingsClick)
        }
        binding?.debug?.apply {
            title.setText(AppResourceIds.string.settings_debug_category)
            // A missing flag reads as false, so the row starts GONE, and only a stored true makes
            // it VISIBLE.
            root.visibility = if (context?.getString(AppResourceIds.string.settings_key_debug_mode)
                    ?.let { prefsDebug?.getBoolean(it, false) } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Registered on the same store that is read above, so onSharedPreferenceChanged can
            // keep the row in step while the view lives.
            prefsDebug?.registerOnSharedPreferenceChangeListener(this@SettingNavigationContentFragment)
            root.setOnClickListener(this@SettingNavigationContentFragment::onDebugSettingsClick)
        }
    }

    override fun onDestroyView() {
        // A fresh getSharedPreferences call for the same name, which gives the instance the
        // listener was registered on.
        context?.getSharedPreferences("PREF_DEBUG", Context.MODE_PRIVATE)
            ?.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Without a context the debug-mode key can't be resolved, so the change is ignored.
        val prefsDebugModeKey = context?.getString(AppResourceIds.string.settings_key_debug_mode) ?: return
        // Other keys in PREF_DEBUG leave the row's visibility alone.
        if (key == prefsDebugModeKey) {
            val prefsDebugMode = sharedPreferences?.getBoolean(prefsDebugModeKey, false)
            // A null binding after the view is gone makes this a no-op, and a false or missing
            // value hides the row.
            binding?.debug?.root?.visibility = if (prefsDebugMode == true) View.VISIBLE else View.GONE
        }
    }

    private fun onBandwidthSettingsClick(view: View) {
        Analytics.logEvent("Mobile App - Settings - Tap Bandwidth Settings")
        callback()?.onOpenBandwidthSettings()
    }

    private fun onAdvancedSettingsClick(view: View) {
        Analytics.logEvent("Mobile App - Settings - Tap Advanced Settings")
        callback()?.onOpenAdvancedSettings()
    }

    private fun onDebugSettingsClick(view: View) {
        callback()?.onOpenDebugSettings()
    }

    // Nearest parent fragment implementing the callback, otherwise the activity.
    private fun callback(): ISettingNavigationCallback? {
        // For this fragment nested in A, which is nested in B, where only B implements the
        // callback, the loop stops at B; with no match it falls back to the activity, and if that
        // fails too every tap handler does nothing.
        var parent = parentFragment
        while (parent != null && parent !is ISettingNavigationCallback) {
            parent = parent.parentFragment
        }
        return parent as? ISettingNavigationCallback
            ?: activity as? ISettingNavigationCallback
    }
}
