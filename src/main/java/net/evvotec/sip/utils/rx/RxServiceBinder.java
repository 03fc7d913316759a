/*
 * Binds to an Android service and publishes the service object through a BehaviorSubject, so each
 * subscriber gets the current service once connected. connect starts the binding on first use and
 * returns a new subscription on each call; the inner connection pushes the service on connect and
 * completes the subject on disconnect.
 */
package net.evvotec.sip.utils.rx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class RxServiceBinder<T> {
    public interface ServiceBinder<T> extends IBinder {
        T getService();
    }

    public class ServiceConnectionImpl implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                ServiceBinder<T> binder = (ServiceBinder<T>) service;
                // Late subscribers get this same instance replayed by the BehaviorSubject.
                stateSubject.onNext(binder.getService());
            } catch (ClassCastException cce) {
                throw new ClassCastException("IBinder must implement ServiceBinder<T>");
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // After completion, new subscribers receive only onCompleted, and since connection
            // stays set, connect does not bind again.
            stateSubject.onCompleted();
        }
    }

    public final Class serviceClass;
    public final Context context;
    public ServiceConnection connection;

    public final BehaviorSubject<T> stateSubject = BehaviorSubject.create();

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.Service.INSTANCE, null);

    public RxServiceBinder(Context context, Class serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public final Subscription connect() {
        // Binds only once, when nobody has subscribed and no connection exists; BIND_AUTO_CREATE
        // creates the service if it is not running.
        if (!stateSubject.hasObservers() && connection == null) {
            connection = new ServiceConnectionImpl();
            context.bindService(new Intent(context, serviceClass), connection, 0 | Context.BIND_AUTO_CREATE);
        }
        return stateSubject.subscribe(new DefaultObserver<T>(logger));
    }
}
