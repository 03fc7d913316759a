/*
 * The open base socket exception; the cause defaults to null and the code to 0.
 */
package net.evvotec.anymeeting.janus.data.model.errors

public open class SocketException(msg: String, th: Throwable? = null, val code: Int = 0) : Exception(msg, th)
