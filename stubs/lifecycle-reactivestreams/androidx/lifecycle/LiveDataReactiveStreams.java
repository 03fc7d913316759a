// Stand-in for androidx.lifecycle:lifecycle-reactivestreams, which no registry here serves: only fromPublisher,
// the member the app calls. The LiveData holds one subscription to the publisher while it has active observers,
// and posts every item it receives.
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Wraps a publisher as LiveData that subscribes while observed, posts each item and cancels when
 * inactive.
 */
public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<Subscription> subscription = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            publisher.subscribe(new Subscriber<T>() {
                @Override
                public void onSubscribe(Subscription s) {
                    if (subscription.compareAndSet(null, s)) {
                        s.request(Long.MAX_VALUE);
                    } else {
                        s.cancel();
                    }
                }

                @Override
                public void onNext(T item) {
                    postValue(item);
                }

                @Override
                public void onError(Throwable error) {
                    subscription.set(null);
                    // This stub throws on whatever thread delivers the error, while AndroidX
                    // rethrows it on the main thread.
                    throw new IllegalStateException("The publisher of a LiveData failed", error);
                }

                @Override
                public void onComplete() {
                    subscription.set(null);
                }
            });
        }

        @Override
        protected void onInactive() {
            Subscription s = subscription.getAndSet(null);
            if (s != null) {
                s.cancel();
            }
        }
    }
}
