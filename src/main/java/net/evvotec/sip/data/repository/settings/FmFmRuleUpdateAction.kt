/*
 * Edits the rule list of an FmFmSettings object when run as an Rx Action. Type 0 appends the given
 * rule, and any other type removes it. In both cases the list is rebuilt and reassigned rather
 * than changed in place.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.domain.model.settings.FmFmSettings

class FmFmRuleUpdateAction(
    private val type: Int,
    private val rule: FmFmSettings.Rule,
    private val settings: FmFmSettings
) : Action {
    override fun run() {
        when (type) {
            0 -> {
                val newList = this.settings.rules.toMutableList()
                newList.add(rule)
                this.settings.rules = newList
            }
            else -> {
                // Removal drops every rule equal to the given one, so duplicates all go at once.
                val newList = mutableListOf<FmFmSettings.Rule>()
                this.settings.rules.forEach {
                    if (it != rule) {
                        newList.add(it)
                    }
                }
                this.settings.rules = newList
            }
        }
    }
}
