/*
 * A Predicate whose test is chosen by variant and checks each object against a captured value.
 * Variants 0 and 1 match UiChatContact names; the others call a captured function and unbox its
 * Boolean result.
 */
package net.evvotec.sip.ui.mvp.presenters;

import java.util.Locale;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.component.spannables.Span;
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact;

public final class ChatFilterPredicate implements Predicate<Object> {
    public final int variant;
    public final Object value;

    public ChatFilterPredicate(Object obj, int i) {
        this.variant = i;
        this.value = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                // Case-insensitive prefix match. The name is lowercased with Locale.ROOT, so the
                // value must already be lowercase: for the name "Anna", the value "an" matches but
                // "An" does not.
                return ((UiChatContact) obj).getName().toLowerCase(Locale.ROOT).startsWith((String) this.value);
            case 1:
                // Exact name match against the span text with its first character dropped and then
                // trimmed; for example, span text "@Bob " gives "Bob".
                return ((UiChatContact) obj).getName().equals(((Span) this.value).getText().toString().substring(1).trim());
            case 2:
                // Unboxing throws NullPointerException if the function returns null.
                return ((Boolean) ((PresenterLambdaAdapter) this.value).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((ValueFilter) this.value).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((Function1) this.value).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((PresenterLambdaAdapter) this.value).invoke(obj)).booleanValue();
        }
    }
}
