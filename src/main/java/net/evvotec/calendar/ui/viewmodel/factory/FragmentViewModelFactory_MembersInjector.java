/*
 * Dagger MembersInjector for FragmentViewModelFactory whose injectMembers body is empty, so
 * calling it sets nothing on the instance.
 */
package net.evvotec.calendar.ui.viewmodel.factory;

import dagger.MembersInjector;

public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
    @Override
    public void injectMembers(FragmentViewModelFactory fragmentViewModelFactory) {
    }
}
