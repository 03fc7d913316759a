/*
 * Emits true while any source holds a visibility other than GONE. Sources that have no value yet
 * count as hidden.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class VideoLayoutVisibilityMediator(vararg sources: LiveData<Int>) : MediatorLiveData<Boolean>() {

    init {
        sources.forEach { addSource(it) { value = sources.any { it.value != null && it.value != View.GONE } } }
    }
}
