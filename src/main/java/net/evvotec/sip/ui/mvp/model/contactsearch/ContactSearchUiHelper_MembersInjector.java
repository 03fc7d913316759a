/*
 * Member injection for ContactSearchUiHelper does nothing; its chatFeaturesHelper field is set
 * only inside ContactSearchUiHelper_Factory.get(), not here.
 */
package net.evvotec.sip.ui.mvp.model.contactsearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ContactSearchUiHelper_MembersInjector implements MembersInjector<ContactSearchUiHelper> {
    @Override
    public final void injectMembers(ContactSearchUiHelper instance) {
        // Nothing to inject.
    }
}
