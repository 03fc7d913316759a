/*
 * Combines four boolean LiveData sources into one flag that is true only when screen sharing is
 * on, annotation is supported, drawing is not suspended and drawing is allowed. Each source
 * callback stores its latest value in a field and recomputes the flag. Fields start false except
 * annotationSupported, so the flag stays false until both screen sharing and drawing-allowed have
 * emitted true. Each switch to true first asks the meeting interactor to show a survey.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor

class DrawAvailableMediator(
    screenSharingData: MediatorLiveData<Boolean>,
    annotationSupportedData: LiveData<Boolean>,
    drawSuspendedData: LiveData<Boolean>,
    drawingAllowedData: MediatorLiveData<Boolean>,
    private val meetingInteractor: IMeetingInteractor
) : MediatorLiveData<Boolean>() {

    private var screenSharing = false
    private var drawSuspended = false
    private var annotationSupported = true
    private var drawingAllowed = false

    init {
        addSource(screenSharingData) {
            screenSharing = it
            updateDrawAvailable()
        }

        addSource(drawSuspendedData) {
            drawSuspended = it
            updateDrawAvailable()
        }

        addSource(drawingAllowedData) {
            drawingAllowed = it
            updateDrawAvailable()
        }

        addSource(annotationSupportedData) {
            annotationSupported = it
            updateDrawAvailable()
        }
    }

    private fun updateDrawAvailable() {
        val newValue = screenSharing && annotationSupported && !drawSuspended && drawingAllowed
        // Before the first emission, value is null, so the first true also triggers the survey;
        // repeated true results do not trigger it again.
        if (newValue && newValue != value) {
            meetingInteractor.showSurvey()
        }
        value = newValue
    }
}
