/*
 * Maps a conference connection to its loadingMeetingData LiveData. For a null connection it
 * returns a new MutableLiveData holding no value, so callers always get something they can
 * observe.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData

internal object MeetingSnackbarLiveDataMapper : Function1<IBinderConferenceConnection?, LiveData<LoadingMeetingData?>> {
    override fun invoke(p1: IBinderConferenceConnection?): LiveData<LoadingMeetingData?> = p1?.loadingMeetingData ?: MutableLiveData()
}
