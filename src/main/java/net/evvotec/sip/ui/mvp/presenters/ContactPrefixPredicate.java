/*
 * Predicate for mention suggestions: it accepts a UiChatContact whose name occurs in text starting
 * right after mentionPosition. Example: with text "hi @Ann" and mentionPosition 3, the check
 * starts at offset 4, so a contact named "Ann" matches and "Bob" does not.
 */
package net.evvotec.sip.ui.mvp.presenters;

import java.util.function.Predicate;

import net.evvotec.sip.ui.mvp.model.chat.UiChatContact;

public final class ContactPrefixPredicate implements Predicate<Object> {
    public final String text;
    public final int mentionPosition;

    public ContactPrefixPredicate(String str, int i) {
        this.text = str;
        this.mentionPosition = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        String str = ((UiChatContact) obj).getName();
        int i = this.mentionPosition;
        // The contact's name must follow directly after the mention character.
        return this.text.startsWith(str, i + 1);
    }
}
