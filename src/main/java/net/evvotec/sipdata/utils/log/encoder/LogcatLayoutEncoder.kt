/*
 * Pattern encoder with no settings of its own, so its pattern, charset and context come from
 * whoever configures it.
 */
package net.evvotec.sipdata.utils.log.encoder

import ch.qos.logback.classic.encoder.PatternLayoutEncoder

class LogcatLayoutEncoder : PatternLayoutEncoder()
