package net.evvotec.anymeeting.calendar.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.calendar.di.Component

/**
 * Lazily creates a fragment's view model through a [FragmentViewModelFactory]
 * injected by the calendar component.
 */
inline fun <reified VM : ViewModel> Fragment.injectableFragmentViewModels(): Lazy<VM> =
    viewModels<VM>(
        ownerProducer = { this },
        factoryProducer = {
            val component = Component.calendarComponent!!
            val factory = FragmentViewModelFactory()
            component.injectFragmentViewModelFactory(factory)
            factory
        }
    )
