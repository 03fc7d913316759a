/*
 * Lists the presence statuses a user can pick from and passes each pick to the presenter. The
 * fragment is created with a Component value in its arguments, which decides whether
 * ProfileComponent or ContactComponent injects the screen transitions. The presenter factory reads
 * those injected transitions, so injection has to have run before the presenter is provided. Taps
 * in the adapter go to the presenter. The presenter then calls back with the full list, the status
 * to mark as selected, or an error to show.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.adapters.presencestatus.PresenceStatusesAdapter
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatusHolder
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.mvp.views.IPresenceStatusSelectionFragmentView
import net.evvotec.sip.ui.component.widgets.SnackBarHelper

class PresenceStatusSelectionFragment : BaseFragment(), IPresenceStatusSelectionFragmentView {

    @Inject
    lateinit var presenceStatusScreenTransitions: SelectPresenceStatusScreenTransitions

    @InjectPresenter
    lateinit var presenceStatusPresenter: PresenceStatusSelectionPresenter

    private lateinit var presencesList: RecyclerView
    private lateinit var presencesAdapter: PresenceStatusesAdapter

    override fun injectDependencies(): Boolean {
        // The argument is required. A missing value, or one that is not a Component, throws
        // IllegalArgumentException instead of silently skipping injection. The result is whatever
        // the chosen injector returns.
        return when (arguments?.getSerializable(ARG_COMPONENT) as? Component ?: throw IllegalArgumentException("Component is not specified")) {
            Component.PROFILE -> injectByProfileComponent()
            Component.CONTACT -> injectByContactComponent()
        }
    }

    // The hosting component may not be of the requested type
    private fun injectByProfileComponent(): Boolean = try {
        // Returns true only when a component was found and used. A null lookup falls through to
        // false.
        getComponent(ProfileComponent::class.java)?.let {
            it.injectPresenceStatusSelectionFragment(this)
            true
        } ?: false
    } catch (_: ClassCastException) {
        false
    }

    private fun injectByContactComponent(): Boolean = try {
        getComponent(ContactComponent::class.java)?.let {
            it.injectPresenceStatusSelectionFragment(this)
            true
        } ?: false
    } catch (_: ClassCastException) {
        false
    }

    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_presence_status_selection, container, false)

    override fun initUi(rootView: View, savedInstanceState: Bundle?) {
        // A click only forwards the tapped status. The highlighted row is set in
        // selectPresenceStatus when the presenter reports the choice back.
        presencesAdapter = PresenceStatusesAdapter(requireContext()) { presenceStatus ->
            presenceStatusPresenter.selectPresenceStatus(presenceStatus)
        }
        presencesList = rootView.findViewById<RecyclerView>(R.id.presences_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = presencesAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabling the options menu is what makes onPrepareOptionsMenu run, and that is where the
        // title is set.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The activity title is reapplied every time the menu is prepared, so it stays correct
        // after returning to this screen.
        requireActivity().setTitle(R.string.title_fragment_presence_status)
    }

    @ProvidePresenter
    fun providePresenceStatusPresenter() = PresenceStatusSelectionPresenter(
        userComponent,
        presenceStatusScreenTransitions
    )

    override fun setLoading(show: Boolean) {

    }

    override fun setPresenceStatuses(statusList: List<UiPresenceStatusHolder>) {
        // The whole list is replaced and redrawn, with no per-item diffing.
        presencesAdapter.items = statusList
        presencesAdapter.notifyDataSetChanged()
    }

    override fun showErrorSelectingPresenceStatus() {
        // requireView throws if the view is already gone, so this relies on being called while the
        // view exists.
        SnackBarHelper(R.string.error_label_try_again, -1).showSnackbar(requireView())
    }

    override fun selectPresenceStatus(presenceStatus: UiPresenceStatus) {
        // The items may hold more than Status entries, and the index counts all of them. For
        // example, with [other, Status(A), Status(B)] and status B, the index is 2.
        val index = presencesAdapter.items.indexOfFirst {
            it is UiPresenceStatusHolder.Status && it.uiPresenceStatus == presenceStatus
        }
        // An unknown status leaves the current selection and the list untouched.
        if (index == -1) {
            return
        }
        presencesAdapter.selectedPosition = index
        presencesAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        // Navigation is left to the transitions, and true is returned for every back press.
        presenceStatusScreenTransitions.onBackClicked()
        return true
    }

    /**
     * Selects which dependency component injects the fragment.
     */
    enum class Component {
        PROFILE,
        CONTACT
    }

    companion object {
        const val TAG = "PresenceStatusSelectionFragment"
        private const val ARG_COMPONENT = "ARG.COMPONENT"

        @JvmStatic
        fun newInstance(component: Component): PresenceStatusSelectionFragment = createWithComponent(component)

        /**
         * The choice is stored in the arguments bundle rather than a field, so it is still there
         * when the fragment is recreated. newInstance is only a Java-static alias for this.
         */
        fun createWithComponent(component: Component): PresenceStatusSelectionFragment {
            return PresenceStatusSelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_COMPONENT, component)
                }
            }
        }
    }
}
