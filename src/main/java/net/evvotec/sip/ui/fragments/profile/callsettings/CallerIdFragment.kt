/*
 * Shows the user's caller IDs in a list and hands a tapped entry to CallerIdPresenter, which then
 * calls back through the ICallerIdView methods. The adapter is created once with an empty list and
 * is attached to the RecyclerView only when showRecords first runs. showRecords also replaces the
 * progress bar with the list, while updateRecords only swaps the contents. checkCallerIdType
 * rewrites each record's type in place into a localized label, and load or selection failures
 * appear as snackbars.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCallerIdBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.ui.component.adapters.CallerIdAdapter
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter
import net.evvotec.sip.ui.mvp.views.ICallerIdView

class CallerIdFragment : BaseFragment(R.layout.fragment_caller_id), ICallerIdView {

    companion object {
        val TAG: String? = CallerIdFragment::class.simpleName

        @JvmStatic
        fun newInstance(): CallerIdFragment {
            return CallerIdFragment()
        }
    }

    @InjectPresenter
    lateinit var callerIdPresenter: CallerIdPresenter

    private val binding by viewBinding(FragmentCallerIdBinding::bind)
    private lateinit var adapter: CallerIdAdapter

    /**
     * Row taps go straight to the presenter, which decides how to apply the chosen caller ID.
     */
    private val callerIdClickListener: (CallerId) -> Unit = {
        callerIdPresenter.setCallerId(it)
    }

    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * Injection counts as successful only when a ProfileComponent can be found.
     */
    override fun injectDependencies() = component != null

    @ProvidePresenter
    fun providePresenter(): CallerIdPresenter {
        // The component may be null here, and it is passed on to the presenter unchecked.
        return CallerIdPresenter(component)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, with an empty list that showRecords and updateRecords
        // fill later.
        adapter = CallerIdAdapter(ArrayList(), callerIdClickListener)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.title_caller_id)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun showRecords(records: List<CallerId>) {
        @Suppress("UNCHECKED_CAST")
        records as List<CallerId>
        // Attaching here rather than in initUi keeps the list without an adapter until the first
        // records arrive.
        binding.recyclerView.adapter = adapter

        // The adapter keeps its own list object, so its contents are cleared and refilled instead
        // of replacing the list.
        with(adapter.callerIds) {
            clear()
            addAll(records)
        }
        adapter.notifyDataSetChanged()
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun updateRecords(records: List<CallerId>) {
        @Suppress("UNCHECKED_CAST")
        records as List<CallerId>
        with(adapter.callerIds) {
            clear()
            addAll(records)
        }
        adapter.notifyDataSetChanged()
    }

    override fun checkCallerIdType(records: List<CallerId>) {
        @Suppress("UNCHECKED_CAST")
        records as List<CallerId>
        records.forEach {
            // Matching is by prefix, so "personalLine" becomes the personal label, while a type
            // matching no prefix, including an empty one, becomes the others label.
            it.type = when {
                it.type.startsWith("huntGroup") -> getString(R.string.hunt_group)
                it.type.startsWith("autoAttendant") -> getString(R.string.auto_attendant)
                it.type.startsWith("personal") -> getString(R.string.personal)
                it.type.startsWith("anonymous") -> getString(R.string.anonymous)
                else -> getString(R.string.others)
            }
        }
    }

    override fun goBack() {
        // If the fragment is detached, activity is null and nothing happens.
        activity?.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateListState() {
        // Redraws every row without changing the list contents.
        adapter.notifyDataSetChanged()
    }

    override fun showLoadRecordsError() {
        SnackBarHelper(getString(R.string.load_caller_ids_list_error), 0).showSnackbar(binding.root)
    }

    override fun showSetCallerIdError() {
        SnackBarHelper(getString(R.string.set_caller_id_error), 0).showSnackbar(binding.root)
    }
}
