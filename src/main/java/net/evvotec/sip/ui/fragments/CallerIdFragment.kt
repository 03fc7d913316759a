/*
 * Shows the user's caller IDs in a list and lets them pick one, with a presenter doing the loading
 * and saving. The presenter is built from the profile component and drives the screen through the
 * view callbacks: showRecords on first load, updateRecords and updateListState on later changes,
 * and the error methods when a request fails. The adapter is created once in onCreate and keeps
 * one list that is refilled in place, so every update ends with a full notify. Tapping a row hands
 * that CallerId back to the presenter's setCallerId.
 */
package net.evvotec.sip.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlin.jvm.JvmStatic
import net.serverdata.ringscape.R as UR
import net.evvotec.sip.databinding.FragmentCallerIdBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.ui.component.adapters.CallerIdAdapter
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter
import net.evvotec.sip.ui.mvp.views.ICallerIdView
import net.evvotec.sip.ui.widgets.SnackBarHelper

class CallerIdFragment : BaseFragment(UR.layout.fragment_caller_id), ICallerIdView {
    private val binding by viewBinding(FragmentCallerIdBinding::bind)

    private lateinit var adapter: CallerIdAdapter

    @InjectPresenter
    lateinit var callerIdPresenter: CallerIdPresenter

    /**
     * The !! makes any access throw if no ProfileComponent is available, including the presenter
     * creation in providePresenter.
     */
    private val component: ProfileComponent
        get() = getComponent(ProfileComponent::class.java)!!

    @ProvidePresenter
    fun providePresenter(): CallerIdPresenter = CallerIdPresenter(component)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Property initializers run at construction, so callerIdClickListener is already set here
        // even though it is declared further down.
        adapter = CallerIdAdapter(ArrayList(), callerIdClickListener)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(UR.string.pref_general_caller_id_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private val callerIdClickListener = { callerId : CallerId ->
        callerIdPresenter.setCallerId(callerId)
    }

    // Replaces each record's type key with its display label
    override fun checkCallerIdType(records: List<CallerId>) {
        for (item in records) {
            with(item) {
                // The first matching substring wins, so a key containing both "personal" and
                // "anonymous" becomes the my-number label. The records are changed in place and
                // nothing is returned.
                type = when {
                    type.contains("huntGroup") -> getString(UR.string.caller_id_hunt_group)
                    type.contains("autoAttendant") -> getString(UR.string.caller_id_auto_attendant)
                    type.contains("personal") -> getString(UR.string.caller_id_my_number)
                    type.contains("anonymous")-> getString(UR.string.caller_id_anonymous)
                    else -> getString(UR.string.caller_id_unknown)
                }
            }
        }
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Clearing and refilling keeps the adapter's own list instance rather than swapping it.
     */
    override fun updateRecords(records: List<CallerId>) = with(adapter.callerIds) {
        clear()
        addAll(records)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateListState() {
        adapter.notifyDataSetChanged()
    }

    override fun showRecords(records: List<CallerId>) {
        // The adapter is attached only here, so the list stays empty behind the progress bar until
        // the first records arrive.
        binding.recyclerView.adapter = adapter
        with(adapter.callerIds) {
            clear()
            addAll(records)
        }
        adapter.notifyDataSetChanged()

        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun showLoadRecordsError() {
        SnackBarHelper(
            getString(UR.string.caller_id_load_records_error), 0
        ).createSnackbar(binding.root)
    }

    override fun showSetCallerIdError() {
        SnackBarHelper(
            getString(UR.string.caller_id_set_error), 0
        ).createSnackbar(binding.root)
    }

    companion object {
        @JvmStatic fun newInstance() = CallerIdFragment()
        /**
         * simpleName is nullable, so TAG is typed String?.
         */
        val TAG: String? = CallerIdFragment::class.simpleName
    }
}
