/*
 * Counterpart of ServiceBindConsumer: under the proxy's lock it lowers the bind count by one and
 * unbinds the service when the count reaches zero.
 */
package net.evvotec.sip.utils.rx;

import io.reactivex.rxjava3.functions.Action;

public final class ServiceUnbindAction implements Action {

    public final RxServiceBinderProxy proxy;

    public ServiceUnbindAction(RxServiceBinderProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        synchronized (this.proxy) {
            int bindCount = this.proxy.bindCount;
            // A count already at 0 is left alone, so extra calls never make it negative; for
            // example 2 becomes 1 with the binding kept, then 1 becomes 0 and unbindService runs.
            if (bindCount > 0) {
                RxServiceBinderProxy rxServiceBinderProxy = this.proxy;
                int remaining = bindCount - 1;
                rxServiceBinderProxy.bindCount = remaining;
                // Last subscriber gone: release the binding
                if (remaining == 0) {
                    this.proxy.context.unbindService(this.proxy.serviceSource);
                }
            }
        }
    }
}
