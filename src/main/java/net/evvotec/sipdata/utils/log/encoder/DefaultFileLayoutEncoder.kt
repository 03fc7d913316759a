/*
 * Encoder set up in its constructor to write UTF-8 plain-text lines, and the caller must still
 * call start() before using it.
 */
package net.evvotec.sipdata.utils.log.encoder

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder

import java.nio.charset.StandardCharsets

class DefaultFileLayoutEncoder(loggerContext: LoggerContext) : PatternLayoutEncoder() {

    init {
        context = loggerContext
        charset = StandardCharsets.UTF_8
        // The level keeps only its first letter (WARN becomes W), and the thread name is padded or
        // cut to exactly 20 characters.
        pattern = "%date{HH:mm:ss.SSSZ} %.-1level [%-20.-20thread]: %marker: %msg%n"
    }
}
