/*
 * Handles a chunk-loading emission for ChatPresenter: accept() ignores the emitted value and uses
 * the boundary and flags captured at construction, logging the boundary, storing it as the
 * presenter's currentChunkBoundary and then sending a LoadingProgress to the IChatView.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.model.messaging.ChunkBoundary;
import net.evvotec.sip.ui.mvp.model.chat.LoadingProgress;
import net.evvotec.sip.ui.mvp.views.IChatView;

public final class ChunkLoadingConsumer implements Consumer {
    public final ChatPresenter presenter;
    public final boolean silent;
    public final ChunkBoundary chunkBoundary;
    public final boolean loadNext;

    public ChunkLoadingConsumer(ChatPresenter chatPresenter, ChunkBoundary chunkBoundary, boolean silent, boolean loadNext) {
        this.presenter = chatPresenter;
        this.silent = silent;
        this.chunkBoundary = chunkBoundary;
        this.loadNext = loadNext;
    }

    @Override
    public final void accept(Object obj) {
        ChatPresenter chatPresenter = this.presenter;
        boolean z = this.silent;
        ChunkBoundary chunkBoundary = this.chunkBoundary;
        boolean z2 = this.loadNext;
        chatPresenter.getLogger().d("[chunkBoundary:" + chunkBoundary + "]", null);
        chatPresenter.currentChunkBoundary = chunkBoundary;
        ((IChatView) chatPresenter.getViewState()).updateLoadingProgress(new LoadingProgress(true ^ z, Boolean.valueOf(z2), chunkBoundary));
    }
}
