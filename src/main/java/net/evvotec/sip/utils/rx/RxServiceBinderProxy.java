/*
 * Shares one binding to CasGatewayService among RxJava subscribers. Connection is both the
 * ServiceConnection handed to bindService and the SingleOnSubscribe feeding a Single: subscribers
 * arriving before the service connects are parked as emitters, then served when it connects or
 * failed when it disconnects. ServiceBindConsumer and ServiceUnbindAction, locking on this proxy,
 * track subscribers in bindCount so the service is bound for the first and unbound after the last.
 */
package net.evvotec.sip.utils.rx;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;

import net.evvotec.sip.data.datasource.rest.gateways.cas.impl.CasGatewayService;
import net.evvotec.sip.data.model.messaging.exceptions.ServiceDisconnectedException;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class RxServiceBinderProxy<T> {

    /**
     * Binder the service must hand back on binding; onServiceConnected casts the IBinder to this
     * type to reach the service object.
     */
    public interface ServiceBinder<T> extends IBinder {
        CasGatewayService getService();
    }

    public final Context context;
    public final Connection<T> serviceSource = new Connection<>();
    public final Class serviceClass;

    // Number of active subscribers holding the service binding
    public int bindCount = 0;

    public RxServiceBinderProxy(Context context) {
        this.context = context;
        serviceClass = CasGatewayService.class;
    }

    public static class Connection<T> implements ServiceConnection, SingleOnSubscribe<T> {

        public final Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.Utils.INSTANCE, AppFeature.Common.INSTANCE);
        /**
         * Emitters waiting for the service, guarded by this Connection's monitor, which subscribe
         * and both connection callbacks hold.
         */
        public final ArrayList<SingleEmitter> pendingEmitters;
        /**
         * Set only by onServiceConnected and cleared by onServiceDisconnected; subscribe serves it
         * directly when it is set.
         */
        public Object service;

        public Connection() {
            pendingEmitters = new ArrayList<>();
        }

        @Override
        public final synchronized void subscribe(SingleEmitter emitter) {
            logger.logMessage("[Connection.subscribe]");
            Object service = this.service;
            if (service == null) {
                // Wait until the service gets connected
                pendingEmitters.add(emitter);
            } else {
                emitter.onSuccess(service);
            }
        }

        @Override
        public final synchronized void onServiceConnected(ComponentName className, IBinder serviceBinder) {
            try {
                // A binder that is not a ServiceBinder fails this cast and is rethrown with a
                // message naming the required interface.
                service = ((ServiceBinder) serviceBinder).getService();
                // Emitters disposed while waiting are skipped, and the list is cleared afterwards
                // so each emitter gets at most one result.
                for (SingleEmitter emitter: pendingEmitters) {
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(service);
                    }
                }
                pendingEmitters.clear();
            } catch (ClassCastException ex) {
                throw new ClassCastException("IBinder must implement ServiceBinder<T>");
            }
        }

        @Override
        public final synchronized void onServiceDisconnected(ComponentName name) {
            this.service = null;
            // Only emitters still waiting get ServiceDisconnectedException; subscribers already
            // served keep the service reference they were given.
            for (SingleEmitter emitter: pendingEmitters) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new ServiceDisconnectedException("CasGatewayService disconnected"));
                }
            }
            pendingEmitters.clear();
        }
    }
}
