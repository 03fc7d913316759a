/*
 * Builds fragment view models from a CalendarComponent's dependencies. The constructor injects the
 * profile interactor and conference mapper into this factory, and create passes both to
 * CalendarFragmentViewModel.
 */
package net.evvotec.calendar.ui.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import net.evvotec.calendar.di.CalendarComponent
import net.evvotec.calendar.domain.interactors.IProfileInteractor
import net.evvotec.calendar.ui.model.mapper.ConferenceDataMapper
import net.evvotec.calendar.ui.viewmodel.fragment.CalendarFragmentViewModel

class FragmentViewModelFactory(component: CalendarComponent): ViewModelProvider.NewInstanceFactory() {
    @Inject
    internal lateinit var profileInteractor: IProfileInteractor
    @Inject
    internal lateinit var conferenceDataMapper: ConferenceDataMapper

    /**
     * Injection runs at construction, so both lateinit fields are set before ViewModelProvider can
     * call create; reading them earlier would throw.
     */
    init {
        component.inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches when the requested class is CalendarFragmentViewModel or a supertype of it,
            // so the cast to T holds.
            modelClass.isAssignableFrom(CalendarFragmentViewModel::class.java) ->
                CalendarFragmentViewModel(conferenceDataMapper, profileInteractor) as T
            else -> super.create(modelClass)
        }
    }
}
