/*
 * Builds the Retrofit Converter.Factory for TeleAgent responses by mapping each response class to
 * its parser and wrapping that map in a TeleAgentFactory. The three parser factories are read on
 * every get(), and the module's logger records each call.
 */
package net.evvotec.sip.di.application;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.evvotec.sip.data.model.teleagent.CommonResponse;
import net.evvotec.sip.data.model.teleagent.CommonResponseParser;
import net.evvotec.sip.data.model.teleagent.CommonResponseParser_Factory;
import net.evvotec.sip.data.model.teleagent.OpenSessionResponse;
import net.evvotec.sip.data.model.teleagent.SessionResponseParser;
import net.evvotec.sip.data.model.teleagent.SessionResponseParser_Factory;
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityInfoParser;
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityInfoParser_Factory;
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityResponse;
import net.evvotec.sip.di.application.factory.TeleAgentFactory;

import retrofit2.Converter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideTeleAgentConverterFactoryFactory implements Factory<Converter.Factory> {
  public final RestApiModule module;

  /**
   * The three parser factories are used only inside get(); each of them supplies the parser for
   * one response class in the map.
   */
  public final SessionResponseParser_Factory sessionResponseParserProvider;

  public final CommonResponseParser_Factory commonResponseParserProvider;

  public final StatusAvailabilityInfoParser_Factory statusAvailabilityInfoParserProvider;

  public RestApiModule_ProvideTeleAgentConverterFactoryFactory(RestApiModule module,
      SessionResponseParser_Factory sessionResponseParserProvider,
      CommonResponseParser_Factory commonResponseParserProvider,
      StatusAvailabilityInfoParser_Factory statusAvailabilityInfoParserProvider) {
    this.module = module;
    this.sessionResponseParserProvider = sessionResponseParserProvider;
    this.commonResponseParserProvider = commonResponseParserProvider;
    this.statusAvailabilityInfoParserProvider = statusAvailabilityInfoParserProvider;
  }

  @Override
  public Converter.Factory get() {
    SessionResponseParser sessionResponseParser = sessionResponseParserProvider.get();
    CommonResponseParser commonResponseParser = commonResponseParserProvider.get();
    StatusAvailabilityInfoParser statusAvailabilityInfoParser = statusAvailabilityInfoParserProvider.get();
    // This logs on every get(), not once, because the factory has no scope and caches nothing.
    module.logger.log("[RestApiModule.provideTeleAgentConverterFactory]");
    // The three keys are OpenSessionResponse, CommonResponse and StatusAvailabilityResponse, with
    // their matching parsers as values.
    Map.Entry[] entries = {new AbstractMap.SimpleEntry<>(OpenSessionResponse.class, sessionResponseParser),
        new AbstractMap.SimpleEntry<>(CommonResponse.class, commonResponseParser),
        new AbstractMap.SimpleEntry<>(StatusAvailabilityResponse.class, statusAvailabilityInfoParser)};
    HashMap parsers = new HashMap(3);
    // The bound 3 must equal the length of entries; adding a response type means growing both the
    // array and this loop bound.
    for (int i = 0; i < 3; i++) {
      Map.Entry entry = entries[i];
      Object key = entry.getKey();
      // Null keys or parsers are rejected with a NullPointerException instead of being placed in
      // the map.
      Objects.requireNonNull(key);
      Object value = entry.getValue();
      Objects.requireNonNull(value);
      // put returns the earlier value when a key repeats, so listing, say, CommonResponse.class
      // twice throws "duplicate key: class ...CommonResponse" and no factory is built.
      if (parsers.put(key, value) != null) {
        String message = "duplicate key: " + key;
        throw new IllegalArgumentException(message);
      }
    }
    // The map is wrapped as read-only before TeleAgentFactory receives it, so the set of parsers
    // is fixed once built.
    Map unmodifiableParsers = Collections.unmodifiableMap(parsers);
    return new TeleAgentFactory(unmodifiableParsers);
  }
}
