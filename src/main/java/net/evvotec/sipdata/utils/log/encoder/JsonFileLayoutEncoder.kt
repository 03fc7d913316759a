/*
 * Encoder that turns each event into one UTF-8 line of JSON through JsonLayout, with context and
 * charset set before the caller starts it.
 */
package net.evvotec.sipdata.utils.log.encoder

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.encoder.LayoutWrappingEncoder

import java.nio.charset.StandardCharsets

class JsonFileLayoutEncoder(loggerContext: LoggerContext) :
    LayoutWrappingEncoder<ILoggingEvent>() {

    init {
        context = loggerContext
        charset = StandardCharsets.UTF_8
        layout = JsonLayout()
    }
}
