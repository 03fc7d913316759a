/*
 * Replaces one FmFmSettings rule when run as an RxJava Action: it copies the current rules into a
 * mutable list, sets the given rule at the given index and stores the list back with setRules.
 */
package net.evvotec.sip.data.repository.settings;

import io.reactivex.rxjava3.functions.Action;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.domain.model.settings.FmFmSettings;

public final class ReplaceRuleAction implements Action {
    public final FmFmSettings settings;
    public final int index;
    public final FmFmSettings.Rule rule;

    public ReplaceRuleAction(int index, FmFmSettings.Rule rule, FmFmSettings fmFmSettings) {
        this.settings = fmFmSettings;
        this.index = index;
        this.rule = rule;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        FmFmSettings fmFmSettings = this.settings;
        List rules = CollectionsKt.toMutableList((Collection) fmFmSettings.getRules());
        // The index must lie in 0 to size minus 1; otherwise List.set throws
        // IndexOutOfBoundsException before setRules runs, so the settings keep their old rules.
        rules.set(this.index, this.rule);
        fmFmSettings.setRules(rules);
    }
}
