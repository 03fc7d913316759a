package net.evvotec.anymeeting.meeting.api

/**
 * Implemented by the screen that hosts the join flow; the join screens call it to close the
 * whole flow when they have nothing left to go back to.
 */
interface IJoinCallback {

    fun onCloseJoinFlow()
}
