/*
 * Supplies one shared RouteService for dependency injection, built from the injected Retrofit
 * builder. Its base URL is the stored config's route address, or the default config's when the
 * stored one has none.
 */
package br.com.milefen.insporte.integration.endpoint

import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import br.com.milefen.insporte.integration.endpoint.route.RouteService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideRouteService(retrofitBuilder: Retrofit.Builder,
                            @StoredConfig config: Config,
                            @DefaultConfig defaultConfig: Config): RouteService {
        // The stored value wins. The default is used only when the stored config's services or
        // route is null.
        return retrofitBuilder
                .baseUrl(config.services?.route ?: defaultConfig.services?.route)
                .build()
                .create(RouteService::class.java)
    }

}
