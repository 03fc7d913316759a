/*
 * Declares an empty module class that the DomainModule factories take as an argument.
 */
package net.evvotec.anymeeting.join.di.application

import dagger.Module

@Module
class DomainModule
