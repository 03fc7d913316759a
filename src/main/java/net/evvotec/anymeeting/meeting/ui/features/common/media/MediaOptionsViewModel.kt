/*
 * Builds the media option bars and the event streams that the meeting UI observes. The caller sets
 * lists of option ids in primaryOptions and secondaryOptions. Each list is switch-mapped onto the
 * mediator's full option list and filtered into the options to show, and specialOptionsAvailable
 * is derived from the primary result. The event fields are posted by checkVideoLimitNotReached and
 * by the extension functions in this package, chiefly onMediaOptionClick. setCameraEnabled changes
 * the camera in a coroutine on the IO dispatcher.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.meeting.ui.features.common.media.livedata.MediaOptionsMediator
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOption
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOptionsMapper
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

internal class MediaOptionsViewModel(
    val configInteractor: IMeetingConfigInteractor,
    val meetingInteractor: IMeetingInteractor,
    val mediaOptionsMapper: MediaOptionsMapper,
    val conferenceDataMapper: ConferenceDataMapper
) : ViewModel() {

    /**
     * The mediator is shared by both filtered lists, by specialOptionsAvailable and by
     * onMediaOptionClick, which reads its moderatorFlag.
     */
    val mediaOptionsMediator = MediaOptionsMediator(mediaOptionsMapper, configInteractor)

    val primaryOptions = MutableLiveData<List<Int>>()

    val secondaryOptions = MutableLiveData<List<Int>>()

    /**
     * switchMap subscribes to the mediator again each time a new id list is set, so nothing is
     * emitted until primaryOptions holds a value.
     */
    val primaryFilteredOptions: LiveData<List<MediaOption>> = primaryOptions.switchMap { options ->
        mediaOptionsMediator.map { allOptions ->
            val filterResult = mutableListOf<MediaOption>()
            // For each requested id, keeps the first visible option with that id. Ids with no
            // visible match are dropped, and the output follows the order of the id list. Example:
            // ids [a, b, c] with a visible, b hidden and c visible gives [a, c].
            options.forEach { id ->
                allOptions.filter { item ->
                    item.id == id && item.isVisible
                }.getOrNull(0)?.let {
                    filterResult.add(it)
                }
            }
            filterResult
        }
    }

    /**
     * Same id-order filtering as primaryFilteredOptions, driven by secondaryOptions.
     */
    val secondaryFilteredOptions: LiveData<List<MediaOption>> =
        secondaryOptions.switchMap { options ->
            mediaOptionsMediator.map { allOptions ->
                val filterResult = mutableListOf<MediaOption>()
                options.forEach { id ->
                    allOptions.filter { item ->
                        item.id == id && item.isVisible
                    }.getOrNull(0)?.let {
                        filterResult.add(it)
                    }
                }
                filterResult
            }
        }

    /**
     * True only when securitySettings is non-null and at least one shown primary option is
     * disabled, so an empty list gives false. securitySettings is read only when the primary list
     * emits.
     */
    val specialOptionsAvailable: LiveData<Boolean> = primaryFilteredOptions.map { options ->
        mediaOptionsMediator.securitySettings != null && options.any { !it.isEnabled }
    }

    val alertMessage = MutableLiveData<Event<AlertMessage>>()

    val errorMessage = MutableLiveData<Event<StringResourceWrapper>>()

    val screenShareToggle = MutableLiveData<Event<Boolean>>()

    val cameraToggleEvent = MutableLiveData<Event<Unit>>()

    /**
     * The View-typed events carry the view that was clicked in onMediaOptionClick.
     */
    val primaryMenuEvent = MutableLiveData<Event<View>>()

    val secondaryMenuEvent = MutableLiveData<Event<View>>()

    val dismissEvent = MutableLiveData<Event<Unit>>()

    val meetingSettingsEvent = MutableLiveData<Event<Unit>>()

    val startRecordingEvent = MutableLiveData<Event<Unit>>()

    val stopRecordingEvent = MutableLiveData<Event<Unit>>()

    val lockMeetingEvent = MutableLiveData<Event<Unit>>()

    val callRatingEvent = MutableLiveData<Event<CallRatingData>>()

    val virtualBackgroundEvent = MutableLiveData<Event<View>>()

    val showMediaSettingsEvent = MutableLiveData<Event<Unit>>()

    val showReactionsEvent = MutableLiveData<Event<View>>()

    // Posts an error and returns false when the video limit is reached
    fun checkVideoLimitNotReached(): Boolean {
        // getMaxVideoFeeds is passed along with the string resource as its argument.
        val limitReached = configInteractor.isMaxVideoLimitReached()
        if (limitReached) {
            errorMessage.postEvent(
                StringResourceWrapper(
                    2132018456,
                    configInteractor.getMaxVideoFeeds()
                )
            )
        }
        // The result is inverted so callers can use it directly as a guard, as the video branch of
        // onMediaOptionClick does.
        return !limitReached
    }

    fun setCameraEnabled(enabled: Boolean) {
        // Runs on the IO dispatcher and is cancelled with viewModelScope. Disabling clears the
        // camera by passing null, and enabling picks the default camera.
        viewModelScope.launch(Dispatchers.IO) {
            if (enabled) {
                configInteractor.selectDefaultCamera()
            } else {
                configInteractor.setCamera(null)
            }
        }
    }

}
