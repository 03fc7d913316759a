/*
 * Dagger module with no provider methods, fields or constructor logic of its own.
 */
package net.evvotec.sip.di.application;

import dagger.Module;

@Module
public class DeveloperSettingsModule {
}
