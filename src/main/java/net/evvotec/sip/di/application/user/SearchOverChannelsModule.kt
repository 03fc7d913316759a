/*
 * Declares a module with no bindings, so including it adds nothing to the graph.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
class SearchOverChannelsModule
