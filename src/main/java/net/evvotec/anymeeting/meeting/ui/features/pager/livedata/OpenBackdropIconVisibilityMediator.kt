/*
 * Shows the icon only while neither the source flag nor the badge flag is true. Each observer
 * caches its flag and recomputes from both cached values, and a flag that has not emitted yet
 * counts as false.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class OpenBackdropIconVisibilityMediator(
    badgeVisibility: MediatorLiveData<out Boolean?>,
    sourceActive: MutableLiveData<out Boolean?>
) : MediatorLiveData<Boolean?>() {

    private var isSourceActive = false
    private var isBadgeVisible = false

    init {
        // A null from either source throws on its !! unwrap.
        addSource(
            sourceActive,
            Observer { isSourceActive ->
                this.isSourceActive = isSourceActive!!
                // For example, source inactive and badge visible gives false; both false gives
                // true.
                value = !this.isSourceActive && !isBadgeVisible
            }
        )
        addSource(
            badgeVisibility,
            Observer { isBadgeVisible ->
                this.isBadgeVisible = isBadgeVisible!!
                value = !isSourceActive && !this.isBadgeVisible
            }
        )
    }
}
