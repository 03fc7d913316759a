/*
 * Finishes and removes app tasks whose base intent carries one of three call actions (show active
 * call, answer, transfer). It only does so while the call activity is not in the foreground.
 */
package net.evvotec.sip.data.repository.app

import android.app.ActivityManager
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.app.IAppTasksRepository

internal class AppTasksRepository(
    private val appStateRepository: IAppStateRepository,
    private val activityManager: ActivityManager
) : IAppTasksRepository {

    override fun clearAppTasks() {
        activityManager.appTasks.forEach { task ->
            val action = task.taskInfo.baseIntent.action
            if (action == "net.evvotec.sip.ui.ACTION_SHOW_ACTIVE_CALL" ||
                action == "net.evvotec.sip.ui.ACTION_ANSWER_CALL" ||
                action == "net.evvotec.sip.ui.ACTION_TRANSFER_CALL"
            ) {
                // Checked once for each matching task, so while the call activity is visible, no
                // matching task is removed.
                if (!appStateRepository.isInForeground()) {
                    task.finishAndRemoveTask()
                }
            }
        }
    }
}
