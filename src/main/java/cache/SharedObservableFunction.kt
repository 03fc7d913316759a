/*
 * Builds one shared stream for a cache and key. The mapper's observable for the key gets a dispose
 * action tied to the cache and key. The publish and refcount wrappers then let all concurrent
 * subscribers share one upstream subscription, which starts with the first subscriber and ends
 * when the last one leaves.
 */
package cache

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublish
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import net.evvotec.sip.utils.cache.ICache
import java.util.function.BiFunction
import java.util.function.Function

class SharedObservableFunction(val mapper : Function<String, Observable<Any>>, val mode: Int): BiFunction<ICache, String, Observable<Any>> {
    override fun apply(t1: ICache, t2: String): Observable<Any> {
        // Mode 0 gives the callables kinds 0 and 1, and any other mode gives kinds 2 and 3. Apart
        // from that, the two branches are identical.
        return when(mode) {
            0 -> {
                val observable = mapper.apply(t2)
                val each = ObservableDoOnLifecycle(observable, Functions.emptyConsumer(), AvatarPlaceholderCallable(t1, t2, 0))
                    .l(AvatarPlaceholderCallable(t1, t2, 1))
                ObservableRefCount(ObservablePublish(each))
            }
            else -> {
                val observable = mapper.apply(t2)
                val each = ObservableDoOnLifecycle(observable, Functions.emptyConsumer(), AvatarPlaceholderCallable(t1, t2, 2))
                    .l(AvatarPlaceholderCallable(t1, t2, 3))
                ObservableRefCount(ObservablePublish(each))
            }
        }
    }

}
