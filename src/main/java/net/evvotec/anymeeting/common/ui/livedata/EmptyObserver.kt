/*
 * Observer whose onChanged ignores every delivered value and does nothing.
 */
package net.evvotec.anymeeting.common.ui.livedata

import androidx.lifecycle.Observer

class EmptyObserver<T> : Observer<T> {

    override fun onChanged(t: T) {
        // no-op
    }
}
