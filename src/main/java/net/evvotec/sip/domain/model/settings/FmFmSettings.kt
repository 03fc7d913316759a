/*
 * Bundles ring settings, a list of forwarding rules and an optional forward timeout into a value
 * compared field by field. The nested Rule compares number, timeout, type, enabled flag and name.
 * FmFmSettings compares its rules through List equality, which calls Rule.equals element by
 * element in order.
 */
package net.evvotec.sip.domain.model.settings

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FmFmSettings(
    var ringSettings: FmFmRingSettings,
    var rules: List<Rule>,
    var forwardTimeout: Long?
) {
    @StabilityInferred(parameters = 0)
    class Rule(
        val number: String,
        var timeout: Long?,
        val type: Type,
        val isEnabled: Boolean
    ) {
        /**
         * Set after construction, yet part of equals and hashCode, so assigning it changes how a
         * rule compares and hashes.
         */
        var name: String? = null

        enum class Type {
            CONTACT,
            NUMBER
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rule) return false

            if (number != other.number) return false
            if (timeout != other.timeout) return false
            if (type != other.type) return false
            if (isEnabled != other.isEnabled) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = number.hashCode()
            // A null timeout contributes 0, the same as a timeout of 0, which equals still tells
            // apart.
            result = 31 * result + (timeout?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + (if (isEnabled) 1 else 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Rule(number=$number, timeout=$timeout, type=$type, " +
                "isEnabled=$isEnabled, name=$name)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FmFmSettings) return false

        if (ringSettings != other.ringSettings) return false
        // Order matters: the same rules in a different order are not equal.
        if (rules != other.rules) return false
        if (forwardTimeout != other.forwardTimeout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ringSettings.hashCode()
        result = 31 * result + rules.hashCode()
        result = 31 * result + (forwardTimeout?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FmFmSettings(ringSettings=$ringSettings, rules=$rules, " +
            "forwardTimeout=$forwardTimeout)"
    }
}
