/*
 * Empty final class in the service package, marked with Dagger's DaggerGenerated annotation and
 * declaring no members.
 */
package net.evvotec.sip.ui.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MessagingService_MembersInjector {
}
