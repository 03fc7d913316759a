/*
 * Tests an item against one rule chosen by variant, and each rule reads the single target object
 * in its own way. A target or item of the wrong type throws ClassCastException only when test
 * runs.
 */
package app.messaging.mentions;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.function.Predicate;

import net.evvotec.sip.domain.model.messaging.MessageMention;

public final class MentionFilterPredicate implements Predicate {
    public final int variant;
    public final Object target;

    public MentionFilterPredicate(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Variant 0 unboxes the Boolean from the held Kotlin function. Variants 1 and 2 keep
        // strings absent from the list. Any other variant matches a mention by jid.
        switch (this.variant) {
            case 0:
                return ((Boolean) ((Function1) this.target).invoke(obj)).booleanValue();
            case 1:
                return !((LinkedList) this.target).contains((String) obj);
            case 2:
                return !((ArrayList) this.target).contains((String) obj);
            default:
                return ((MessageMention) obj).getJid().equals((String) this.target);
        }
    }
}
