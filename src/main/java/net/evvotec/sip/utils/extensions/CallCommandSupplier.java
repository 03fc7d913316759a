/*
 * RxJava 3 Supplier whose kind picks what get() builds. Kind 0 wraps an RxJava 1 Observable in an
 * RxJava 3 Observable through RxBridgeSubscriber. Kind 1 wraps an RxJava 1 Single through
 * SingleBridgeSubscriber. Any other kind gates a call command behind connection checks.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.utils.ui.CallCommandDefiner;

import rx.Observable;
import rx.Single;

public final class CallCommandSupplier implements Supplier {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CallCommandSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                Observable observable = (Observable) this.receiver;
                String str = (String) this.argument;
                // Both bridges receive the string argument alongside the source. Each get() builds
                // a new, cold wrapper.
                return new ObservableCreate(new RxBridgeSubscriber(observable, str));
            case 1:
                Single single = (Single) this.receiver;
                String str2 = (String) this.argument;
                return io.reactivex.rxjava3.core.Single.create(new SingleBridgeSubscriber(single, str2));
            default:
                CallCommandDefiner callCommandDefiner = (CallCommandDefiner) this.receiver;
                // Checks run in this order. With no network, the result is NoConnection even if
                // the registration state is also 0. A registration state of 0 yields
                // NotRegistered. Any non-zero state invokes the supplied Function0 for the real
                // command Single.
                return !callCommandDefiner.networkRepository.isConnected() ? io.reactivex.rxjava3.core.Single.just(CallCommandDefiner.Command.ShowError.NoConnection.INSTANCE) : callCommandDefiner.connectionStateService.getRegistrationState() == 0 ? io.reactivex.rxjava3.core.Single.just(CallCommandDefiner.Command.ShowError.NotRegistered.INSTANCE) : (io.reactivex.rxjava3.core.Single) ((Function0) this.argument).invoke();
        }
    }
}
