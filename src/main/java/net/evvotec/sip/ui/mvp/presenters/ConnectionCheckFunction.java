/*
 * Maps a connectivity flag to the Single that loads one history chunk. When connected, it builds a
 * chain on the captured source with the background scheduler and a ChunkItemsMapper step. It adds
 * ChatSuccessConsumer variant 10 on success, ChunkLoadingConsumer with the boundary and both flags
 * on subscription, and delivery on the Android main thread. When not connected it returns a Single
 * that fails with NotConnectedException, so offline is reported through the error path instead of
 * a value.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import net.evvotec.sip.domain.model.messaging.ChunkBoundary;
import net.evvotec.sip.utils.rx.Rx3Schedulers;

public final class ConnectionCheckFunction implements Function {

    public final ChatPresenter presenter;
    public final io.reactivex.rxjava3.core.Single source;
    public final ChunkBoundary boundary;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public ConnectionCheckFunction(
        ChatPresenter presenter,
        io.reactivex.rxjava3.core.Single single,
        ChunkBoundary chunkBoundary,
        boolean primaryFlag,
        boolean secondaryFlag) {
        this.presenter = presenter;
        this.source = single;
        this.boundary = chunkBoundary;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object t) {
        Boolean isConnected = (Boolean) t;
        final ChatPresenter chatPresenter = this.presenter;
        if (isConnected.booleanValue()) {
            Scheduler scheduler = Rx3Schedulers.background();
            // Building the chain does no work; the source runs only when the returned Single is
            // subscribed.
            SingleMap map = this.source.o(scheduler).k(new ChunkItemsMapper(chatPresenter, 1));
            ChatSuccessConsumer successConsumer = new ChatSuccessConsumer(chatPresenter, 10);
            SingleDoOnSuccess success = new SingleDoOnSuccess<>(map, successConsumer);
            ChunkLoadingConsumer loadingConsumer =
                new ChunkLoadingConsumer(chatPresenter, this.boundary, this.primaryFlag, this.secondaryFlag);
            // The subscribe hook wraps the success stage, so ChunkLoadingConsumer runs as soon as
            // the chain is subscribed, before any item arrives. observeOn comes last, so
            // everything after it downstream runs on the main thread.
            return new SingleDoOnSubscribe<>(success, loadingConsumer).observeOn(AndroidSchedulers.mainThread());
        }
        return Single.error(new ChatPresenter.NotConnectedException("not connected"));
    }
}
