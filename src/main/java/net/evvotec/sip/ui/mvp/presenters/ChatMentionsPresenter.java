/*
 * Tracks @-mentions in a chat's message input and keeps each one as a MentionSpanNonReplacement
 * span over its "@name" text. After injection through a non-null ChatComponent, attachView
 * subscribes on the IO scheduler to the chat's title and messages and hands results to
 * ChatMentionsConsumer handlers. Edits reported by the view reach onTextChanged. A single typed
 * character either offers contacts for the query after the nearest '@' or completes a unique exact
 * match. Any other edit rechecks each '@' before the cursor through computeInputUpdate. Both paths
 * rebuild text with replaceMention, which colors mentions with a lazily resolved theme color.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.util.Pair;

import com.arellomobile.mvp.InjectViewState;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import net.evvotec.sip.R;
import net.evvotec.sip.data.datasource.db.ChatDataFilter;
import net.evvotec.sip.di.application.user.chat.ChatComponent;
import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.ui.component.spannables.MentionSpanNonReplacement;
import net.evvotec.sip.ui.component.spannables.Span;
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper;
import net.evvotec.sip.ui.mvp.views.IChatMentionsView;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import org.apache.commons.lang3.concurrent.ConcurrentException;
import org.apache.commons.lang3.concurrent.LazyInitializer;

@InjectViewState
public class ChatMentionsPresenter extends BasePresenter<IChatMentionsView> {

    @Inject
    public Context context;

    @Inject
    public IChatInteractor chatInteractor;

    @Inject
    public UiChatContactsMapper contactsMapper;

    @Inject
    public ChatFeaturesHelper chatFeaturesHelper;

    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.Presenter.INSTANCE, AppFeature.User.Messaging.Mentions.INSTANCE);
    /**
     * Subscription opened by the last attachView. It is disposed before a new one is made, so
     * re-attaching does not leave two subscriptions running.
     */
    public LambdaObserver observer;
    /**
     * Contacts that mentions are matched against. It starts as an empty list, so matching finds
     * nothing and offers nothing until the list is replaced.
     */
    public List<UiChatContact> contacts = Collections.emptyList();
    public String jid;
    public Chat chat;
    public SpannableStringBuilder inputBuilder;
    public int position = 0;

    /**
     * With a null component nothing is injected, jid stays unset and the presenter stays inactive,
     * so attachView starts no subscription. The jid argument is kept only in the non-null case.
     */
    public ChatMentionsPresenter(@Nullable ChatComponent component, @NonNull String jid) {
        logger.log("[ChatMentionsPresenter()]");

        if (component != null) {
            component.injectChatMentionsPresenter(this);
            this.jid = jid;
            setActive(true);
        }
    }

    @Override
    public final void attachView(IChatMentionsView view) {
        super.attachView(view);
        // Only an active presenter whose jid passes JidUtils.isAssignedJid subscribes. Otherwise
        // the view is attached without any data stream.
        if (isActive() && JidUtils.isAssignedJid(jid)) {
            RxExtensions.disposeQuietly(observer);
            chat = null;

            // Title updates and mapped message updates arrive on one stream, in whatever order the
            // two sources emit them.
            Observable titleAndMessages = Observable.merge(
                    chatInteractor.observeChatTitle(jid),
                    chatInteractor.observeMessages(jid).map(new CaseMappingFunction(20))
            );
            // ChatMentionsFunction turns each emitted item into a Single, and the results are
            // flattened. With delayErrors false, the first error ends the whole stream.
            // subscribeOn moves the upstream subscription work to the IO scheduler.
            Observable mentions = new ObservableFlatMapSingle<>(titleAndMessages, new ChatMentionsFunction(this, 0), false)
                    .subscribeOn(Rx3Schedulers.getIoScheduler());
            // The first handler receives each result and the second receives an error. Completion
            // and the subscription callback do nothing.
            LambdaObserver mentionsObserver = new LambdaObserver<>(
                    new ChatMentionsConsumer(this, 2),
                    new ChatMentionsConsumer(this, 3),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
            );
            mentions.subscribe(mentionsObserver);

            // The observer is handed to the base presenter through addDisposable and also kept in
            // the field, so the next attach can dispose it.
            addDisposable(mentionsObserver);
            this.observer = mentionsObserver;
        }
    }

    /**
     * Result of computeInputUpdate: the possibly rebuilt text, the selection to restore, and
     * whether anything was edited. computeInputUpdate always sets both selection ends to the same
     * cursor position.
     */
    public static class InputUpdate {
        public final CharSequence text;
        public final int selectionStart;
        public final int selectionEnd;
        public final boolean changed;

        public InputUpdate(CharSequence text, int selectionStart, int selectionEnd, boolean changed) {
            this.text = text;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.changed = changed;
        }
    }

    /**
     * Copies the input into a new SpannableStringBuilder. Each MentionSpanNonReplacement on the
     * copy is described by the span object, the text it covers, its start, its end and its flags.
     * Returns an empty list when the text holds no such span.
     */
    @NonNull
    public final List<Span> getMentionSpans(@NonNull CharSequence input) {
        SpannableStringBuilder builder = new SpannableStringBuilder(input);
        return Arrays
                .stream(builder.getSpans(0, builder.length(), MentionSpanNonReplacement.class))
                .map(span -> new Span(
                        span,
                        builder.subSequence(builder.getSpanStart(span), builder.getSpanEnd(span)),
                        builder.getSpanStart(span),
                        builder.getSpanEnd(span),
                        builder.getSpanFlags(span)
                )).collect(Collectors.toList());
    }

    @NonNull
    public final Pair<SpannableStringBuilder, Integer> replaceMention(
            @NonNull CharSequence text,
            @NonNull String contactName,
            int start,
            int defaultEnd
    ) {
        String input = text.toString();
        Span mentionSpan = getMentionSpans(text).stream()
                .filter(new SpanIndexPredicate(start))
                .findFirst()
                .orElse(null);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int replacedFinish;
        // The old span is removed first so that only the new span marks this mention.
        if (mentionSpan != null) {
            builder.removeSpan(mentionSpan.getWhat());
            replacedFinish = mentionSpan.getEnd();
        } else {
            replacedFinish = defaultEnd;
        }

        String currentMention = "@" + contactName;

        int spanEndInserted = currentMention.length() + start;
        // Both values start equal; the cursor moves further only for the space handled below.
        int cursorPosition = currentMention.length() + start;

        // Keep an existing following space, otherwise insert one after the mention
        if (replacedFinish < builder.length() &&
                (replacedFinish >= builder.length() || input.charAt(replacedFinish) == ' ')
        ) {
            // The existing space is kept and the cursor steps over it. Example: "@Ann hi" with
            // start 0 and name "Ann" keeps " hi" and puts the cursor at 5.
            if (input.charAt(replacedFinish) == ' ') {
                cursorPosition++;
            }
        } else {
            currentMention = new StringBuilder(currentMention)
                    .append(TextUtil.SPACE)
                    .toString();
            cursorPosition++;
        }

        // The replacement happens before the color lookup, so the text is updated even when no
        // span can be added.
        builder.replace(start, replacedFinish, currentMention);
        Integer color;
        // If resolving the theme color fails, the error is logged and the replaced text is
        // returned without a mention span.
        try {
            color = themeColorLazy.get();
        } catch (ConcurrentException e) {
            logger.error(e, null);
            return new Pair<>(builder, cursorPosition);
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or right after the mention out of
        // the span.
        builder.setSpan(
                new MentionSpanNonReplacement(color),
                start,
                spanEndInserted,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return new Pair<>(builder, cursorPosition);
    }

    /**
     * Walks backwards over each '@' at or before position. An '@' with a span but no matching
     * contact has its whole span text deleted and the cursor moved. An '@' with a matching contact
     * but no span becomes a mention through replaceMention. Any other '@' is left unchanged.
     * Contact filters run on a copy in which no-break spaces are turned into plain spaces, while
     * edits are applied to text.
     */
    @NonNull
    public final InputUpdate computeInputUpdate(int position, @NonNull CharSequence text) {
        String input = text.toString();
        input = input.replace('\u00A0', ' ');
        List<Span> mentionSpans = getMentionSpans(text);
        boolean isChanged = false;

        // lastIndexOf searches backwards from position inclusive, so an '@' right at the cursor
        // counts. The plain copy and the span list are both taken once, before the loop.
        for (int index = input.lastIndexOf('@', position); index >= 0; index = input.lastIndexOf('@', index - 1)) {
            Span mentionSpan = mentionSpans.stream()
                    .filter(new SpanIndexPredicate(index))
                    .findFirst()
                    .orElse(null);
            // Uses the first contact that passes both ChatDataFilter(3) and ContactPrefixPredicate
            // for this '@'.
            final UiChatContact contact = (UiChatContact) contacts.stream()
                    .filter(new ChatDataFilter(3))
                    .filter(new ContactPrefixPredicate(input, index))
                    .findFirst()
                    .orElse(null);

            if (contact == null) {
                if (mentionSpan != null) {
                    String mention = "";

                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // Example: with the cursor at 10 and a span over 2 to 6, the four characters
                    // are removed and the cursor becomes 6.
                    int start = mentionSpan.getStart();
                    int end = mentionSpan.getEnd();
                    builder.replace(start, end, mention);

                    text = builder;
                    // The deleted mention starts before the cursor, so the cursor moves left by
                    // its length, or to its start when the cursor lay inside it.
                    position = position >= end ? position - (end - start) : Math.min(position, start);
                    isChanged = true;
                }
            } else if (mentionSpan == null) {
                String contactName = contact.getName() != null ? contact.getName() : "";

                // No span exists at index here, so replaceMention replaces up to defaultEnd. That
                // is the '@' plus one character for each character of the name.
                Pair<SpannableStringBuilder, Integer> updatedText = replaceMention(
                        text,
                        contactName,
                        index,
                        index + contactName.length() + 1
                );

                text = updatedText.first;
                isChanged = true;
            }
            // Stops after the '@' at index 0 has been handled, so no search starts from -1.
            if (index <= 0) {
                break;
            }
        }
        return new InputUpdate(text, position, position, isChanged);
    }

    /**
     * Only an edit with before 0 and count 1, such as one typed character, runs the suggestion
     * path. Any other edit runs the recheck path, with the cursor taken as start plus count.
     */
    public final void onTextChanged(@NonNull SpannableStringBuilder builder, int before, int start, int count) {
        // A single character was typed: complete the mention or detach its span
        if (before == 0 && count == 1) {
            // The cursor sits just after the typed character.
            int position = start + 1;
            String input = builder.toString();

            String contactName = extractMentionQuery(position, input);

            if (contactName == null) {
                getViewState().showMentionedUsers(Collections.emptyList());
                return;
            }

            // This is the index of the '@', since the query ends at position and directly follows
            // the '@'. Example: "hi @jo" typed up to position 6 gives query "jo" and index 3.
            int index = position - contactName.length() - 1;
            String currentName = contactName.toLowerCase(Locale.ROOT);

            List<UiChatContact> filteredContacts = (List<UiChatContact>) contacts
                    .stream()
                    .filter(new ChatDataFilter(2))
                    .filter(new ChatFilterPredicate(currentName, 0))
                    .collect(Collectors.toList());

            Span span = getMentionSpans(builder).stream()
                    .filter(new SpanIndexPredicate(index))
                    .findFirst()
                    .orElse(null);

            boolean spanReplaced = false;

            // Completes only when exactly one contact is left and its name or email equals the
            // query, ignoring case. The mention text uses the name even when the email matched.
            // Example: typing "@ann" with one remaining contact named Ann yields the mention
            // "@Ann".
            if (filteredContacts.size() == 1) {
                String name = filteredContacts.get(0).getName();
                if (name == null) {
                    name = "";
                }
                String email = filteredContacts.get(0).getEmail();

                if (name.toLowerCase(Locale.ROOT).equals(currentName) ||
                        (email != null && email.toLowerCase(Locale.ROOT).equals(currentName))
                ) {
                    // Without a span, lastIndexOf from position finds the same '@' that
                    // extractMentionQuery used. The replaced range then runs from the '@' to the
                    // cursor.
                    int newTextStart = span != null ? span.getStart() : input.lastIndexOf('@', position);
                    int newEnd = span != null ? span.getEnd() : position;

                    Pair<SpannableStringBuilder, Integer> newText = replaceMention(builder, name,
                            newTextStart, newEnd);
                    ((IChatMentionsView)getViewState()).setInputText(newText.first, newText.second, newText.second);

                    spanReplaced = true;
                }
            }

            // Typing inside an existing mention, or right at its end, detaches its span when no
            // completion happened. The characters remain as plain text and the cursor stays where
            // it is.
            if (!spanReplaced && span != null && position <= span.getEnd()) {
                SpannableStringBuilder builder1 = new SpannableStringBuilder(builder);
                builder1.removeSpan(span.getWhat());
                ((IChatMentionsView)getViewState()).setInputText(builder1, position, position);
            }
            // The contacts whose names start with the typed query are offered until one is completed.
            getViewState().showMentionedUsers(spanReplaced ? Collections.emptyList() : filteredContacts);
            return;
        }

        // Clamped so the cursor handed to computeInputUpdate never lies past the text.
        int position = start + count;
        if (position > builder.length()) {
            position = builder.length();
        }

        InputUpdate newText = computeInputUpdate(position, builder);

        if (newText.changed) {
            // Only an edited result is pushed to the view. When it is longer than the
            // max_messages_to_send_length integer resource, it is cut to that many characters as a
            // String, which carries no spans, and both selection ends are clamped to that length.
            int maxLength = context.getResources().getInteger(R.integer.max_messages_to_send_length);
            IChatMentionsView viewState = getViewState();

            if (newText.text != null && newText.text.length() > maxLength) {
                viewState.setInputText(newText.text.toString().substring(0, maxLength), Math.min(newText.selectionStart, maxLength), Math.min(newText.selectionEnd, maxLength));
            } else {
                viewState.setInputText(newText.text, newText.selectionStart, newText.selectionEnd);
            }
        }
    }

    @Nullable
    public static String extractMentionQuery(int position, @NonNull String text) {
        int index = text.lastIndexOf('@', position);
        String contact;

        // An '@' at index 0 skips the preceding-character check only when position lies past it.
        // At position 0, the index < 1 test returns null, as it also does for a missing '@' (index
        // -1).
        if (position <= index || index != 0) {
            if (index < 1) {
                return null;
            } else if (text.charAt(index - 1) != ' ' && text.charAt(index - 1) != '\n') {
                return null;
            }
        }

        // When position equals index, the min gives substring an empty range rather than a start
        // past its end.
        contact = text.substring(
                Math.min(index + 1, position),
                position
        );

        if (contact.startsWith(TextUtil.SPACE)) {
            return null;
        }

        return contact;
    }

    /**
     * Rechecks a whole message passed in from outside the typing path. With position 0, the
     * backward search in computeInputUpdate reaches only an '@' at index 0. The returned selection
     * is not used.
     */
    public final void onMessageChanged(@Nullable Editable text) {
        if (text != null) {
            InputUpdate newText = computeInputUpdate(0, text);
            getViewState().setMessageToSend(newText.text, false);
        }
    }

    /**
     * initialize reads context, which only injection sets, and runs on the first get rather than
     * at construction. It wraps the application context in the application's theme, so attributes
     * resolve against that theme.
     */
    public final LazyInitializer<Resources.Theme> themeLazy = new LazyInitializer<>() {
        @Override
        protected Resources.Theme initialize() {
            Context themeWrapper = new ContextThemeWrapper(context, context.getApplicationInfo().theme);
            return themeWrapper.getTheme();
        }
    };

    /**
     * On first get, resolves highlightColor from the theme with references followed and caches the
     * resulting data. A ConcurrentException from the theme lookup reaches replaceMention, which
     * then adds no span.
     */
    public final LazyInitializer<Integer> themeColorLazy = new LazyInitializer<>() {
        @Override
        protected Integer initialize() throws ConcurrentException {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = themeLazy.get();
            theme.resolveAttribute(net.evvotec.sipdata.R.attr.highlightColor, typedValue, true);
            return typedValue.data;
        }
    };
}
