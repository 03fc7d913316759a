/*
 * Dagger factory that builds a MeetingIntentParser, which needs no dependencies. create returns
 * one shared factory, while get and newInstance each construct a new parser.
 */
package net.evvotec.anymeeting.common.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingIntentParser_Factory implements Factory<MeetingIntentParser> {
  @Override
  public MeetingIntentParser get() {
    return newInstance();
  }

  public static MeetingIntentParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeetingIntentParser newInstance() {
    return new MeetingIntentParser();
  }

  /**
   * The holder class makes the single factory instance when create first touches it, using class
   * initialization for lazy, one-time setup.
   */
  public static final class InstanceHolder {
    static final MeetingIntentParser_Factory INSTANCE = new MeetingIntentParser_Factory();

    private InstanceHolder() {
    }
  }
}
