/*
 * An empty class that @Keep leaves in place through code shrinking.
 */
package net.evvotec.sip.domain.model.settings.callrouting

import androidx.annotation.Keep

@Keep
class CallRoutingMessages
