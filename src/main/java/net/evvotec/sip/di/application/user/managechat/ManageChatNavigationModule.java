/*
 * Declares an empty navigation module with no fields or provider methods.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.Module;

@Module
public class ManageChatNavigationModule {
}
