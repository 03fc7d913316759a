/*
 * Runs when a subscriber subscribes and raises the shared bind count on the proxy, starting and
 * binding CasGatewayService for the first subscriber.
 */
package net.evvotec.sip.utils.rx;

import android.content.Intent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ServiceBindConsumer implements Consumer {

    public final RxServiceBinderProxy proxy;

    public ServiceBindConsumer(RxServiceBinderProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        synchronized (this.proxy) {
            int bindCount = proxy.bindCount;
            if (bindCount == 0) {
                // First subscriber: start and bind the service
                proxy.context.startService(new Intent(proxy.context, proxy.serviceClass));
                // Flag 1 is Context.BIND_AUTO_CREATE; the count rises only when bindService
                // returns true, so after a failed bind it stays 0 and the next subscriber tries
                // again.
                if (proxy.context.bindService(new Intent(proxy.context, proxy.serviceClass), proxy.serviceSource, 1)) {
                    proxy.bindCount++;
                }
            } else {
                proxy.bindCount = bindCount + 1;
            }
        }
    }
}
