/*
 * Empty Dagger module class; the download-progress factory receives an instance of it.
 */
package net.evvotec.sip.di.application.user.cas

import dagger.Module

@Module
class CasModule
