/*
 * Shows the meetings section as two buttons whose clicks are passed to the presenter, and opens
 * each FriendAppUri given to browseUri as an ACTION_VIEW intent. When the link is marked direct,
 * the intent is pinned to a resolved activity from the link's package, so that app handles it
 * instead of the system's usual choice. Only initUi sets listeners, so clicks do nothing before it
 * runs.
 */
package net.evvotec.sip.ui.fragments.main

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentDummyMeetingsBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.model.main.FriendAppUri
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter
import net.evvotec.sip.ui.mvp.views.main.IDummyMeetingsView

class DummyMeetingsFragment :
    BaseFragment(R.layout.fragment_dummy_meetings),
    IDummyMeetingsView,
    MainSections.SectionTaggable {

    companion object

    private val binding by viewBinding(FragmentDummyMeetingsBinding::bind)

    @InjectPresenter
    lateinit var meetingsPresenter: DummyMeetingsPresenter

    @ProvidePresenter
    fun provideMeetingsPresenter() =
        DummyMeetingsPresenter(getComponent(MainComponent::class.java))

    override fun browseUri(uri: FriendAppUri) {
        val intent = Intent(Intent.ACTION_VIEW, uri.uri)
        // For a direct link, the first resolved activity whose package equals appPackge becomes
        // the explicit component; with no match, or no context, the intent stays implicit.
        if (uri.isDirectUri) {
            // Prefer the activity of the target app when it is installed
            context?.apply {
                packageManager
                    ?.queryIntentActivities(intent, 0)
                    .orEmpty()
                    .find { it.activityInfo.packageName == uri.appPackge }
                    ?.activityInfo
                    ?.run { intent.component = ComponentName(packageName, name) }
            }
        }
        startActivity(intent)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The primary button joins a meeting and the secondary one starts one.
        binding.primaryButton.setOnClickListener {
            meetingsPresenter.onJoinClicked()
        }
        binding.secondaryButton.setOnClickListener {
            meetingsPresenter.onStartClicked()
        }
    }

    override fun sectionTag(): String = "MeetingsFragment"
}
