/*
 * Contract for a messaging interactor whose lifecycle callers drive and query, with one listener
 * slot that reports messaging errors without detail.
 */
package net.evvotec.sip.domain.interactors.messaging;

import androidx.annotation.NonNull;

public interface IServiceMessagingInteractor {

    interface IMessagingErrorListener {
        void onMessagingError();
    }

    void start();

    void stop();

    void pause();

    void resume();

    boolean isRunning();

    void setMessagingErrorListener(@NonNull IMessagingErrorListener messagingErrorListener);

}
