/*
 * Dagger factory for ContentRequestProcessorProvider, which needs no dependencies, so create()
 * hands every caller the same shared factory instance.
 */
package net.evvotec.sip.domain.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentRequestProcessorProvider_Factory implements Factory<ContentRequestProcessorProvider> {

    @Override
    public ContentRequestProcessorProvider get() {
        // get() still builds a new processor provider on each call; only the factory itself is
        // shared.
        return new ContentRequestProcessorProvider();
    }

    public static ContentRequestProcessorProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder, and so builds INSTANCE, once and thread-safely on first
     * access, such as the first create() call.
     */
    public static final class InstanceHolder {
        public static final ContentRequestProcessorProvider_Factory INSTANCE = new ContentRequestProcessorProvider_Factory();
    }
}
