/*
 * Wraps one delegate object and exposes it through several functional interfaces at once: RxJava 1
 * Func1, Action1 and Func2, and an RxJava 3 Consumer. The type field picks how the delegate is
 * cast and which method runs, so the delegate's class must match the branch its type selects, or
 * the first call throws ClassCastException. Func1 returns the delegate's result cast to the
 * expected type, Action1 discards the result, Func2 maps two inputs to a CompanySmsChatUi, and
 * Consumer forwards attachments to a chat view regardless of type.
 */
package net.evvotec.sip.ui.mvp.presenters;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.interactors.messaging.MessageFunctions;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.ui.mvp.model.chat.Attachment;
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsChatUi;
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi;
import net.evvotec.sip.ui.mvp.views.IChatTitleView;
import net.evvotec.sip.ui.mvp.views.IChatView;

import rx.Notification;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public final class FunctionDispatcher implements Action1, Func1, Func2, Consumer {

    // Selects which delegate type is invoked and how its result is cast.
    public final int type;
    /**
     * Held as Object because its class depends on type: function wrappers, a presenter, a mapper
     * or a view.
     */
    public final Object delegate;

    public FunctionDispatcher(Object obj, int type) {
        this.type = type;
        this.delegate = obj;
    }

    /**
     * Type 4 yields a ChatWithContact, 18 a Single, 20 a Boolean, 27 a CompanySmsGroupUi, and the
     * rest a List. Types 15 and 20 expect a MessageFunctions delegate and 4 a
     * PresenterLambdaAdapter; every other value, including unlisted ones, expects a
     * CompanySmsRecentFunction.
     */
    @Override // rx.functions.Func1
    public Object c_4(Object obj) {
        switch (this.type) {
            case 4:
                return (ChatWithContact) ((PresenterLambdaAdapter) this.delegate).invoke(obj);
            case 11:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 12:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 15:
                return (List) ((MessageFunctions) this.delegate).invoke(obj);
            case 16:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 17:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 18:
                return (Single) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 19:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 20:
                return (Boolean) ((MessageFunctions) this.delegate).invoke(obj);
            case 21:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 23:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 26:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 27:
                return (CompanySmsGroupUi) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            case 28:
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
            default:
                // A cast succeeds on null, so a delegate returning null passes null on to the
                // caller.
                return (List) ((CompanySmsRecentFunction) this.delegate).invoke(obj);
        }
    }

    /**
     * Ignores type; the delegate must implement IChatView, and each value received must be an
     * Attachment.
     */
    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        ((IChatView) this.delegate).updateChatAttachment((Attachment) obj);
    }

    /**
     * Types 0, 1, 2, 3, 5, 6, 7, 10, 22 and any other value call the delegate's invoke and drop
     * its result. Type 9 sets the chat subtitle from a String, and 13 resubscribes chat
     * interactions on a CompanySmsRecentPresenter.
     */
    @Override // rx.functions.Action1
    public void c(Object obj) {
        switch (this.type) {
            case 0:
                ((MessageFunctions) this.delegate).invoke(obj);
                return;
            case 1:
                ((PresenterLambdaAdapter) this.delegate).invoke(obj);
                return;
            case 2:
                ((NullableFunction1Wrapper) this.delegate).invoke(obj);
                return;
            case 3:
                ((NullableFunction1Wrapper) this.delegate).invoke(obj);
                return;
            case 5:
                ((ChannelPropertiesResultHandler) this.delegate).invoke(obj);
                return;
            case 6:
                ((ChannelPropertiesResultHandler) this.delegate).invoke(obj);
                return;
            case 7:
                ((ChannelPropertiesResultHandler) this.delegate).invoke(obj);
                return;
            case 9:
                ((IChatTitleView) this.delegate).updateChatSubtitle((String) obj);
                return;
            case 10:
                ((CompanySmsRecentFunction) this.delegate).invoke(obj);
                return;
            case 13:
                // The Notification's kind is not checked, so every notification received triggers
                // subscribeChatInteractions().
                Notification notification = (Notification) obj;
                ((CompanySmsRecentPresenter) this.delegate).subscribeChatInteractions();
                return;
            case 22:
                ((CompanySmsRecentFunction) this.delegate).invoke(obj);
                return;
            default:
                ((CompanySmsRecentFunction) this.delegate).invoke(obj);
                return;
        }
    }

    /**
     * Both branches call the same mapper, so every type maps the pair of inputs to a
     * CompanySmsChatUi.
     */
    @Override // rx.functions.Func2
    public Object m(Object obj, Object obj2) {
        switch (this.type) {
            case 14:
                return (CompanySmsChatUi) ((CompanySmsChatUiMapper) this.delegate).invoke(obj, obj2);
            default:
                return (CompanySmsChatUi) ((CompanySmsChatUiMapper) this.delegate).invoke(obj, obj2);
        }
    }
}
