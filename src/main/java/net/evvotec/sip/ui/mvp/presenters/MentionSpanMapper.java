/*
 * A Function that turns a MentionSpanNonReplacement attached to the captured
 * SpannableStringBuilder into a Span snapshot. The snapshot holds the span object, the text it
 * covers, its start, its end and its flags. Both switch branches run identical code, so variant
 * has no effect on the result.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.text.SpannableStringBuilder;

import java.util.function.Function;

import net.evvotec.sip.ui.component.spannables.MentionSpanNonReplacement;
import net.evvotec.sip.ui.component.spannables.Span;

public final class MentionSpanMapper implements Function {
    public final int variant;
    public final SpannableStringBuilder builder;

    public MentionSpanMapper(SpannableStringBuilder spannableStringBuilder, int i) {
        this.variant = i;
        this.builder = spannableStringBuilder;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                MentionSpanNonReplacement mentionSpanNonReplacement = (MentionSpanNonReplacement) obj;
                SpannableStringBuilder spannableStringBuilder = this.builder;
                // getSpanStart and getSpanEnd return -1 for a span not attached to this builder,
                // and subSequence then throws IndexOutOfBoundsException. Input spans must
                // therefore come from this builder.
                int spanStart = spannableStringBuilder.getSpanStart(mentionSpanNonReplacement);
                int spanEnd = spannableStringBuilder.getSpanEnd(mentionSpanNonReplacement);
                // subSequence copies the covered text; for example, a span over 0..4 of "@Bob hi"
                // yields "@Bob".
                return new Span(mentionSpanNonReplacement, spannableStringBuilder.subSequence(spanStart, spanEnd), spanStart, spanEnd, spannableStringBuilder.getSpanFlags(mentionSpanNonReplacement));
            }
            default: {
                MentionSpanNonReplacement mentionSpanNonReplacement = (MentionSpanNonReplacement) obj;
                SpannableStringBuilder spannableStringBuilder = this.builder;
                int spanStart = spannableStringBuilder.getSpanStart(mentionSpanNonReplacement);
                int spanEnd = spannableStringBuilder.getSpanEnd(mentionSpanNonReplacement);
                return new Span(mentionSpanNonReplacement, spannableStringBuilder.subSequence(spanStart, spanEnd), spanStart, spanEnd, spannableStringBuilder.getSpanFlags(mentionSpanNonReplacement));
            }
        }
    }
}
