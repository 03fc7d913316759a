/*
 * Shows the user's blocked phone numbers as a list under a hint-and-add header. The user can add a
 * number through a dialog, pull to refresh, open a search screen, and remove several numbers at
 * once through a contextual action mode. The presenter drives the screen through the view methods,
 * while user events are sent back to presenter methods or routed through presenter.viewState. The
 * flags actionsAreEnabled and isSearchMenuVisible are stored first and applied whenever a menu is
 * built. actionMode and removeMenuItem hold values only while the action mode is open.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback
import net.evvotec.sip.R
import net.evvotec.sip.databinding.DialogCallBlockingAddNumberBinding
import net.evvotec.sip.databinding.FragmentCallBlockingsBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.adapters.callblocking.CallBlockingAdapter
import net.evvotec.sip.ui.component.adapters.callblocking.HintAndAddButtonAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.SearchCallBlockingFragment
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter
import net.evvotec.sip.ui.mvp.views.ICallBlockingsView
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CallBlockingsFragment : BaseFragment(R.layout.fragment_call_blockings), ICallBlockingsView,
    CallBlockingAdapter.IItemActionsListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound to the fragment's view, so it is usable only between view creation and destruction;
     * onDestroyView has a fallback for when this access throws.
     */
    private val binding by viewBinding(FragmentCallBlockingsBinding::bind)
    /**
     * Set in onAttach; while it is null, openSearchScreen does nothing.
     */
    private var activityCallback: BaseFragment.ICallback? = null

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Main
    )

    @InjectPresenter
    lateinit var presenter: CallBlockingsPresenter

    /**
     * Must be initialised before actionModeCallback, which reads adapter.multiSelectorIds in its
     * own initialiser; declaration order guarantees this.
     */
    private val adapter: CallBlockingAdapter = CallBlockingAdapter(this)

    /**
     * The header's add button follows the same path as the retry button: through viewState into
     * askPhoneNumberDialog.
     */
    private val headerAdapter = HintAndAddButtonAdapter { presenter.viewState.askPhoneNumberDialog() }

    private var actionMode: ActionMode? = null
    private var removeMenuItem: MenuItem? = null
    /**
     * Starts false, so the search and remove items stay disabled until the presenter calls
     * setActionsEnabled(true).
     */
    private var actionsAreEnabled = false
    private var isSearchMenuVisible = false

    @ProvidePresenter
    fun providePresenter(): CallBlockingsPresenter {
        // The presenter gets its dependencies from the profile component resolved by the base
        // fragment.
        val profileComponent = getComponent(ProfileComponent::class.java)
        return CallBlockingsPresenter(profileComponent)
    }

    override fun askPhoneNumberDialog() {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_call_blocking_add_number, null, false)
        val fragmentBinding = DialogCallBlockingAddNumberBinding.bind(view)

        val builder = AlertDialog.Builder(requireContext(), R.style.Theme_AnyMeet)

        builder.apply {
            setTitle(R.string.profile_call_blockings_dialog_add_number_title)
            setView(view)
            setPositiveButton(getString(R.string.menu_add)) { dialog, _ ->
                val number = fragmentBinding.numberInput.text?.toString().orEmpty()
                presenter.blockNumber(number)
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }

        builder.create().show()
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.profile_call_blockings_title)
        with(binding) {
            // Despite its name, this button opens the add-number dialog rather than reloading the
            // list.
            retryButton.setOnClickListener {
                presenter.viewState.askPhoneNumberDialog()
            }
            // SHARED_STABLE_IDS requires item ids to be unique across both the header and the
            // number adapter; the header comes first in the list.
            blockingsList.adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS).build(),
                headerAdapter,
                adapter
            )
            refreshLayout.setColorSchemeColors(
                ContextUtils.resolveColorAttr(
                    requireContext(),
                    R.attr.colorSecondary
                )
            )
            // The fragment itself handles refreshes; the listener is removed again in
            // onDestroyView.
            refreshLayout.setOnRefreshListener(this@CallBlockingsFragment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any host activity that does not implement the callback fails fast with a clearer
            // message.
            activityCallback = context as BaseFragment.ICallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ProfileFragment.ICallback and PermissionActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_fragment_menu, menu)
        setMenuItemIconTint(
            menu, R.id.menu_search_profile, androidx.appcompat.R.attr.colorControlNormal
        )
        // Reapplied on every menu rebuild, so changes made through showSearchMenu and
        // setActionsEnabled take effect only after invalidateOptionsMenu.
        menu.findItem(R.id.menu_search_profile)?.apply {
            isVisible = isSearchMenuVisible
            isEnabled = actionsAreEnabled
            contentDescription = if (actionsAreEnabled) "" else getString(R.string.menu_unavailable)
        }
    }

    override fun onDestroyView() {
        try {
            // Clears the refresh listener before the view goes away; if the binding delegate
            // throws, the view is searched directly instead.
            binding.refreshLayout.setOnRefreshListener(null)
        } catch (e: NullPointerException) {
            logger.logThrowableWithMessage(
                e,
                "Can't null ui-listeners via view bindings property delegate",
                null
            )
            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(null)
        }
        // The action mode lives on the activity, so it ends with this screen.
        stopActionMode()
        super.onDestroyView()
    }

    override fun onItemLongClicked() {
        val refreshView = presenter.viewState
        // startActionMode ignores repeated long clicks while a mode is already open.
        if (refreshView is ICallBlockingsView) refreshView.startActionMode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search_profile) {
            val refreshView = presenter.viewState
            if (refreshView is ICallBlockingsView) refreshView.openSearchScreen()
        }
        // Returns false even for the search item, so the event still reaches other handlers.
        return false
    }

    override fun onRefresh() {
        presenter.loadCallBlockings(false)
    }

    /**
     * Deselecting the last item gives 0 and closes the action mode; selecting a third item gives 3
     * and sets the title to "3".
     */
    override fun onSelectionChanged(selectedCount: Int) {
        if (selectedCount == 0) {
            val refreshView = presenter.viewState
            if (refreshView is ICallBlockingsView) refreshView.stopActionMode()
        } else {
            val refreshView = presenter.viewState
            if (refreshView is ICallBlockingsView) refreshView.setSelectedCountText(selectedCount)
        }
    }

    override fun openSearchScreen() {
        activityCallback?.openFragment(SearchCallBlockingFragment(), "SearchCallBlockingFragment")
    }

    override fun setActionsEnabled(isEnabled: Boolean) {
        actionsAreEnabled = isEnabled
        // Forces onCreateOptionsMenu to run again and read the new flag.
        invalidateOptionsMenu()
    }

    override fun setListEnabled(enable: Boolean) {
        binding.blockingsList.isEnabled = enable
        // Outside the action mode removeMenuItem is null, so only the list is toggled.
        removeMenuItem?.isEnabled = enable
    }

    override fun setSelectedCountText(selectedCount: Int) {
        actionMode?.title = selectedCount.toString()
        actionMode?.invalidate()
        // The plural form follows the count, so 1 and 5 selected items can get different wording.
        removeMenuItem?.title =
            requireContext().resources.getQuantityString(R.plurals.remove_n_items, selectedCount)
    }

    override fun showEmptyState(isShow: Boolean) {
        binding.emptyGroup.isVisible = isShow
    }

    override fun showHeaderHint(show: Boolean) {
        headerAdapter.visible = show
        // A full refresh so the header adapter redraws with the new visibility.
        headerAdapter.notifyDataSetChanged()
    }

    override fun showList(blockedNumbers: List<CallBlockingUi>) {
        // The submitted list becomes adapter.currentList, which the remove action later filters.
        adapter.submitList(blockedNumbers)
    }

    override fun showProgress(isShow: Boolean) {
        binding.progressBar.isVisible = isShow
    }

    override fun showSearchMenu(show: Boolean) {
        isSearchMenuVisible = show
        invalidateOptionsMenu()
    }

    override fun showToast(resId: Int) {
        ToastExt.showToast(requireContext(), resId, Toast.LENGTH_LONG)
    }

    override fun showUndoAction(onConfirm: () -> Unit) {
        val helper = SnackBarHelper(getString(R.string.call_blockings_undo_deleted_number_snackbar), 0)
        helper.actionResId = R.string.call_blockings_undo_deleted_number_snackbar_action
        helper.actionListener = View.OnClickListener { onConfirm() }
        // If the view is already gone, null is passed to the helper.
        helper.showSnackbar(view)
    }

    override fun startActionMode() {
        if (actionMode == null) {
            // If the activity is not an AppCompatActivity, actionMode stays null and no mode
            // starts.
            actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback)
        }
    }

    override fun stopActionMode() {
        // finish ends up in onDestroyActionMode, which clears the selection and both action-mode
        // fields.
        actionMode?.finish()
    }

    override fun updateRefreshingState(isRefreshing: Boolean) {
        binding.refreshLayout.isRefreshing = isRefreshing
    }

    companion object {
        const val TAG = "CallBlockingsFragment"

        @JvmStatic
        fun newInstance(): Fragment = CallBlockingsFragment()
    }

    override fun onItemAttached(item: CallBlockingUi.BlockedPhoneNumberUi) {
        // not needed here
    }

    override fun onItemDetached(item: CallBlockingUi.BlockedPhoneNumberUi) {
        // not needed here
    }

    /**
     * Shares the adapter's selection state, so ids selected in the list are the ones read here.
     */
    private val actionModeCallback = object : ModalMultiSelectorCallback(adapter.multiSelectorIds) {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            super.onCreateActionMode(mode, menu)
            requireActivity().menuInflater.inflate(R.menu.contacts_fragment_action_mode, menu)
            // The item is kept so setListEnabled and setSelectedCountText can change it while the
            // mode is open.
            menu?.findItem(R.id.menu_remove)?.also { item ->
                removeMenuItem = item
                item.isEnabled = actionsAreEnabled
                item.contentDescription =
                    if (actionsAreEnabled) "" else getString(R.string.menu_unavailable)
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.menu_remove -> {
                    // Only phone-number rows are considered, and a row counts as selected when its
                    // hashCode, as a Long, is in the selected ids. For example, a row whose
                    // hashCode is 42 matches selected id 42L, and its phoneNumber is included.
                    presenter.unblockNumbers(
                        adapter.currentList
                            .filterIsInstance(CallBlockingUi.BlockedPhoneNumberUi::class.java)
                            .filter { adapter.multiSelectorIds.getSelectedIds().contains(it.hashCode().toLong()) }
                            .map { it.phoneNumber }
                            .toCollection(ArrayList())
                    )
                    // Closing the mode after handing off the numbers also clears the selection.
                    mode?.finish()
                }
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            super.onDestroyActionMode(mode)
            // Clearing here means the next action mode starts with nothing selected.
            multiSelector.clearSelections()
            actionMode = null
            removeMenuItem = null
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false reports that the menu was not changed; the title set in
            // setSelectedCountText is applied directly instead.
            return false
        }
    }
}
