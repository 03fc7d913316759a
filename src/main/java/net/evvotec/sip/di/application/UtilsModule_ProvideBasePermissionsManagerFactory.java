/*
 * Dagger factory class declared for the BasePermissionsManager binding. Unlike its sibling
 * factories, it takes no module or providers when it is constructed.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sipdata.utils.BasePermissionsManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideBasePermissionsManagerFactory implements Factory<BasePermissionsManager> {
    @Override
    public final BasePermissionsManager get() {
        throw null;
    }
}
