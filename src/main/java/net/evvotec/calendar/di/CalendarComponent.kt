/*
 * Dagger singleton-scoped component whose only entry point fills in the injectable members of a
 * FragmentViewModelFactory.
 */
package net.evvotec.calendar.di

import javax.inject.Singleton

import net.evvotec.calendar.ui.viewmodel.factory.FragmentViewModelFactory

@dagger.Component
@Singleton
interface CalendarComponent {
    fun inject(viewModelFactory: FragmentViewModelFactory)
}
