/*
 * Stores an integer emitted by an Rx success callback in global storage, so one class serves
 * RxJava 3 as a Consumer and RxJava 1 as an Action1; kind picks the storage setter.
 */
package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;

import rx.functions.Action1;

/**
 * The two interfaces map kind differently: accept sends kind 2 to setPriority, while call sends
 * kind 0 there. Every other kind goes to setVoicemailUsedPercent.
 */
public final class GlobalStorageConsumer implements Action1, Consumer {
    public final int kind;
    public final IGlobalStorage storage;

    public GlobalStorageConsumer(IGlobalStorage iGlobalStorage, int kind) {
        this.kind = kind;
        this.storage = iGlobalStorage;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        // The value must be a non-null Integer: null fails on unboxing and any other type fails
        // the cast.
        int intValue = (Integer) obj;
        switch (kind) {
            case 2:
                storage.setPriority(intValue);
                return;
            default:
                storage.setVoicemailUsedPercent(intValue);
                return;
        }
    }

    @Override
    public final void call(Object obj) {
        int kind = this.kind;
        // ContactsPagerInteractor passes kind 0 for the unread count and kind 1 for the usage
        // percent through this RxJava 1 path.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                storage.setPriority(intValue);
                return;
            default:
                storage.setVoicemailUsedPercent(intValue);
                return;
        }
    }
}
