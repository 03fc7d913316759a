/*
 * Returns a lazy fragment ViewModel delegate whose factory, built on first access, is a new
 * FragmentViewModelFactory filled in by the meeting component.
 */
package net.evvotec.anymeeting.meeting.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import net.evvotec.anymeeting.meeting.di.Component

inline fun <reified VM : ViewModel> Fragment.injectableFragmentViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }
): Lazy<VM> = viewModels(ownerProducer) {
    // Throws if the meeting component is not set when the ViewModel is first requested.
    val component = Component.meetingComponent!!
    val fragmentFactory = FragmentViewModelFactory()
    component.injectFragmentViewModelFactory(fragmentFactory)
    fragmentFactory
}
