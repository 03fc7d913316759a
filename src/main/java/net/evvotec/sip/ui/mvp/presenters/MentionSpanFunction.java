/*
 * A java.util.function.Function with two behaviors picked by variant. Variant 0 turns a Span into
 * the first mention candidate of the presenter that passes both filters, built by MentionFactory,
 * or null when none matches. Any other variant forwards to a PresenterLambdaAdapter and casts its
 * result to String.
 */
package net.evvotec.sip.ui.mvp.presenters;

import java.util.function.Function;

import net.evvotec.sip.data.datasource.db.ChatDataFilter;
import net.evvotec.sip.data.model.messaging.db.Mention;
import net.evvotec.sip.ui.component.spannables.Span;

public final class MentionSpanFunction implements Function {

    public final int variant;
    /**
     * A ChatPresenter for variant 0 and a PresenterLambdaAdapter otherwise; a mismatch throws
     * ClassCastException in apply.
     */
    public final Object target;

    public MentionSpanFunction(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                Span span = (Span) obj;
                ChatPresenter presenter = (ChatPresenter) this.target;
                // findFirst keeps stream order, so with several matches the first in
                // mentionCandidates wins.
                return (Mention) presenter.mentionCandidates.stream()
                        .filter(new ChatDataFilter(5))
                        .filter(new ChatFilterPredicate(span, 1))
                        .findFirst()
                        .map(new MentionFactory(presenter, span))
                        .orElse(null);
            default:
                return (String) ((PresenterLambdaAdapter) this.target).invoke(obj);
        }
    }
}
