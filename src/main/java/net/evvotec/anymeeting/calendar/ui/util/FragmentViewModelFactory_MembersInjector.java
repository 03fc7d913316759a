/*
 * Fills the seven dependency fields of a FragmentViewModelFactory from Dagger providers. The
 * constructor stores one provider per dependency. injectMembers pulls one value from each provider
 * and hands it to the matching static setter, which writes it straight into the target's field.
 * The static setters can also be called on their own to set a single field without going through
 * any provider. The stored providers are the only state kept between calls.
 */
package net.evvotec.anymeeting.calendar.ui.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.IScheduleInteractor;
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper;
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper;
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper;
import net.evvotec.anymeeting.common.ui.MeetingIntentParser;
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper;

/**
 * Dagger members-injector of FragmentViewModelFactory: sets each injected field from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
  /**
   * Each provider is read only inside injectMembers, once per call, and the fields pair one to one
   * with the constructor parameters.
   */
  public final Provider<IProfileInteractor> profileInteractorProvider;
  public final Provider<IScheduleInteractor> scheduleInteractorProvider;
  public final Provider<CalendarDataMapper> calendarDataMapperProvider;
  public final Provider<UiCalendarDataMapper> uiCalendarDataMapperProvider;
  public final Provider<StartMeetingDataMapper> startMeetingDataMapperProvider;
  public final Provider<MeetingIntentParser> intentParserProvider;
  public final Provider<DateMapper> dateMapperProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public FragmentViewModelFactory_MembersInjector(Provider<IProfileInteractor> profileInteractorProvider, Provider<IScheduleInteractor> scheduleInteractorProvider, Provider<CalendarDataMapper> calendarDataMapperProvider, Provider<UiCalendarDataMapper> uiCalendarDataMapperProvider, Provider<StartMeetingDataMapper> startMeetingDataMapperProvider, Provider<MeetingIntentParser> intentParserProvider, Provider<DateMapper> dateMapperProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.scheduleInteractorProvider = scheduleInteractorProvider;
    this.calendarDataMapperProvider = calendarDataMapperProvider;
    this.uiCalendarDataMapperProvider = uiCalendarDataMapperProvider;
    this.startMeetingDataMapperProvider = startMeetingDataMapperProvider;
    this.intentParserProvider = intentParserProvider;
    this.dateMapperProvider = dateMapperProvider;
  }

  @Override
  public void injectMembers(FragmentViewModelFactory instance) {
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectScheduleInteractor(instance, scheduleInteractorProvider.get());
    injectCalendarDataMapper(instance, calendarDataMapperProvider.get());
    injectUiCalendarDataMapper(instance, uiCalendarDataMapperProvider.get());
    injectStartMeetingDataMapper(instance, startMeetingDataMapperProvider.get());
    injectIntentParser(instance, intentParserProvider.get());
    injectDateMapper(instance, dateMapperProvider.get());
  }

  /**
   * A plain field write with no null check; the six setters below follow the same pattern, each
   * touching only its own field.
   */
  public static void injectProfileInteractor(FragmentViewModelFactory instance, IProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectScheduleInteractor(FragmentViewModelFactory instance, IScheduleInteractor scheduleInteractor) {
    instance.scheduleInteractor = scheduleInteractor;
  }

  public static void injectCalendarDataMapper(FragmentViewModelFactory instance, CalendarDataMapper calendarDataMapper) {
    instance.calendarDataMapper = calendarDataMapper;
  }

  public static void injectUiCalendarDataMapper(FragmentViewModelFactory instance, UiCalendarDataMapper uiCalendarDataMapper) {
    instance.uiCalendarDataMapper = uiCalendarDataMapper;
  }

  public static void injectStartMeetingDataMapper(FragmentViewModelFactory instance, StartMeetingDataMapper startMeetingDataMapper) {
    instance.startMeetingDataMapper = startMeetingDataMapper;
  }

  public static void injectIntentParser(FragmentViewModelFactory instance, MeetingIntentParser intentParser) {
    instance.intentParser = intentParser;
  }

  public static void injectDateMapper(FragmentViewModelFactory instance, DateMapper dateMapper) {
    instance.dateMapper = dateMapper;
  }
}
