/*
 * Supplies SearchOverChannelsSections objects: create() always returns the one
 * InstanceHolder.INSTANCE, which the JVM builds on first use of the holder class, while each get()
 * constructs a new SearchOverChannelsSections with no arguments.
 */
package net.evvotec.sip.ui.mvp.model.chat.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchOverChannelsSections_Factory implements Factory<SearchOverChannelsSections> {
    public static final class InstanceHolder {
        public static final SearchOverChannelsSections_Factory INSTANCE = new SearchOverChannelsSections_Factory();
    }

    public static SearchOverChannelsSections_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final SearchOverChannelsSections get() {
        return new SearchOverChannelsSections();
    }
}
