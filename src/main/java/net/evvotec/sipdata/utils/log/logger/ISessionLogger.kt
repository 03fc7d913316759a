/*
 * Lets a logger be told which session it is writing for, and null is accepted.
 */
package net.evvotec.sipdata.utils.log.logger

interface ISessionLogger {

    fun setSessionName(sessionName: String?)
}
