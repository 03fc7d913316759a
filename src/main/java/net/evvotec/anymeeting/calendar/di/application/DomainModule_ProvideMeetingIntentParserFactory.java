/*
 * Dagger factory for MeetingIntentParser. The component does not cache it, so each view model
 * factory injection receives its own parser.
 */
package net.evvotec.anymeeting.calendar.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.common.ui.MeetingIntentParser;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DomainModule_ProvideMeetingIntentParserFactory implements Factory<MeetingIntentParser> {
  public final DomainModule module;

  public DomainModule_ProvideMeetingIntentParserFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public MeetingIntentParser get() {
    // Creates a new instance on every call.
    return new MeetingIntentParser();
  }
}
