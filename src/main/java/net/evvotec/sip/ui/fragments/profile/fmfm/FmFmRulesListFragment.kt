/*
 * Shows a list of FmFmSettings rules in a reorderable RecyclerView and passes each list action
 * (add, edit, move, delete) from the adapter's listener to the presenter. The presenter sends data
 * back through setFmFmSettings and setAddRulesOptions. Save comes from the options menu, and back
 * presses go to the presenter. The adapter is a lateinit created in initUi, so every view callback
 * that touches it depends on initUi having run first. Saving progress and errors are shown only
 * while an activity is attached.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FmFmSettingsBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.component.adapters.FmFmSettingsAdapter
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmRulesListView
import net.evvotec.sip.utils.ui.ToastExt.showToast

class FmFmRulesListFragment : BaseFragment(R.layout.fm_fm_settings), IFmFmRulesListView {

    @InjectPresenter
    lateinit var presenter: FmFmRulesListPresenter

    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * Injection goes ahead only when getComponent finds a ProfileComponent; the same lookup feeds
     * the presenter.
     */
    override fun injectDependencies() = component != null

    @ProvidePresenter
    fun provideFmFmPhonesListEditPresenter(): FmFmRulesListPresenter {
        // The component may be null here and is passed to the presenter as it is.
        return FmFmRulesListPresenter(component)
    }

    private val binding by viewBinding(FmFmSettingsBinding::bind)

    private lateinit var adapter: FmFmSettingsAdapter

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        adapter = FmFmSettingsAdapter(mvpDelegate, true)
        // The rules header layout is added as the list's footer item, so it follows the rules.
        adapter.setFooterItem(BaseHeaderAdapter.SimpleHeaderListItem(R.layout.fm_fm_rules_header))
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
        binding.recyclerView.adapter = adapter
        // Uses the adapter's own animator so its moves and removals animate as the adapter defines
        // them.
        binding.recyclerView.itemAnimator = adapter.itemAnimator
        adapter.attachDragAndDrop(binding.recyclerView)
        adapter.ruleActionsListener = object : FmFmSettingsAdapter.SimpleRuleActionsListener() {
            override fun onAddRuleRequested(type: FmFmSettings.Rule.Type) {
                presenter.transitions.onAddRuleClicked(type)
            }

            override fun onAddRequested() {
                // This no-argument add passes no rule type, unlike onAddRuleRequested above.
                presenter.transitions.onAddRuleClicked()
            }

            // The edit button reports the rule's type and its list index, not the rule object itself.
            override fun onEditRuleRequested(index: Int, rule: FmFmSettings.Rule) {
                presenter.transitions.onEditRuleClicked(rule.type, index)
            }

            override fun onRuleMoved(fromPosition: Int, toPosition: Int) {
                // Positions are forwarded unchanged; the presenter keeps the new order until save.
                presenter.onRuleMoved(fromPosition, toPosition)
            }

            override fun onRuleRemoved(rule: FmFmSettings.Rule) {
                presenter.onDeleteRuleClicked(rule)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clears items left by other menus before inflating menu_add, then hides action_add and
        // shows action_save, so save is this screen's only menu action.
        menu.clear()
        activity?.run {
            menuInflater.inflate(R.menu.menu_add, menu)
            menu.findItem(R.id.action_add)?.isVisible = false
            menu.findItem(R.id.action_save)?.isVisible = true
        }
    }

    override fun setFmFmSettings(fmfmSettings: FmFmSettings) {
        adapter.settings = fmfmSettings
        // Every new settings object redraws the whole list rather than only the changed rows.
        adapter.notifyDataSetChanged()
    }

    override fun notifyRulesSavingFailed() {
        activity?.run {
            showToast(this, R.string.save_setting_error, Toast.LENGTH_LONG)
        }
    }

    override fun showSavingProgressDialog() {
        activity?.run {
            setProgressShown(this, true)
        }
    }

    override fun hideSavingProgressDialog() {
        // Hiding needs no activity, so it still works if the activity has detached since the
        // dialog was shown.
        setProgressShown(null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_save is handled here; every other item goes to the base class.
        return if (item.itemId == R.id.action_save) {
            presenter.onSaveBtnClicked()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always consumes the back press, so leaving the screen is up to the presenter.
        return true
    }

    override fun setAddRulesOptions(showAddItem: Boolean, addItemAtEnd: Boolean) {
        adapter.showAddItem = showAddItem
        adapter.addItemAtEnd = addItemAtEnd
    }

    companion object {
        @JvmStatic
        fun newInstance(): FmFmRulesListFragment {
            return FmFmRulesListFragment()
        }
    }
}
