package net.evvotec.anymeeting.calendar.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.evvotec.anymeeting.calendar.di.Component

/**
 * Lazily creates a fragment's view model through a [FragmentViewModelFactory]
 * injected by the calendar component, stored in the owner that ownerProducer gives (the fragment
 * itself by default).
 */
inline fun <reified VM : ViewModel> Fragment.injectableFragmentViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }
): Lazy<VM> =
    viewModels<VM>(
        ownerProducer = ownerProducer,
        factoryProducer = {
            val component = Component.calendarComponent!!
            val factory = FragmentViewModelFactory()
            component.injectFragmentViewModelFactory(factory)
            factory
        }
    )
