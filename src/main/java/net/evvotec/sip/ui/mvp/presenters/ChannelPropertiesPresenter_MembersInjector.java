/*
 * Member injection for ChannelPropertiesPresenter has no body, so calling injectMembers leaves the
 * given instance exactly as it was.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ChannelPropertiesPresenter_MembersInjector implements MembersInjector<ChannelPropertiesPresenter> {
    @Override
    public final void injectMembers(ChannelPropertiesPresenter instance) {
        // Nothing to inject.
    }
}
