/*
 * Shows the FmFm rules in a RecyclerView and relays user actions to FmFmSettingsPresenter. The
 * presenter pushes state in through the IFmFmSettingsView methods, which swap between the loading
 * panel and the content, store settings on the FmFmSettingsAdapter and refresh it. A header item
 * shows the forward timeout and a footer item shows the ring order; both read adapter.settings at
 * bind time and send their clicks back through onClick to the presenter. initUi must run before
 * any view method, because those methods use the lateinit adapter.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlin.ranges.IntRange
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FmFmSettingsBinding
import net.evvotec.sip.databinding.FmFmSettingsFooterItemBinding
import net.evvotec.sip.databinding.FmFmSettingsHeaderItemBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.component.adapters.FmFmSettingsAdapter
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.ui.ToastExt.showToast
import net.evvotec.sipdata.utils.time.TimeUtils

class FmFmSettingsFragment : BaseFragment(R.layout.fm_fm_settings), IFmFmSettingsView,
    View.OnClickListener {

    @InjectPresenter
    lateinit var presenter: FmFmSettingsPresenter

    /**
     * Looked up anew on each access, so it may be null, and injection and presenter creation both
     * depend on it.
     */
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * Returns true only when a ProfileComponent is available.
     */
    override fun injectDependencies() = component != null

    private val binding by viewBinding(FmFmSettingsBinding::bind)

    private lateinit var adapter: FmFmSettingsAdapter

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The header and footer get a back-reference to this adapter before any bind, since their
        // bindViewHolder reads its lateinit adapter field.
        adapter = FmFmSettingsAdapter(mvpDelegate, false).apply {
            val headerItem = HeaderListItem(this@FmFmSettingsFragment).also {
                it.adapter = this
            }
            this.headerItem = headerItem
            notifyDataSetChanged()
            footerItem = FooterListItem(this@FmFmSettingsFragment).also {
                it.adapter = this
            }
            // Only the two add actions are overridden; both forward to presenter.transitions for
            // navigation.
            ruleActionsListener = object : FmFmSettingsAdapter.SimpleRuleActionsListener() {
                override fun onAddRuleRequested(type: FmFmSettings.Rule.Type) {
                    presenter.transitions.onRuleTypeSelected(type)
                }

                override fun onAddRequested() {
                    presenter.transitions.onRulesClicked()
                }
            }
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@FmFmSettingsFragment.context)
            adapter = this@FmFmSettingsFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        setActivityTitle(R.string.settings_tab_fm_fm)
    }

    override fun setFmFmSettings(fmfmSettings: FmFmSettings) {
        adapter.settings = fmfmSettings
        adapter.notifyDataSetChanged()
    }

    /**
     * Only stores the two flags; there is no notify call here, so the list is not redrawn by this
     * method itself.
     */
    override fun setAddRulesOptions(showAddItem: Boolean, addAtEnd: Boolean) {
        adapter.showAddItem = showAddItem
        adapter.addItemAtEnd = addAtEnd
    }

    override fun setForwardTimeout(timeout: Long) {
        // If no settings have arrived yet, the timeout is dropped and nothing is redrawn.
        adapter.settings?.run {
            this.forwardTimeout = timeout
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides both the content and the spinner, leaving only the message; showRetry just picks
     * between the loading-rules and saving-rules error text.
     */
    override fun showFmFmSettingsLoadingError(showRetry: Boolean) = with(binding) {
        loadingBinding.root.visibility = View.VISIBLE
        containerLayout.visibility = View.GONE
        loadingBinding.progressBar.visibility = View.GONE
        loadingBinding.text.setText(
            if (showRetry) {
                R.string.error_fm_fm_loading_rules
            } else {
                R.string.error_fm_fm_saving_rules
            }
        )
    }

    override fun notifyForwardTimeoutSavingFailed() {
        activity?.let {
            showToast(it, R.string.fm_fm_ring_settings_timeout_saving_error, Toast.LENGTH_SHORT)
        }
    }

    override fun showForwardTimeoutChooserDialog(
        currentTimeout: Long,
        forwardTimeoutRange: IntRange,
    ) {
        // The chosen value goes back to the presenter as seconds. For example, a current timeout
        // of 30L with range 5..60 opens the picker at 30 with min 5 and max 60, and picking 45
        // calls onForwardTimeoutChosen(45L).
        val dialog = showDialog(
            102,
            DurationPickerDialog.createArguments(
                R.string.fm_fm_ring_settings_timeout_choose,
                currentTimeout.toInt(),
                forwardTimeoutRange.first,
                forwardTimeoutRange.last
            )
        )
        // showDialog may return null; in that case no callback is attached and no choice reaches
        // the presenter.
        if (dialog != null) {
            (dialog as DurationPickerDialog).callback = DurationPickerDialog.ICallback { value ->
                presenter.onForwardTimeoutChosen(value.toLong())
            }
        }
    }

    override fun showSavingProgressDialog() {
        activity?.let {
            // The dialog is cancelable (true), and its cancel listener disposes the presenter's
            // saveObserver.
            setProgressShown(
                it,
                R.string.loading_rule_saving,
                true,
                DialogInterface.OnCancelListener {
                    // Cancelling the progress dialog aborts the pending save
                    presenter.saveObserver.disposeQuietly()
                }
            )
        }
    }

    override fun hideSavingProgressDialog() {
        // Passing null and false closes the progress dialog opened by showSavingProgressDialog.
        setProgressShown(null, false)
    }

    /**
     * Unlike the error state, showing the loading state makes the spinner visible again and resets
     * the message text.
     */
    override fun updateLoadingState(show: Boolean) {
        with(binding) {
            if (show) {
                loadingBinding.root.isVisible = true
                containerLayout.isVisible = false
                loadingBinding.progressBar.isVisible = true
                loadingBinding.text.setText(R.string.loading_fm_fm_load)
            } else {
                loadingBinding.root.isVisible = false
                containerLayout.isVisible = true
            }
        }
    }

    /**
     * Always returns true after handing the back action to the presenter's transitions.
     */
    override fun onBackPressed(): Boolean {
        presenter.transitions.onBackClicked()
        return true
    }

    /**
     * Called through the presenter binder, so the presenter is built with whatever component is
     * available at that moment, which may be null.
     */
    @ProvidePresenter
    fun provideFmFmSettingsPresenter(): FmFmSettingsPresenter {
        return FmFmSettingsPresenter(component)
    }

    /**
     * This fragment is the click listener for the header's contentLayout and the footer's
     * actionsLayout; clicks from any other id are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.contentLayout -> presenter.onForwardTimeoutClicked()
            R.id.actionsLayout -> presenter.transitions.onRingSettingsClicked()
        }
    }

    /**
     * Adapter header row that shows the current forward timeout and opens the timeout picker when
     * tapped.
     */
    class HeaderListItem(private val fragment: FmFmSettingsFragment) :
        BaseHeaderAdapter.HeaderItem() {

        lateinit var adapter: FmFmSettingsAdapter

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return HeaderViewHolder(
                FmFmSettingsHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
            // Leaves the holder unbound until settings are loaded.
            val settings = adapter.settings ?: return
            holder as HeaderViewHolder
            val fmFmSettings = settings
            // A rule-specific timeout takes precedence over the ring settings' one
            val timeoutSeconds = fmFmSettings.forwardTimeout
                ?: fmFmSettings.ringSettings.timeout
            with(holder.binding) {
                headerText.text = headerText.resources.getString(
                    R.string.fm_fm_ring_settings_timeout,
                    TimeUtils.formatCallDuration(
                        headerText.context,
                        timeoutSeconds
                    )
                )
                // Sends taps to onClick, which asks the presenter to open the timeout chooser.
                contentLayout.setOnClickListener(fragment)
            }
        }

        class HeaderViewHolder(val binding: FmFmSettingsHeaderItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

    /**
     * Adapter footer row that describes the ring order and links to ring settings when several
     * rules exist.
     */
    class FooterListItem(private val fragment: FmFmSettingsFragment) :
        BaseHeaderAdapter.HeaderItem() {

        lateinit var adapter: FmFmSettingsAdapter

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return FooterViewHolder(
                FmFmSettingsFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
            val settings = adapter.settings ?: return
            holder as FooterViewHolder
            val ringSettings = settings.ringSettings
            val timeout = ringSettings.timeout
            val order = ringSettings.ringOrder
            // Examples: with 3 rules and SIMULTANEOUS order, the footer shows the ring timeout;
            // with any other order, it shows the sequential text. With 0 or 1 rule, actionsLayout
            // is hidden and footerText keeps its previous text.
            val rulesCount = settings.rules.size
            with(holder.binding) {
                // Ring settings only matter when there is more than one rule
                if (rulesCount > 1) {
                    footerText.text = if (order == FmFmRingSettings.RingOrder.SIMULTANEOUS) {
                        footerText.resources.getString(
                            R.string.fm_fm_footer_ring_timeout,
                            TimeUtils.formatCallDuration(
                                footerText.context,
                                timeout
                            )
                        )
                    } else {
                        footerText.resources.getString(R.string.fm_fm_footer_ring_sequential)
                    }
                    actionsLayout.apply {
                        // The click reaches onClick, which opens ring settings through
                        // presenter.transitions.
                        setOnClickListener(fragment)
                        isVisible = true
                    }
                } else {
                    actionsLayout.isVisible = false
                }
            }
        }

        class FooterViewHolder(val binding: FmFmSettingsFooterItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

    /**
     * Creates the fragment without arguments; all its state comes from the presenter.
     */
    companion object {
        @JvmStatic
        fun newInstance(): FmFmSettingsFragment {
            return FmFmSettingsFragment()
        }
    }

}
