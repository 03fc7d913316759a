/*
 * Builds the join flow's view models from three dependencies that must be assigned before create
 * runs; injectableFragmentViewModels does this through the join component right after constructing
 * the factory. create checks the requested class against four view model types in turn and passes
 * each one its own subset of the fields. Any other class goes to NewInstanceFactory's no-argument
 * construction.
 */
package net.evvotec.anymeeting.join.ui.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.join.ui.join.JoinMeetingViewModel
import net.evvotec.anymeeting.join.ui.lobby.LobbyViewModel
import net.evvotec.anymeeting.join.ui.lock.LobbyLockViewModel
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationViewModel
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper

class FragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Reading any of these fields before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var conferenceServiceConnectionObserver: ConferenceServiceConnectionObserver
    lateinit var profileInteractor: IProfileInteractor
    lateinit var startMeetingDataMapper: StartMeetingDataMapper

    /**
     * isAssignableFrom is true when modelClass is the listed class or one of its supertypes, so
     * the first matching branch wins.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(JoinNavigationViewModel::class.java) -> {
                JoinNavigationViewModel(
                    conferenceServiceConnectionObserver,
                    startMeetingDataMapper
                ) as T
            }

            modelClass.isAssignableFrom(JoinMeetingViewModel::class.java) -> {
                JoinMeetingViewModel(profileInteractor, startMeetingDataMapper) as T
            }

            modelClass.isAssignableFrom(LobbyLockViewModel::class.java) -> {
                // Unlike the other branches, only the observer's service is passed, read once when
                // the view model is created.
                LobbyLockViewModel(conferenceServiceConnectionObserver.service) as T
            }

            modelClass.isAssignableFrom(LobbyViewModel::class.java) -> {
                LobbyViewModel(conferenceServiceConnectionObserver, startMeetingDataMapper) as T
            }

            else -> super.create(modelClass)
        }
    }
}
