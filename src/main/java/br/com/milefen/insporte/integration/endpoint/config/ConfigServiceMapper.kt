/*
 * Creates a ConfigService against the main service address, stored or default, and exposes a call
 * that requests the remote configuration.
 */
package br.com.milefen.insporte.integration.endpoint.config

import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Retrofit

class ConfigServiceMapper @Inject constructor(
        retrofitBuilder: Retrofit.Builder,
        @StoredConfig config: Config,
        @DefaultConfig defaultConfig: Config) {

    lateinit var mConfigService: ConfigService

    init {
        val main = config.services?.main ?: defaultConfig.services?.main
        mConfigService = retrofitBuilder.baseUrl(main).build().create(ConfigService::class.java)
    }

    fun getConfig(): Call<Config> {
        // The version is fixed and the platform takes the interface default, so the request sends
        // v=1.0.0&p=android.
        return mConfigService.getConfig("1.0.0")
    }
}
