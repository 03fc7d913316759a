/*
 * Wires the calendar object graph. The constructor chains provider factories from the REST, HTTP
 * client, context and UI modules, and each one reads providers assigned before it. inject() then
 * hands the resulting profile interactor and conference data mapper to a FragmentViewModelFactory.
 * Most providers are wrapped in DoubleCheck, which defers each value until its first get() and
 * then returns that same instance for the life of this component.
 */
package net.evvotec.calendar.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import net.evvotec.calendar.data.datasource.rest.CalendarApi;
import net.evvotec.calendar.data.datasource.rest.FirebirdApi;
import net.evvotec.calendar.data.datasource.rest.FirebirdHostApi;
import net.evvotec.calendar.data.model.mapper.ApiDataMapper;
import net.evvotec.calendar.data.repository.MeetingApiRepository_Factory;
import net.evvotec.calendar.data.repository.auth.AuthRepository_Factory;
import net.evvotec.calendar.data.repository.auth.interceptors.ApiTokenAuthenticationInterceptor;
import net.evvotec.calendar.data.repository.auth.interceptors.ITokenProvider;
import net.evvotec.calendar.di.api.HttpClientModule;
import net.evvotec.calendar.di.api.HttpClientModule_ProvideCleanOkHttpClientBuilderFactory;
import net.evvotec.calendar.di.api.HttpClientModule_ProvideOkHttpClientFactory;
import net.evvotec.calendar.di.api.RestApiModule;
import net.evvotec.calendar.di.api.RestApiModule_ProvideApiDataMapperFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideCalendarApiFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideConverterFactoryFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideFirebirdApiFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideFirebirdHostApiFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideGsonFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideRestApiServiceGeneratorFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideRetrofitBuilderFactory;
import net.evvotec.calendar.di.api.RestApiModule_ProvideTokenProviderFactory;
import net.evvotec.calendar.di.api.models.RestApiServiceGenerator;
import net.evvotec.calendar.di.application.ContextModule;
import net.evvotec.calendar.di.application.ContextModule_ProvideContextFactory;
import net.evvotec.calendar.di.application.ProfileModule_ProvideLoginDataMapperFactory;
import net.evvotec.calendar.di.application.UiModule;
import net.evvotec.calendar.di.application.UiModule_ProvideConferenceDataMapperFactory;
import net.evvotec.calendar.domain.interactors.IProfileInteractor;
import net.evvotec.calendar.domain.interactors.ProfileInteractor_Factory;
import net.evvotec.calendar.domain.repository.IMeetingApiRepository;
import net.evvotec.calendar.domain.repository.auth.IAuthRepository;
import net.evvotec.calendar.ui.model.mapper.ConferenceDataMapper;
import net.evvotec.calendar.ui.viewmodel.factory.FragmentViewModelFactory;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerCalendarComponent implements CalendarComponent {
  public static final class Builder {
    public ContextModule contextModule;

    public RestApiModule restApiModule;

    public HttpClientModule httpClientModule;

    public UiModule uiModule;
  }

  public Provider<Gson> gsonProvider;

  public Provider<Converter.Factory> converterFactoryProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<OkHttpClient.Builder> cleanOkHttpClientBuilderProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<RestApiServiceGenerator> restApiServiceGeneratorProvider;

  public Provider<FirebirdApi> firebirdApiProvider;

  public Provider<ITokenProvider> tokenProviderProvider;

  public Provider<ApiTokenAuthenticationInterceptor> apiTokenAuthenticationInterceptorProvider;

  public Provider<FirebirdHostApi> firebirdHostApiProvider;

  public Provider<CalendarApi> calendarApiProvider;

  /**
   * This is the raw factory, kept alongside its DoubleCheck wrapper authRepositoryProvider2.
   * Calling get() on this field directly would build a new AuthRepository each time, bypassing the
   * shared instance.
   */
  public AuthRepository_Factory authRepositoryProvider;

  /**
   * This field is typed as the IAuthRepository interface. The raw (Provider) cast in the
   * constructor widens the wrapped concrete factory to that type.
   */
  public Provider<IAuthRepository> authRepositoryProvider2;

  public Provider<ApiDataMapper> apiDataMapperProvider;

  /**
   * This is the uncached factory, and its memoized counterpart is meetingApiRepositoryProvider2.
   * The same pattern applies to profileInteractorProvider below.
   */
  public MeetingApiRepository_Factory meetingApiRepositoryProvider;

  public Provider<IMeetingApiRepository> meetingApiRepositoryProvider2;

  public ProfileInteractor_Factory profileInteractorProvider;

  public Provider<IProfileInteractor> profileInteractorProvider2;

  public Provider<Context> contextProvider;

  public Provider<ConferenceDataMapper> conferenceDataMapperProvider;

  public DaggerCalendarComponent(ContextModule contextModule, RestApiModule restApiModule,
      HttpClientModule httpClientModule, UiModule uiModule) {
    // Assignment order matters because each line reads providers assigned above it. A field read
    // before its assignment is still null, so moving a line up would give a factory a null
    // provider that fails only when get() is called.
    this.gsonProvider = DoubleCheck.provider(new RestApiModule_ProvideGsonFactory(restApiModule));
    // The Gson instance feeds the converter factory, which feeds the Retrofit builder. The HTTP
    // chain starts separately from the clean OkHttp builder.
    this.converterFactoryProvider = (Provider) DoubleCheck.provider(new RestApiModule_ProvideConverterFactoryFactory(restApiModule, gsonProvider));
    this.retrofitBuilderProvider = DoubleCheck.provider(new RestApiModule_ProvideRetrofitBuilderFactory(restApiModule, converterFactoryProvider));
    this.cleanOkHttpClientBuilderProvider = DoubleCheck.provider(new HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(httpClientModule));
    this.okHttpClientProvider = DoubleCheck.provider(new HttpClientModule_ProvideOkHttpClientFactory(httpClientModule, cleanOkHttpClientBuilderProvider));
    // The service generator joins the two chains by taking both the Retrofit builder and the
    // OkHttp client.
    this.restApiServiceGeneratorProvider = DoubleCheck.provider(new RestApiModule_ProvideRestApiServiceGeneratorFactory(restApiModule, retrofitBuilderProvider, okHttpClientProvider));
    // FirebirdApi receives only the generator. The host and calendar APIs below also receive the
    // token authentication interceptor, which is built from the module's token provider.
    this.firebirdApiProvider = DoubleCheck.provider(new RestApiModule_ProvideFirebirdApiFactory(restApiModule, restApiServiceGeneratorProvider));
    this.tokenProviderProvider = DoubleCheck.provider(new RestApiModule_ProvideTokenProviderFactory(restApiModule));
    this.apiTokenAuthenticationInterceptorProvider = DoubleCheck.provider(new RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(restApiModule, tokenProviderProvider));
    this.firebirdHostApiProvider = DoubleCheck.provider(new RestApiModule_ProvideFirebirdHostApiFactory(restApiModule, restApiServiceGeneratorProvider, apiTokenAuthenticationInterceptorProvider));
    this.calendarApiProvider = DoubleCheck.provider(new RestApiModule_ProvideCalendarApiFactory(restApiModule, restApiServiceGeneratorProvider, apiTokenAuthenticationInterceptorProvider));
    // The login data mapper provider comes from a static create() and is not wrapped in
    // DoubleCheck here.
    this.authRepositoryProvider = new AuthRepository_Factory(firebirdApiProvider, firebirdHostApiProvider, calendarApiProvider, ProfileModule_ProvideLoginDataMapperFactory.create());
    // Caching happens at the repository level, so every consumer of authRepositoryProvider2 shares
    // one AuthRepository built from the same cached APIs.
    this.authRepositoryProvider2 = (Provider) DoubleCheck.provider(authRepositoryProvider);
    this.apiDataMapperProvider = DoubleCheck.provider(new RestApiModule_ProvideApiDataMapperFactory(restApiModule));
    this.meetingApiRepositoryProvider = new MeetingApiRepository_Factory(firebirdHostApiProvider, calendarApiProvider, apiDataMapperProvider);
    this.meetingApiRepositoryProvider2 = (Provider) DoubleCheck.provider(meetingApiRepositoryProvider);
    // The interactor receives the memoized repository providers, not the raw factories, so it
    // shares those repository instances.
    this.profileInteractorProvider = new ProfileInteractor_Factory(authRepositoryProvider2, meetingApiRepositoryProvider2);
    this.profileInteractorProvider2 = (Provider) DoubleCheck.provider(profileInteractorProvider);
    // The context and the conference mapper are independent of the network chain. The mapper
    // depends only on the context from ContextModule.
    this.contextProvider = DoubleCheck.provider(new ContextModule_ProvideContextFactory(contextModule));
    this.conferenceDataMapperProvider = DoubleCheck.provider(new UiModule_ProvideConferenceDataMapperFactory(uiModule, contextProvider));
  }

  @Override
  public void inject(FragmentViewModelFactory viewModelFactory) {
    // Both values come from DoubleCheck providers, so injecting several FragmentViewModelFactory
    // objects gives them the same interactor and mapper. The first call here is when those cached
    // values are first requested.
    viewModelFactory.profileInteractor = profileInteractorProvider2.get();
    viewModelFactory.conferenceDataMapper = conferenceDataMapperProvider.get();
  }
}
