/*
 * Supplier that, on each get, picks one of three calling flows and wraps it in a SingleDefer, so
 * the chosen work runs only when the returned Single is subscribed. The default-flow flag is
 * checked first. Otherwise a number matching "911" under PhoneUtils.isSameNumber gets a direct
 * call command, and any other number goes through DefinerSupplier with a DeferredCallInvoker.
 */
package net.evvotec.sip.utils.ui;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;

import net.evvotec.sip.ui.ICallingFeatureProvider;
import net.evvotec.sip.ui.fragments.main.FeatureDefaultsSupplier;
import net.evvotec.sip.utils.extensions.DefinerSupplier;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class CallStartSupplier implements Supplier {
    public final CallCommandDefiner definer;
    public final ICallingFeatureProvider featureProvider;
    public final String number;
    public final boolean useDefaultFlow;

    public CallStartSupplier(boolean useDefaultFlow, CallCommandDefiner callCommandDefiner, String number, ICallingFeatureProvider iCallingFeatureProvider) {
        this.useDefaultFlow = useDefaultFlow;
        this.definer = callCommandDefiner;
        this.number = number;
        this.featureProvider = iCallingFeatureProvider;
    }

    @Override
    public final Object get() {
        SingleDefer singleDefer;
        if (useDefaultFlow) {
            singleDefer = new SingleDefer(new DefinerSupplier(2, this.definer, new FeatureDefaultsSupplier(9)));
        } else if (PhoneUtils.isSameNumber(this.number, "911")) {
            // This branch builds the call command directly, without the DefinerSupplier wrapper
            // used by the other two branches.
            singleDefer = new SingleDefer(new CallCommandSupplier(this.featureProvider, this.definer, this.number));
        } else {
            singleDefer = new SingleDefer(new DefinerSupplier(2, this.definer, new DeferredCallInvoker(this.featureProvider, this.number, this.definer)));
        }
        return singleDefer;
    }
}
