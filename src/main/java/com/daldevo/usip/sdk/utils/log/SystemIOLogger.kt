/*
 * Implements Logger with methods that each read the system clock, discard the reading and throw
 * NullPointerException, so nothing is written and any call, whatever its type or message, ends in
 * that exception.
 */
package com.daldevo.usip.sdk.utils.log

public class SystemIOLogger : Logger {

    override fun info(type: ULogType?, message: String) {
        System.currentTimeMillis()
        throw NullPointerException()
    }

    override fun error(type: ULogType, message: String?, throwable: Throwable?) {
        System.currentTimeMillis()
        throw NullPointerException()
    }

    override fun debug(type: ULogType, message: String) {
        System.currentTimeMillis()
        throw NullPointerException()
    }

    override fun warning(type: ULogType?, message: String) {
        System.currentTimeMillis()
        throw NullPointerException()
    }

    override fun verbose(type: ULogType, message: String) {
        System.currentTimeMillis()
        throw NullPointerException()
    }

}
