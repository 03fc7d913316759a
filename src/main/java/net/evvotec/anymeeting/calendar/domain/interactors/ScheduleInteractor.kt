/*
 * Answers canSchedule straight from the auth repository's isSignedIn, so the ability to schedule
 * depends on sign-in state alone.
 */
package net.evvotec.anymeeting.calendar.domain.interactors

import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository

class ScheduleInteractor(private val authRepository: IAuthRepository) : IScheduleInteractor {

    override fun canSchedule(): Boolean = authRepository.isSignedIn()
}
