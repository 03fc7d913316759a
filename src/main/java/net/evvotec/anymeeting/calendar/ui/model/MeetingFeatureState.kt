package net.evvotec.anymeeting.calendar.ui.model

import net.evvotec.anymeeting.extensions.ui.resources.EmptyStringWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

/**
 * Mutable holder: all flags start false, texts empty, and loading stays LOADING until set. The
 * recording mediator copies its loading source's value, which is null until that source emits.
 */
class MeetingFeatureState {
    var isNotesEnabled = false
    var title: StringObjectWrapper = EmptyStringWrapper()
    var isRecordingEnabled: Boolean = false
    var notes: StringWrapper = EmptyStringWrapper()
    var isPasswordRequired: Boolean = false
    var loadingStatus: LoadingStatus? = LoadingStatus.LOADING
}
