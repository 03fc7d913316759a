/*
 * Settings screen with a single switch that controls whether call statistics are shown. The
 * presenter is built with a callback that injects it from ProfileComponent and reports success as
 * a Boolean. Toggling the switch writes straight to the presenter's interactor. The presenter
 * pushes the stored value back through setShowCallStatistic, which sets the switch without
 * re-triggering that write.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.FragmentSipSettingsBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.presenters.SipSettingsPresenter
import net.evvotec.sip.ui.mvp.views.SipSettingsView

class SipSettingsFragment : BaseFragment(R.layout.fragment_sip_settings), SipSettingsView {

    /**
     * The binding is bound to the fragment's view, so it is only usable between view creation and
     * destruction.
     */
    private val binding by viewBinding(FragmentSipSettingsBinding::bind)

    @InjectPresenter
    lateinit var sipSettingsPresenter: SipSettingsPresenter

    @ProvidePresenter
    fun provideSipSettingsPresenter(): SipSettingsPresenter {
        // The callback gets the presenter to inject. It returns false when no ProfileComponent is
        // available and true after injection.
        return SipSettingsPresenter { presenter ->
            val component: ProfileComponent? = getComponent(ProfileComponent::class.java)
            component?.let {
                it.inject(presenter)
                true
            } ?: false
        }
    }

    override fun initUi(rootView: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.sip_settings_screen_title)
        setShowCallStatisticListener()
    }

    private fun setShowCallStatisticListener() {
        // Each toggle goes directly to the interactor, without passing through a presenter method.
        binding.sipSettingsShowCallStatistic.setOnCheckedChangeListener { buttonView, isChecked ->
            sipSettingsPresenter.sipSettingsInteractor.setShowCallStatistic(isChecked)
        }
    }

    // The listener is detached so that setting the state does not report it back
    override fun setShowCallStatistic(show: Boolean) {
        binding.sipSettingsShowCallStatistic.setOnCheckedChangeListener(null)
        binding.sipSettingsShowCallStatistic.isChecked = show
        // Reattaching after the change keeps user toggles flowing to the interactor.
        setShowCallStatisticListener()
    }

    companion object {
        @JvmField
        val TAG = "SipSettingsFragment"

        @JvmStatic
        fun newInstance(): SipSettingsFragment {
            return SipSettingsFragment()
        }
    }
}
