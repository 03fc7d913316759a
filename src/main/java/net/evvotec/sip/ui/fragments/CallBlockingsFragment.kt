/*
 * Shows the user's blocked phone numbers with a header that offers to add one, and lets the user
 * block numbers, unblock several through a multi-select action mode, pull to refresh, or open a
 * search screen. The fragment is a passive view. The presenter drives it through the
 * ICallBlockingsView methods. Clicks from the adapters, menus, swipe-refresh and the add dialog
 * are turned back into presenter calls. Flags such as isSearchMenuVisible and actionsAreEnabled
 * are stored first and the menu is then invalidated, so the menu callbacks read them when the
 * items are rebuilt.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.DialogCallBlockingAddNumberBinding
import net.evvotec.sip.databinding.FragmentCallBlockingsBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.adapters.callblocking.CallBlockingAdapter
import net.evvotec.sip.ui.adapters.callblocking.HintAndAddButtonAdapter
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter
import net.evvotec.sip.ui.mvp.views.ICallBlockingsView
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sip.ui.widgets.SnackBarHelper
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class CallBlockingsFragment : BaseFragment(R.layout.fragment_call_blockings), ICallBlockingsView,
    CallBlockingAdapter.IItemActionsListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val TAG = "CallBlockingsFragment"

        @JvmStatic
        fun newInstance(): Fragment {
            return CallBlockingsFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: CallBlockingsPresenter

    /**
     * Reads from the fragment's current view, which is why onDestroyView guards its access against
     * a NullPointerException.
     */
    private val binding: FragmentCallBlockingsBinding by viewBinding(FragmentCallBlockingsBinding::bind)

    /**
     * Must be declared before actionModeCallback, because that object reads adapter.multiSelector
     * while its own initializer runs; property initializers execute in declaration order.
     */
    private val adapter = CallBlockingAdapter(this)
    /**
     * Goes through presenter.viewState rather than calling askPhoneNumberDialog directly, so the
     * request passes through the presenter's view state.
     */
    private val headerAdapter = HintAndAddButtonAdapter {
        presenter.viewState.askPhoneNumberDialog()
    }
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Main
    )
    /**
     * Contextual action bar bound to the adapter's multiSelector. It holds the remove item in
     * removeMenuItem from creation until destruction.
     */
    private val actionModeCallback = object : ModalMultiSelectorCallback(adapter.multiSelector) {
        override fun onDestroyActionMode(actionMode: ActionMode?) {
            super.onDestroyActionMode(actionMode)
            // Clearing selections and nulling both references lets startActionMode open a fresh
            // mode later. It also stops setListEnabled and setSelectedCountText from touching a
            // finished menu.
            adapter.multiSelector.clearSelections()
            mActionMode = null
            removeMenuItem = null
        }

        override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
            super.onCreateActionMode(actionMode, menu)
            requireActivity().menuInflater.inflate(
                R.menu.call_blocking_action_mode,
                menu
            )
            // The remove item is kept so later calls can change its enabled state and title. Its
            // initial enabled state is taken from actionsAreEnabled when the mode is created. When
            // actions are disabled, the content description explains why.
            menu?.findItem(R.id.action_remove_call_blocking)?.apply {
                removeMenuItem = this
                isEnabled = actionsAreEnabled
                contentDescription =
                    if (actionsAreEnabled) {
                        ""
                    } else {
                        getString(R.string.call_blocking_disabled_features)
                    }
            }

            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == R.id.action_remove_call_blocking) {
                // Header entries are dropped by the type filter. Selected ids are matched against
                // each item's hashCode widened to Long, so an item with hashCode -7 matches only a
                // selected id of -7L.
                val phoneNumbers = adapter.currentList
                    .filterIsInstance<CallBlockingUi.BlockedPhoneNumberUi>()
                    .filter { it.hashCode().toLong() in adapter.multiSelector.getSelectedIds() }
                    .map { it.phoneNumber }

                // The action mode is not finished here.
                presenter.unblockNumbers(ArrayList(phoneNumbers))
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false reports that nothing in the menu changed during prepare.
            return false
        }
    }

    private var mActionMode: ActionMode? = null
    private var removeMenuItem: MenuItem? = null
    private var activityCallback: ICallback? = null
    private var isSearchMenuVisible: Boolean = false
    private var actionsAreEnabled: Boolean = false

    @ProvidePresenter
    fun providePresenter(): CallBlockingsPresenter {
        return CallBlockingsPresenter(getComponent(ProfileComponent::class.java))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ICallback; otherwise attaching fails with a
        // ClassCastException. openSearchScreen uses this reference.
        activityCallback = try {
            context as ICallback
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ProfileFragment.ICallback and PermissionActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onItemAttached(item: CallBlockingUi.BlockedPhoneNumberUi) {}

    override fun onItemDetached(item: CallBlockingUi.BlockedPhoneNumberUi) {}

    override fun onItemLongClicked() {
        // Routed through the view state so the presenter side sees the start of selection mode.
        presenter.viewState?.startActionMode()
    }

    override fun onSelectionChanged(selected: Int) {
        // A count of zero ends the action mode, whose destroy callback then clears the selections.
        // Any other count, for example 2, updates the title to "2".
        if (selected == 0) {
            presenter.viewState?.stopActionMode()
        } else {
            presenter.viewState?.setSelectedCountText(selected)
        }
    }

    override fun onRefresh() {
        presenter.loadCallBlockings(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.call_blocking, menu)
        setMenuItemIconTint(menu, R.id.action_search, R.attr.uiPrimaryMain)
        // Visibility and enabled state come from flags set by showSearchMenu and
        // setActionsEnabled, which invalidate the menu so this runs again.
        menu.findItem(R.id.action_search)?.apply {
            isVisible = isSearchMenuVisible
            isEnabled = actionsAreEnabled
            contentDescription =
                if (actionsAreEnabled) {
                    ""
                } else {
                    getString(R.string.call_blocking_disabled_features)
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            presenter.viewState?.openSearchScreen()
        }

        // Returns false even after handling search, so the selection is not reported as consumed.
        return false
    }

    override fun onDestroyView() {
        // Detaches the refresh listener before the view goes away. If the binding delegate throws,
        // the view is looked up directly as a fallback.
        try {
            binding.refreshLayout.setOnRefreshListener(null)
        } catch (e: NullPointerException) {
            logger.error(e, "Can't null ui-listeners via view bindings property delegate", null)
            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(null)
        }
        super.onDestroyView()
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.label_call_blocking)
        with(binding) {
            retryButton.setOnClickListener {
                presenter.viewState.askPhoneNumberDialog()
            }
            // With SHARED_STABLE_IDS, the header adapter and the list adapter share one id space,
            // so their stable ids must not collide.
            val config = ConcatAdapter.Config.Builder()
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()
            blockingsList.adapter = ConcatAdapter(config, headerAdapter, adapter)

            // The swipe indicator uses the single accent color resolved from the current theme.
            val swipeType = intArrayOf(
                ContextUtils.resolveThemeColor(
                    requireContext(),
                    com.google.android.material.R.attr.colorAccent
                )
            )
            refreshLayout.setColorSchemeColors(*swipeType)
            refreshLayout.setOnRefreshListener(this@CallBlockingsFragment)
        }
    }

    override fun showEmptyState(show: Boolean) {
        binding.emptyGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showList(data: List<CallBlockingUi>) {
        adapter.submitList(data)
    }

    override fun showSearchMenu(visible: Boolean) {
        isSearchMenuVisible = visible
        invalidateOptionsMenu()
    }

    override fun setActionsEnabled(enabled: Boolean) {
        actionsAreEnabled = enabled
        invalidateOptionsMenu()
    }

    override fun openSearchScreen() {
        activityCallback?.let {
            it.openFragment(
                SearchCallBlockingFragment(),
                "SearchCallBlockingFragment"
            )
        }
    }

    override fun showHeaderHint(visible: Boolean) {
        // The header's visibility is a plain field, so a full change notification is needed to
        // redraw it.
        headerAdapter.visible = visible
        headerAdapter.notifyDataSetChanged()
    }

    override fun setListEnabled(enabled: Boolean) {
        binding.blockingsList.isEnabled = enabled
        // Also disables the remove action while an action mode is open. removeMenuItem is null
        // when no action mode is open, so nothing happens then.
        removeMenuItem?.isEnabled = enabled
    }

    override fun showToast(messageId: Int) {
        ToastExt.showToast(requireContext(), messageId, Toast.LENGTH_LONG)
    }

    /**
     * The undo button runs the block supplied by the presenter.
     */
    override fun showUndoAction(actionBlock: () -> Unit) {
        val message = getString(R.string.call_blocking_block_successful)
        val snackBarHelper = SnackBarHelper(message, 0)
        snackBarHelper.actionTextId = R.string.label_undo
        snackBarHelper.actionListener = View.OnClickListener { actionBlock() }
        snackBarHelper.createSnackbar(view)
    }

    override fun startActionMode() {
        // The guard keeps repeated long clicks from stacking action modes. If the activity is not
        // an AppCompatActivity, mActionMode stays null.
        if (mActionMode == null) {
            mActionMode = (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback)
        }
    }

    override fun stopActionMode() {
        // Finishing the mode triggers onDestroyActionMode, which resets the selection and the
        // stored references.
        mActionMode?.finish()
    }

    override fun setSelectedCountText(selectedCount: Int) {
        // The title shows the raw count, and invalidate asks the callback to prepare the menu
        // again. The remove label picks the plural form for selectedCount, for example one versus
        // several numbers.
        mActionMode?.title = selectedCount.toString()
        mActionMode?.invalidate()
        removeMenuItem?.title = requireContext()
            .resources
            .getQuantityString(R.plurals.call_blocking_remove_number, selectedCount)
    }

    override fun updateRefreshingState(isRefreshing: Boolean) {
        binding.refreshLayout.isRefreshing = isRefreshing
    }

    override fun askPhoneNumberDialog() {
        val dialogBinding = DialogCallBlockingAddNumberBinding.inflate(LayoutInflater.from(requireContext()))
        AlertDialog.Builder(requireContext(), R.style.CallBlockingAlertDialog)
            .setTitle(R.string.call_blocking_add_number_dialog_title)
            .setView(dialogBinding.root)
            .setPositiveButton(getString(R.string.block_number_label)) { dialog, _ ->
                val phoneNumber = dialogBinding.numberInput.text?.toString().orEmpty()
                presenter.blockNumber(phoneNumber)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
