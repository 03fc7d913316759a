/*
 * Predicate matching a Span only when its start offset equals index exactly. A span that merely
 * covers that position does not match.
 */
package net.evvotec.sip.ui.mvp.presenters;

import java.util.function.Predicate;

import net.evvotec.sip.ui.component.spannables.Span;

public final class SpanIndexPredicate implements Predicate<Object> {
    public final int index;

    public SpanIndexPredicate(int i) {
        this.index = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Span) obj).getStart() == this.index;
    }
}
