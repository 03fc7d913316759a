/*
 * A class with no members, kept by @Keep when the code is shrunk.
 */
package net.evvotec.sip.domain.model.settings.huntgroups

import androidx.annotation.Keep

@Keep
class HuntGroupTypes
