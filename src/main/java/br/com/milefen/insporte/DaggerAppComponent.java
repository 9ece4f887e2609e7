/*
 * Builds the app's object graph once from the supplied modules, then fills fields in the
 * application, activities and services when asked. The builder collects modules, the constructor
 * passes it to initialize, which wires every provider and members injector in dependency order,
 * and each inject method forwards to the matching injector. Providers wrapped in ScopedProvider
 * keep the first value they produce for the life of this component, so the context, preferences,
 * Gson, HTTP cache, cookie jar, OkHttp client, resources, both configs and the user id string are
 * shared by everything injected. The Retrofit builder and all service mapper providers are not
 * cached, so each request for them calls through to their factories again.
 */
package br.com.milefen.insporte;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import br.com.milefen.insporte.config.Config;
import br.com.milefen.insporte.config.ConfigModule;
import br.com.milefen.insporte.config.ConfigModule_ProvideDefaultConfigFactory;
import br.com.milefen.insporte.config.ConfigModule_ProvideStoredConfigFactory;
import br.com.milefen.insporte.integration.NetworkModule;
import br.com.milefen.insporte.integration.NetworkModule_ProvideCookieJarFactory;
import br.com.milefen.insporte.integration.NetworkModule_ProvideGsonFactory;
import br.com.milefen.insporte.integration.NetworkModule_ProvideHttpCacheFactory;
import br.com.milefen.insporte.integration.NetworkModule_ProvideOkHttpClientFactory;
import br.com.milefen.insporte.integration.NetworkModule_ProvideRetrofitBuilderFactory;
import br.com.milefen.insporte.integration.endpoint.ApiModule;
import br.com.milefen.insporte.integration.endpoint.checkstop.CheckStopServiceMapper;
import br.com.milefen.insporte.integration.endpoint.checkstop.CheckStopServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.config.ConfigServiceMapper;
import br.com.milefen.insporte.integration.endpoint.config.ConfigServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.grade.GradeServiceMapper;
import br.com.milefen.insporte.integration.endpoint.grade.GradeServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.lineStops.LineStopsServiceMapper;
import br.com.milefen.insporte.integration.endpoint.lineStops.LineStopsServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.questionnaire.QuestionnaireServiceMapper;
import br.com.milefen.insporte.integration.endpoint.questionnaire.QuestionnaireServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper;
import br.com.milefen.insporte.integration.endpoint.route.RouteServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper;
import br.com.milefen.insporte.integration.endpoint.sptrans.SptransServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.stops.StopsServiceMapper;
import br.com.milefen.insporte.integration.endpoint.stops.StopsServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.times.TimesServiceMapper;
import br.com.milefen.insporte.integration.endpoint.times.TimesServiceMapper_Factory;
import br.com.milefen.insporte.integration.endpoint.twitter.TweetsServiceMapper;
import br.com.milefen.insporte.integration.endpoint.twitter.TweetsServiceMapper_Factory;
import br.com.milefen.insporte.service.CheckStopsDatabaseService;
import br.com.milefen.insporte.service.CheckStopsDatabaseService_MembersInjector;
import br.com.milefen.insporte.service.ConfigUpdateService;
import br.com.milefen.insporte.service.ConfigUpdateService_MembersInjector;
import br.com.milefen.insporte.viewcontroller.StartActivity;
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity;
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity;
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity;
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.map.MapActivity;
import br.com.milefen.insporte.viewcontroller.map.MapActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity;
import br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.share.MapShareActivity;
import br.com.milefen.insporte.viewcontroller.share.MapShareActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity;
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.timetable.BusTimetableActivity;
import br.com.milefen.insporte.viewcontroller.timetable.BusTimetableActivity_MembersInjector;
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity;
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity_MembersInjector;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<InSPorteApplication> inSPorteApplicationMembersInjector;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Cache> provideHttpCacheProvider;
  private Provider<CookieJar> provideCookieJarProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
  /**
   * Stored and default configs share the type Config and are told apart only by which field and
   * provider holds them, so mixing them up would still compile.
   */
  private Provider<Config> provideStoredConfigProvider;
  private Provider<Config> provideDefaultConfigProvider;
  private Provider<RouteServiceMapper> routeServiceMapperProvider;
  private Provider<SptransServiceMapper> sptransServiceMapperProvider;
  private MembersInjector<MapActivity> mapActivityMembersInjector;
  private MembersInjector<LinesActivity> linesActivityMembersInjector;
  private Provider<LineStopsServiceMapper> lineStopsServiceMapperProvider;
  private MembersInjector<LineMapActivity> lineMapActivityMembersInjector;
  private Provider<GradeServiceMapper> gradeServiceMapperProvider;
  private MembersInjector<BusDetailsActivity> busDetailsActivityMembersInjector;
  private MembersInjector<MapShareActivity> mapShareActivityMembersInjector;
  private Provider<QuestionnaireServiceMapper> questionnaireServiceMapperProvider;
  /**
   * A bare String provider; it is only safe to use because this field is wired from one specific
   * factory and not matched by type.
   */
  private Provider<String> providesUserUUIDProvider;
  private MembersInjector<QuestionnaireActivity> questionnaireActivityMembersInjector;
  private Provider<Resources> provideResourcesProvider;
  private Provider<TimesServiceMapper> timesServiceMapperProvider;
  private MembersInjector<BusTimetableActivity> busTimetableActivityMembersInjector;
  private Provider<TweetsServiceMapper> tweetsServiceMapperProvider;
  private MembersInjector<TweetsActivity> tweetsActivityMembersInjector;
  private Provider<StopsServiceMapper> stopsServiceMapperProvider;
  private MembersInjector<StopMapActivity> stopMapActivityMembersInjector;
  private Provider<CheckStopServiceMapper> checkStopServiceMapperProvider;
  private MembersInjector<CheckStopsDatabaseService> checkStopsDatabaseServiceMembersInjector;
  private Provider<ConfigServiceMapper> configServiceMapperProvider;
  private MembersInjector<ConfigUpdateService> configUpdateServiceMembersInjector;

  /**
   * Private so that only Builder.build can create the component, and only after build has filled
   * in the defaulted modules.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each create call receives provider fields assigned earlier in this method,
   * so moving a line above the assignment of a provider it uses would hand that factory a null
   * reference.
   */
  private void initialize(final Builder builder) {  
    // Cached application context comes first because preferences, the HTTP cache and resources are
    // all built from it.
    this.provideApplicationContextProvider = ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // One SharedPreferences instance is cached and reused by the application, several activities,
    // the config update service, the stored config and the user id.
    this.provideSharedPreferencesProvider = ScopedProvider.create(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, provideApplicationContextProvider));
    // The no-op supertype injector means nothing is filled from Application itself; only the
    // preferences field of the application is set.
    this.inSPorteApplicationMembersInjector = InSPorteApplication_MembersInjector.create(MembersInjectors.noOp(), provideSharedPreferencesProvider);
    this.provideGsonProvider = ScopedProvider.create(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // The HTTP cache is built from the cached context, so it is created at most once per
    // component.
    this.provideHttpCacheProvider = ScopedProvider.create(NetworkModule_ProvideHttpCacheFactory.create(builder.networkModule, provideApplicationContextProvider));
    this.provideCookieJarProvider = ScopedProvider.create(NetworkModule_ProvideCookieJarFactory.create(builder.networkModule));
    // Cache and cookie jar feed one cached OkHttpClient, so every mapper's requests share the same
    // cookies and HTTP cache.
    this.provideOkHttpClientProvider = ScopedProvider.create(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideHttpCacheProvider, provideCookieJarProvider));
    // Not wrapped in ScopedProvider, so each mapper creation asks the factory for a
    // Retrofit.Builder again instead of reusing one, while the Gson and client passed in stay the
    // shared cached ones.
    this.provideRetrofitBuilderProvider = NetworkModule_ProvideRetrofitBuilderFactory.create(builder.networkModule, provideGsonProvider, provideOkHttpClientProvider);
    // The stored config is read through the cached preferences and then kept, so later changes to
    // the preferences are not seen through this provider within the same component.
    this.provideStoredConfigProvider = ScopedProvider.create(ConfigModule_ProvideStoredConfigFactory.create(builder.configModule, provideSharedPreferencesProvider));
    // Resources must be assigned before the next line, because the default config factory takes
    // this provider as its input.
    this.provideResourcesProvider = ScopedProvider.create(AppModule_ProvideResourcesFactory.create(builder.appModule, provideApplicationContextProvider));
    this.provideDefaultConfigProvider = ScopedProvider.create(ConfigModule_ProvideDefaultConfigFactory.create(builder.configModule, provideResourcesProvider));
    // Every service mapper provider below follows this pattern: Retrofit builder plus stored and
    // default config, with no caching, so each injection of an activity or service gets its own
    // mapper instance.
    this.routeServiceMapperProvider = RouteServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.sptransServiceMapperProvider = SptransServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    // MapActivity gets the most dependencies: two mappers, preferences and both configs, so
    // changes to any of these providers affect it.
    this.mapActivityMembersInjector = MapActivity_MembersInjector.create(MembersInjectors.noOp(), routeServiceMapperProvider, sptransServiceMapperProvider, provideSharedPreferencesProvider, provideDefaultConfigProvider, provideStoredConfigProvider);
    this.linesActivityMembersInjector = LinesActivity_MembersInjector.create(MembersInjectors.noOp(), sptransServiceMapperProvider);
    this.lineStopsServiceMapperProvider = LineStopsServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    // Line map and stop map activities reuse the same route and sptrans mapper providers as
    // MapActivity, but receive separate mapper instances since those providers are not cached.
    this.lineMapActivityMembersInjector = LineMapActivity_MembersInjector.create(MembersInjectors.noOp(), routeServiceMapperProvider, sptransServiceMapperProvider, lineStopsServiceMapperProvider, provideSharedPreferencesProvider);
    this.gradeServiceMapperProvider = GradeServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.busDetailsActivityMembersInjector = BusDetailsActivity_MembersInjector.create(MembersInjectors.noOp(), provideDefaultConfigProvider, provideStoredConfigProvider, provideGsonProvider, gradeServiceMapperProvider);
    this.mapShareActivityMembersInjector = MapShareActivity_MembersInjector.create(MembersInjectors.noOp(), routeServiceMapperProvider, sptransServiceMapperProvider);
    this.questionnaireServiceMapperProvider = QuestionnaireServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    // The user id is derived from preferences and cached, so every questionnaire screen in this
    // component sees the same string.
    this.providesUserUUIDProvider = ScopedProvider.create(AppModule_ProvidesUserUUIDFactory.create(builder.appModule, provideSharedPreferencesProvider));
    this.questionnaireActivityMembersInjector = QuestionnaireActivity_MembersInjector.create(MembersInjectors.noOp(), questionnaireServiceMapperProvider, providesUserUUIDProvider);
    this.timesServiceMapperProvider = TimesServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.busTimetableActivityMembersInjector = BusTimetableActivity_MembersInjector.create(MembersInjectors.noOp(), timesServiceMapperProvider);
    this.tweetsServiceMapperProvider = TweetsServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.tweetsActivityMembersInjector = TweetsActivity_MembersInjector.create(MembersInjectors.noOp(), tweetsServiceMapperProvider);
    this.stopsServiceMapperProvider = StopsServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.stopMapActivityMembersInjector = StopMapActivity_MembersInjector.create(MembersInjectors.noOp(), routeServiceMapperProvider, sptransServiceMapperProvider, stopsServiceMapperProvider, provideSharedPreferencesProvider);
    this.checkStopServiceMapperProvider = CheckStopServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.checkStopsDatabaseServiceMembersInjector = CheckStopsDatabaseService_MembersInjector.create(MembersInjectors.noOp(), checkStopServiceMapperProvider);
    this.configServiceMapperProvider = ConfigServiceMapper_Factory.create(provideRetrofitBuilderProvider, provideStoredConfigProvider, provideDefaultConfigProvider);
    this.configUpdateServiceMembersInjector = ConfigUpdateService_MembersInjector.create(MembersInjectors.noOp(), configServiceMapperProvider, provideSharedPreferencesProvider);
  }

  @Override
  public void inject(InSPorteApplication application) {
    // Fills the application's fields; expected to run once on the application before activities
    // rely on shared state.
    inSPorteApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(StartActivity startActivity) {
    // StartActivity has nothing to inject, so the no-op injector leaves the instance untouched.
    MembersInjectors.noOp().injectMembers(startActivity);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    mapActivityMembersInjector.injectMembers(mapActivity);
  }

  @Override
  public void inject(LinesActivity linesActivity) {
    linesActivityMembersInjector.injectMembers(linesActivity);
  }

  @Override
  public void inject(LineMapActivity lineMapActivity) {
    lineMapActivityMembersInjector.injectMembers(lineMapActivity);
  }

  @Override
  public void inject(BusDetailsActivity busDetailsActivity) {
    busDetailsActivityMembersInjector.injectMembers(busDetailsActivity);
  }

  @Override
  public void inject(MapShareActivity mapShareActivity) {
    mapShareActivityMembersInjector.injectMembers(mapShareActivity);
  }

  @Override
  public void inject(QuestionnaireActivity questionnaireActivity) {
    questionnaireActivityMembersInjector.injectMembers(questionnaireActivity);
  }

  @Override
  public void inject(BusTimetableActivity busTimetableActivity) {
    busTimetableActivityMembersInjector.injectMembers(busTimetableActivity);
  }

  @Override
  public void inject(TweetsActivity tweetsActivity) {
    tweetsActivityMembersInjector.injectMembers(tweetsActivity);
  }

  @Override
  public void inject(StopMapActivity stopMapActivity) {
    stopMapActivityMembersInjector.injectMembers(stopMapActivity);
  }

  @Override
  public void inject(CheckStopsDatabaseService checkStopsDatabaseService) {
    checkStopsDatabaseServiceMembersInjector.injectMembers(checkStopsDatabaseService);
  }

  @Override
  public void inject(ConfigUpdateService configUpdateService) {
    configUpdateServiceMembersInjector.injectMembers(configUpdateService);
  }

  @Override
  public Config StoredConfig() {
    // Returns the single cached stored Config, the same object handed to every mapper factory.
    return provideStoredConfigProvider.get();
  }

  @Override
  public Config DefaultConfig() {
    // Returns the single cached default Config built from resources, the same object injected into
    // activities that take it.
    return provideDefaultConfigProvider.get();
  }

  /**
   * Collects modules before building; setters can be called in any order and a repeated call keeps
   * the last module given.
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;
    private ApiModule apiModule;
    private ConfigModule configModule;
    
    private Builder() {  
    }

    /**
     * Only appModule is required, since the context, preferences, resources and user id come from
     * it; the other modules fall back to no-arg instances, so builder().appModule(m).build()
     * succeeds while builder().build() throws IllegalStateException.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      // The builder passes itself in, so the modules it holds at this moment are the ones
      // initialize reads.
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException at the call rather than later in build;
     * returning this allows chained setter calls.
     */
    public Builder appModule(AppModule appModule) {  
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Supplying a module here replaces the default one build would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {  
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder configModule(ConfigModule configModule) {  
      if (configModule == null) {
        throw new NullPointerException("configModule");
      }
      this.configModule = configModule;
      return this;
    }
  }
}
