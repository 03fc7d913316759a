package net.evvotec.anymeeting.join.ui.util

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.join.di.Component

/**
 * Fragment scoped view model created by a [FragmentViewModelFactory] that is injected
 * by the join component.
 */
internal inline fun <reified VM : ViewModel> BaseFragment.injectableFragmentViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }
): Lazy<VM> =
    viewModels(
        ownerProducer = ownerProducer,
        factoryProducer = {
            FragmentViewModelFactory().also {
                // Throws NullPointerException if the join component is not set when the view model
                // is first requested, because the factory is built lazily here.
                Component.joinComponent!!.injectFragmentViewModelFactory(it)
            }
        }
    )
