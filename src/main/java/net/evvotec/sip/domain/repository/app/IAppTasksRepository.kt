/*
 * Clears the app's tasks in one synchronous call with no result.
 */
package net.evvotec.sip.domain.repository.app

interface IAppTasksRepository {
    fun clearAppTasks()
}
