/*
 * Fetches contact photos by numeric id with an Android Context, or by string key, as RxJava
 * singles.
 */
package net.evvotec.sip.domain.repository.contacts;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

public interface IContactPhotoRepository {
    /**
     * Returned as RxJava's subscribeOn operator, so subscription happens on a scheduler the
     * implementation picks.
     */
    SingleSubscribeOn loadContactPhoto(Context context, long contactId);

    Single getContactPhoto(String contactKey);
}
