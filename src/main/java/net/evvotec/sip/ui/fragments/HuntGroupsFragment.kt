/*
 * Shows the user's hunt groups in two sections, advanced and basic, each under a title row, and
 * lets each group be switched on or off. A Moxy presenter built from the ProfileComponent pushes
 * lists into showGroups and reports problems through the snackbar methods. Switch toggles go back
 * to the presenter through huntGroupSwitchListener. The four adapters are created in onCreate and
 * joined into one ConcatAdapter in initUi, so the lists they hold outlive a recreated view.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentHuntGroupsBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup
import net.evvotec.sip.ui.component.adapters.HuntGroupsAdapter
import net.evvotec.sip.ui.component.adapters.HuntGroupsTitleAdapter
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter
import net.evvotec.sip.ui.mvp.views.IHuntGroupsView

class HuntGroupsFragment : BaseFragment(R.layout.fragment_hunt_groups), IHuntGroupsView {

    private val binding by viewBinding(FragmentHuntGroupsBinding::bind)

    @InjectPresenter
    lateinit var huntGroupsPresenter: HuntGroupsPresenter

    /**
     * Reads huntGroupsPresenter only when a switch fires, so the lambda can be built before the
     * presenter is injected. switchState is handed to the presenter unchanged.
     */
    private val huntGroupSwitchListener: (huntGroup: HuntGroup, isChecked: Boolean,
                                          switchState: () -> Unit) -> Unit = { huntGroup, isChecked, switchState ->
        huntGroupsPresenter.changeHuntGroupState(huntGroup, isChecked, switchState)
    }

    private lateinit var advancedHuntGroupsAdapter: HuntGroupsAdapter
    private lateinit var advancedHuntGroupsTitleAdapter: HuntGroupsTitleAdapter
    private lateinit var basicHuntGroupsAdapter: HuntGroupsAdapter
    private lateinit var basicHuntGroupsTitleAdapter: HuntGroupsTitleAdapter

    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * Dependencies count as injected only when a ProfileComponent can be found.
     */
    override fun injectDependencies() = component != null

    companion object {

        @JvmStatic
        val TAG: String? = HuntGroupsFragment::class.simpleName

        @JvmStatic
        fun newInstance() = HuntGroupsFragment()
    }

    @ProvidePresenter
    fun providePresenter() = HuntGroupsPresenter(component)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        advancedHuntGroupsAdapter = HuntGroupsAdapter(huntGroupSwitchListener)
        basicHuntGroupsAdapter = HuntGroupsAdapter(huntGroupSwitchListener)
        advancedHuntGroupsTitleAdapter = HuntGroupsTitleAdapter(getString(R.string.advanced_hunt_groups_title))
        basicHuntGroupsTitleAdapter = HuntGroupsTitleAdapter(getString(R.string.basic_hunt_groups_title))
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.hunt_groups_screen_title)
        binding.groupsList.layoutManager = LinearLayoutManager(context)
        // This order sets the on-screen layout: advanced title, advanced groups, basic title,
        // basic groups.
        binding.groupsList.adapter = ConcatAdapter(
            advancedHuntGroupsTitleAdapter,
            advancedHuntGroupsAdapter,
            basicHuntGroupsTitleAdapter,
            basicHuntGroupsAdapter
        )
    }

    /**
     * Each title adapter shows at most one row, at position 0, so a change in visibility is
     * reported as a single insert or remove. Example: a visible title with an empty advanced list
     * gives notifyItemRemoved(0) and visible false. A hidden title with two advanced groups gives
     * notifyItemInserted(0) and visible true. No change gives no notify.
     */
    override fun showGroups(advanced: List<HuntGroup>, basic: List<HuntGroup>) {
        // Insert or remove the section title depending on whether its list has items
        val advancedEmpty = advanced.isEmpty()
        val advancedTitleVisible = advancedHuntGroupsTitleAdapter.visible
        if (advancedTitleVisible && advancedEmpty) {
            advancedHuntGroupsTitleAdapter.notifyItemRemoved(0)
        } else if (!advancedTitleVisible && !advancedEmpty) {
            advancedHuntGroupsTitleAdapter.notifyItemInserted(0)
        }
        advancedHuntGroupsTitleAdapter.visible = !advancedEmpty

        val basicEmpty = basic.isEmpty()
        val basicTitleVisible = basicHuntGroupsTitleAdapter.visible
        if (basicTitleVisible && basicEmpty) {
            basicHuntGroupsTitleAdapter.notifyItemRemoved(0)
        } else if (!basicTitleVisible && !basicEmpty) {
            basicHuntGroupsTitleAdapter.notifyItemInserted(0)
        }
        basicHuntGroupsTitleAdapter.visible = !basicEmpty

        // The basic title is highlighted only when both sections have groups; with an empty basic
        // list the flag keeps its previous value.
        if (basic.isNotEmpty()) {
            basicHuntGroupsTitleAdapter.highlighted = advanced.isNotEmpty()
        }
        advancedHuntGroupsAdapter.submitList(advanced)
        basicHuntGroupsAdapter.submitList(basic)

        // Every update ends loading: the progress bar is hidden, and both the empty text and the
        // list are made visible.
        binding.loadingBar.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
        binding.groupsList.visibility = View.VISIBLE
    }

    override fun launchWhenResumed(action: () -> Unit) {
        // Holds the presenter's action until the lifecycle is at least RESUMED, running it in the
        // lifecycle's coroutine scope.
        lifecycle.coroutineScope.launchWhenResumed {
            action()
        }
    }

    override fun showSomethingWentWrongError() {
        SnackBarHelper(getString(R.string.hunt_groups_error_update_failed), 0).showSnackbar(binding.rootLayout)
    }

    override fun showSilentModeWarning() {
        SnackBarHelper(getString(R.string.hunt_groups_warning_silent_mode), 0).showSnackbar(binding.rootLayout)
    }
}
