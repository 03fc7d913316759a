/*
 * An empty Dagger module class, passed as the module argument to
 * SocketModule_ProvideOkHttpClientFactory.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.Module

@Module
public class SocketModule {
}
