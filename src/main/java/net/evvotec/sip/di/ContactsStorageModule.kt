/*
 * Dependency module with no bindings of its own, declared as an interface.
 */
package net.evvotec.sip.di

import dagger.Module

@Module
interface ContactsStorageModule {}
