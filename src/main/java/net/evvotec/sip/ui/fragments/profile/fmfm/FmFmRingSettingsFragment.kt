/*
 * Screen for editing ring settings: whether phones ring at the same time or one after another, and
 * how long they ring. The fragment is a passive view. Radio-group changes, taps on the duration
 * text and the save menu item are forwarded to the presenter. The presenter calls back through the
 * view methods to set the checked order, the duration label, whether the duration can be edited,
 * and the dialogs. The presenter is built from the ProfileComponent looked up from the host, and
 * `injectDependencies` reports whether that lookup succeeded.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlin.jvm.JvmStatic
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FmFmSettingsEditBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmRingSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.ui.ToastExt.showToast
import net.evvotec.sipdata.utils.time.TimeUtils

class FmFmRingSettingsFragment : BaseFragment(R.layout.fm_fm_settings_edit), IFmFmRingSettingsView {
    @InjectPresenter
    lateinit var presenter: FmFmRingSettingsPresenter

    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * True only when the ProfileComponent resolves. The presenter factory below passes that same
     * component, possibly null, to the presenter.
     */
    override fun injectDependencies() = component != null

    private val binding by viewBinding(FmFmSettingsEditBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    /**
     * Back handling is left to the presenter, and `let { true }` always reports the press as
     * consumed.
     */
    override fun onBackPressed() = presenter.onBackPressed().let { true }

    override fun onResume() {
        super.onResume()
        setActivityTitle(R.string.settings)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // `check(id)` in `setRingOrder` also fires this listener when the checked button changes.
        // So the presenter receives an order-click call for values it set itself.
        binding.optionsGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.simultaneousRingRadioButton -> presenter.onRingOrderSimultaneousClicked()
                R.id.sequentialRingRadioButton -> presenter.onRingOrderSequentialClicked()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        activity?.let {
            // The menu is cleared before inflating so repeated prepare calls don't stack duplicate
            // items. Edit is hidden and save is shown.
            menu.clear()
            it.menuInflater.inflate(R.menu.menu_settings_edit, menu)
            menu.findItem(R.id.action_edit)?.isVisible = false
            menu.findItem(R.id.action_save)?.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_save -> {
            presenter.onSaveBtnClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @ProvidePresenter
    fun provideFmFmPhonesRingSettingsPresenter(): FmFmRingSettingsPresenter =
        FmFmRingSettingsPresenter(component)

    override fun setRingOrder(ringOrder: FmFmRingSettings.RingOrder) {
        val id = when (ringOrder) {
            FmFmRingSettings.RingOrder.SEQUENTIAL -> R.id.sequentialRingRadioButton
            FmFmRingSettings.RingOrder.SIMULTANEOUS -> R.id.simultaneousRingRadioButton
        }
        binding.optionsGroup.check(id)
    }

    override fun setRingDuration(ringDurationSeconds: Long) {
        binding.valueText.text = TimeUtils.formatCallDuration(binding.valueText.context,  ringDurationSeconds)
    }

    override fun setRingDurationEnabled(enabled: Boolean) {
        binding.titleText.isEnabled = enabled
        binding.valueText.isEnabled = enabled
        // The click listener is attached only while enabled and detached otherwise, so taps on a
        // disabled value never reach the presenter.
        if (enabled) {
            binding.valueText.setOnClickListener {
                presenter.onRingDurationClicked()
            }
        } else {
            binding.valueText.setOnClickListener(null)
        }
    }

    override fun showRingDurationChooserDialog(durationSeconds: Long) {
        // The picker is limited to 1..3600 seconds. `toInt()` narrows the Long, and the callback
        // widens the chosen Int back to Long. The callback is attached only when `showDialog`
        // returns a dialog, which is cast to `DurationPickerDialog`.
        showDialog(102, DurationPickerDialog.createArguments(
            R.string.parallel_ring_duration,
            durationSeconds.toInt(),1, 3600
        ))
            ?.let { dialog ->
                (dialog as DurationPickerDialog).callback = DurationPickerDialog.ICallback { dialogDuration ->
                    presenter.onRingDurationChosen(dialogDuration.toLong())
                }
            }
    }

    override fun showSavingProgressDialog() {
        // Skipped when the fragment has no activity. The lambda given to `setProgressShown`
        // disposes the presenter's `saveObserver`.
        activity?.also { context ->
            setProgressShown(
                context,
                R.string.saving_ring_settings,
                true
            ) { presenter.saveObserver.disposeQuietly() }
        }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun notifyRingSettingsSavingFailed() {
        // No toast is shown when the fragment is detached from its activity.
        activity?.also { context ->
            showToast(context, R.string.saving_ring_settings_failed, 1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FmFmRingSettingsFragment()
    }
}
