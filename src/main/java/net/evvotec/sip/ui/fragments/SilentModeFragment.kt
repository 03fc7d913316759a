/*
 * Shows and edits silent-mode settings through a Moxy presenter whose interactor holds the
 * settings being edited. Listeners set up in initUi forward each click or switch change to a
 * static companion handler. The handler changes the interactor's settings and then calls
 * presenter.showSettings, which updates the screen through this view's setter methods. Setting a
 * switch's isChecked from those setters fires its checked-change listener, so the switch handlers
 * do nothing while the presenter's updating flag is true. Saving happens only from the menu's save
 * item; pressing back resets the interactor and leaves the screen.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.BaseTransientBottomBar
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.MultiChoiceDialog
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter
import net.evvotec.sip.ui.mvp.views.ISilentModeView
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.setVisibleOrGone

/**
 * Acts as the presenter's view and also receives the events dialog's result through
 * OnConfirmCallback.
 */
class SilentModeFragment : BaseFragment(), ISilentModeView, MultiChoiceDialog.OnConfirmCallback {
    /**
     * The instance comes from provideSilentModeSettingsPresenter rather than being constructed
     * here.
     */
    @InjectPresenter
    lateinit var mPresenter: SilentModeSettingsPresenter

    /**
     * All view references stay null until initUi runs, so every setter uses ?. and does nothing
     * before that.
     */
    private var mEventsDescription: TextView? = null
    private var mExceptionsDescription: TextView? = null
    private var mScheduleDescription: TextView? = null
    private var mScheduleSwitch: SwitchCompat? = null
    private var mSilentModeScheduleLayout: View? = null
    private var mSilentModeSwitch: SwitchCompat? = null
    private var mSilentModeSwitchDescription: TextView? = null
    /**
     * Remembers the last requested save state, so onPrepareOptionsMenu can apply it to a newly
     * inflated menu item.
     */
    private var isSaveMenuItemEnabled = false
    private var saveMenuItem: MenuItem? = null

    companion object {
        /**
         * The request key given to the dialog; onConfirmSelection ignores results carrying any
         * other tag.
         */
        const val EVENTS_CHOOSER_DIALOG = "EventsChooserDialog"
        const val TAG = "SilentModeFragment"

        @JvmStatic
        fun newInstance(): SilentModeFragment {
            return SilentModeFragment()
        }

        //region Listener handlers
        @JvmStatic
        private fun onExceptionsClick(fragment: SilentModeFragment, v: View?) {
            // Clicking the exceptions row has no effect
        }

        /**
         * Reads the stored state instead of the switch, so a stored isEnabled of false becomes
         * true. While the presenter is updating, nothing is changed or redrawn.
         */
        @JvmStatic
        private fun onSilentModeRowClick(fragment: SilentModeFragment, v: View?) {
            with(fragment.mPresenter) {
                val enabled = !interactor.getSettings().isEnabled
                if (!updating) {
                    interactor.setSilentModeEnabled(enabled)
                    showSettings(interactor.getSettings())
                }
            }
        }

        /**
         * The schedule is enabled and the schedule screen opened unconditionally.
         */
        @JvmStatic
        private fun onScheduleSettingsClick(fragment: SilentModeFragment, v: View?) {
            with(fragment.mPresenter) {
                // Unlike the schedule switch, this ignores the result of setScheduleEnabled and
                // always calls onScheduleClicked.
                interactor.setScheduleEnabled(true)
                showSettings(interactor.getSettings())
                transitions.onScheduleClicked()
            }
        }

        /**
         * Behaves the same as tapping the schedule settings row: the schedule is enabled even if
         * it was off, then the screen opens.
         */
        @JvmStatic
        private fun onScheduleOptionClick(fragment: SilentModeFragment, v: View?) {
            with(fragment.mPresenter) {
                interactor.setScheduleEnabled(true)
                showSettings(interactor.getSettings())
                transitions.onScheduleClicked()
            }
        }

        @JvmStatic
        private fun onSilentModeSwitchChanged(fragment: SilentModeFragment, buttonView: CompoundButton, isChecked: Boolean) {
            with(fragment.mPresenter) {
                if (!updating) {
                    interactor.setSilentModeEnabled(isChecked)
                    showSettings(interactor.getSettings())
                }
            }
        }

        /**
         * The screen is redrawn whatever the result, but it moves to the schedule screen only when
         * setScheduleEnabled returns true.
         */
        @JvmStatic
        private fun onScheduleSwitchChanged(fragment: SilentModeFragment, buttonView: CompoundButton, isChecked: Boolean) {
            with(fragment.mPresenter) {
                if (!updating) {
                    val isScheduleCorrect = interactor.setScheduleEnabled(isChecked)
                    showSettings(interactor.getSettings())
                    if (isScheduleCorrect) {
                        transitions.onScheduleClicked()
                    }
                }
            }
        }

        /**
         * The result of the dialog built in showEventsSelector comes back through
         * onConfirmSelection.
         */
        @JvmStatic
        private fun onEventsClick(fragment: SilentModeFragment, v: View) {
            fragment.mPresenter.openEventsSelector()
        }
        //endregion
    }

    override fun hideSavingProgressDialog() {
        // Passes a null activity, unlike showSavingProgressDialog, which needs an attached
        // activity.
        setProgressShown(null, false)
    }

    /**
     * Each listener passes this fragment to its companion handler, which reaches the presenter
     * through it.
     */
    override fun initUi(v: View, savedState: Bundle?) {
        mSilentModeScheduleLayout = v.findViewById(R.id.silentModeScheduleLayout)
        mSilentModeSwitch = v.findViewById<SwitchCompat>(R.id.silentModeSwitch)
        mSilentModeSwitchDescription = v.findViewById<TextView>(R.id.silentModeSwitchDescription)
        mScheduleSwitch = v.findViewById<SwitchCompat>(R.id.scheduleSwitch)
        mScheduleDescription = v.findViewById<TextView>(R.id.scheduleDescription)
        mEventsDescription = v.findViewById<TextView>(R.id.eventsDescription)
        mExceptionsDescription = v.findViewById<TextView>(R.id.exceptionsDescription)

        //region Listeners
        v.findViewById<View>(R.id.silentModeRow).setOnClickListener { view -> SilentModeFragment.onSilentModeRowClick(this, view) }
        mSilentModeSwitch?.setOnCheckedChangeListener { button, z -> SilentModeFragment.onSilentModeSwitchChanged(this, button, z) }
        v.findViewById<View>(R.id.scheduleSettings).setOnClickListener { view -> SilentModeFragment.onScheduleSettingsClick(this, view) }
        // The schedule description text is clickable too and leads to the same path as the
        // schedule settings row.
        v.findViewById<View>(R.id.scheduleDescription).setOnClickListener { view -> SilentModeFragment.onScheduleOptionClick(this, view) }
        mScheduleSwitch?.setOnCheckedChangeListener { button, z -> SilentModeFragment.onScheduleSwitchChanged(this, button, z) }
        v.findViewById<View>(R.id.eventsRow).setOnClickListener { view -> SilentModeFragment.onEventsClick(this, view) }
        v.findViewById<View>(R.id.exceptionsRow).setOnClickListener { view -> SilentModeFragment.onExceptionsClick(this, view) }
        //endregion
    }

    override fun notifySettingsSavingFailed() {
        // The toast appears only while attached to an activity; otherwise the failure is not
        // shown.
        activity?.let {
            ToastExt.showToast(it, R.string.something_went_wrong, Toast.LENGTH_LONG)
        }
    }

    /**
     * Unsaved edits are discarded before navigating back, and returning true marks the back press
     * as handled.
     */
    override fun onBackPressed(): Boolean {
        mPresenter.interactor.resetSettings()
        mPresenter.transitions.onBackClicked()
        return true
    }

    /**
     * Holds one Boolean per entry of silent_mode_notification_types, in the same order, and
     * replaces the stored categories as a whole.
     */
    override fun onConfirmSelection(tag: String, selection: BooleanArray) {
        if (tag == EVENTS_CHOOSER_DIALOG) {
            mPresenter.interactor.setCategories(selection)
            mPresenter.showSettings(mPresenter.interactor.getSettings())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onPrepareOptionsMenu would not run, and the save item would never be
        // set up.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_silent_mode, container, false)
    }

    /**
     * Any item other than save falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.saveMenuItem) {
            mPresenter.saveSettings()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing the menu first prevents the items from piling up each time the menu is prepared
        // again.
        menu.clear()
        activity?.let {
            it.menuInflater.inflate(R.menu.menu_settings, menu)
            menu.findItem(R.id.closeMenuItem)?.isVisible = false
            // The reference is kept so setSaveOptionEnabled can change the item immediately; it is
            // replaced on every prepare.
            saveMenuItem = menu.findItem(R.id.saveMenuItem)
            saveMenuItem?.isEnabled = isSaveMenuItemEnabled
        }
    }

    /**
     * The presenter is created with the ProfileComponent obtained from the host.
     */
    @ProvidePresenter
    fun provideSilentModeSettingsPresenter(): SilentModeSettingsPresenter {
        return SilentModeSettingsPresenter(getComponent(ProfileComponent::class.java))
    }

    override fun setEventsDescription(description: String) {
        mEventsDescription?.text = description
    }

    /**
     * The view field stays null until initUi has run.
     */
    fun setExceptionsDescription(description: String) {
        mExceptionsDescription?.text = description
    }

    /**
     * Before the menu exists only the flag is stored, and onPrepareOptionsMenu applies it later.
     */
    override fun setSaveOptionEnabled(enabled: Boolean) {
        isSaveMenuItemEnabled = enabled
        saveMenuItem?.isEnabled = enabled
    }

    override fun setScheduleDescription(description: String) {
        mScheduleDescription?.text = description
    }

    override fun setScheduleEnabled(enabled: Boolean) {
        // Changing isChecked here fires onScheduleSwitchChanged.
        mScheduleSwitch?.isChecked = enabled
    }

    override fun setSilentModeEnabled(enabled: Boolean) {
        // Changing isChecked here fires onSilentModeSwitchChanged.
        mSilentModeSwitch?.isChecked = enabled
    }

    /**
     * When shown is true the schedule explanation text is used and the schedule layout is made
     * visible; when false the plain text is used and the layout is gone.
     */
    override fun setSilentModeScheduleShown(shown: Boolean) {
        mSilentModeSwitchDescription?.setText(if (shown) R.string.silent_mode_schedule_explanation else R.string.silent_mode_explanation)
        mSilentModeScheduleLayout?.setVisibleOrGone(shown)
    }

    /**
     * The request key ties the result to onConfirmSelection, and currentEvents sets which items
     * start checked.
     */
    override fun showEventsSelector(currentEvents: BooleanArray) {
        MultiChoiceDialog.Builder(this).apply {
            config.requestKey = EVENTS_CHOOSER_DIALOG
            config.themeResId = R.style.AppSettingsListDialogTheme
            config.itemsResId = R.array.silent_mode_notification_types
            config.checkedItems = currentEvents
        }.show()
    }

    override fun showSavingProgressDialog() {
        // The progress dialog is shown only while an activity is attached.
        activity?.let {
            setProgressShown(it, R.string.progress_saving, true, null)
        }
    }

    override fun showSilentModeWarning() {
        // The snackbar is anchored on the schedule layout, which is null until initUi has run.
        SnackBarHelper(getString(R.string.silent_mode_warning), BaseTransientBottomBar.LENGTH_LONG)
            .showSnackbar(mSilentModeScheduleLayout)
    }

    /**
     * The title is a resource id and is applied only while attached to an activity.
     */
    override fun updateActivityTitle(title: Int) {
        activity?.setTitle(title)
    }
}
