/*
 * Search screen over blocked phone numbers, tied to a SearchCallBlockingPresenter created through
 * Moxy. Text typed in the toolbar search field goes to the presenter's searchQuerySubject when it
 * is non-empty. Results arrive through setChats and showEmptyResultViews, which fill the list
 * adapter and show or hide the empty-result title. The text listener also calls these methods
 * through presenter.view. On attach the host activity's ICallback gets onStateChanged(false), and
 * on detach it gets true. The keyboard is shown on resume and hidden on pause.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentSearchCallBlockingBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.adapters.callblocking.CallBlockingAdapter
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter
import net.evvotec.sip.ui.mvp.views.ISearchCallBlockingView
import net.evvotec.sip.utils.ui.UIUtils

class SearchCallBlockingFragment :
    BaseFragment(R.layout.fragment_search_call_blocking),
    ISearchCallBlockingView {

    @InjectPresenter
    lateinit var presenter: SearchCallBlockingPresenter

    private var activityCallback: ICallback? = null

    private val binding by viewBinding(FragmentSearchCallBlockingBinding::bind)

    /**
     * The adapter lives as long as the fragment instance, and initUi attaches it to each new list
     * view, so a recreated view keeps the same adapter.
     */
    private val adapter = CallBlockingAdapter(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ICallback fails the cast, and the error is rethrown with
        // a message naming the required interface.
        try {
            activityCallback = context as ICallback
            activityCallback?.onStateChanged(false)
        } catch (t: ClassCastException) {
            throw ClassCastException(
                "$context must implement ProfileFragment.ICallback" +
                        " and PermissionActivity"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        activityCallback?.onStateChanged(true)
        // Dropping the reference after reporting means the fragment holds no link to the detached
        // activity.
        activityCallback = null
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)

        setupToolbar()

        binding.resultsList.adapter = adapter
    }

    override fun onPause() {
        super.onPause()

        // The keyboard for the search input is hidden on pause and reopened in onResume.
        UIUtils.toggleKeyboard(binding.toolbarBinding.searchInput, false, false)
    }

    override fun onResume() {
        super.onResume()

        UIUtils.toggleKeyboard(binding.toolbarBinding.searchInput, true, false)
    }

    private fun setupToolbar() {
        binding.toolbarBinding.menuItemClear.isVisible = false

        binding.toolbarBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.toolbarBinding.searchInput.addTextChangedListener(
            afterTextChanged = {
                val query = it?.toString().orEmpty()
                // An empty query clears the results instead of searching
                if (query.isEmpty()) {
                    // With an empty query, the list is cleared and the empty-result title is
                    // hidden. If the presenter has no view attached, these safe calls do nothing.
                    presenter.view?.setChats(emptyList())
                    presenter.view?.showEmptyResultViews(false)
                } else {
                    // Only non-empty text is pushed to the presenter, so an empty query never
                    // reaches its search.
                    presenter.searchQuerySubject.onNext(query)
                }

                binding.toolbarBinding.menuItemClear.isVisible = !it.isNullOrEmpty()
            }
        )

        binding.toolbarBinding.menuItemClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which clears the results and hides this
            // clear button.
            binding.toolbarBinding.searchInput.setText("")
        }

        // The search field gets focus here, so the keyboard opened in onResume targets it.
        binding.toolbarBinding.searchInput.requestFocus()
    }

    /**
     * Moxy calls this to build the presenter with the ProfileComponent from getComponent.
     */
    @ProvidePresenter
    fun providePresenter(): SearchCallBlockingPresenter =
        SearchCallBlockingPresenter(getComponent(ProfileComponent::class.java))

    override fun setChats(list: List<CallBlockingUi.BlockedPhoneNumberUi>) {
        adapter.submitList(list)
    }

    override fun showEmptyResultViews(isEmpty: Boolean) {
        // The title is visible only when isEmpty is true.
        binding.titleText.isVisible = isEmpty
    }

    companion object {

        const val TAG = "SearchCallBlockingFragment"
    }
}
