/*
 * Dagger module supplying two singleton Config instances, told apart by the StoredConfig and
 * DefaultConfig qualifiers. The stored one is parsed from the "CONFIG" preference string and never
 * throws. The default one is parsed from the bundled raw config resource, and its parse errors
 * propagate.
 */
package br.com.milefen.insporte.config

import android.content.SharedPreferences
import android.content.res.Resources

import br.com.milefen.insporte.R

import com.google.gson.Gson
import com.google.gson.JsonParser

import dagger.Module
import dagger.Provides

import java.io.InputStreamReader

import javax.inject.Singleton

@Module
class ConfigModule {

    @Provides
    @Singleton
    @StoredConfig
    fun provideStoredConfig(preferences: SharedPreferences): Config {
        val config = preferences.getString("CONFIG", null)
        // Missing or unparseable stored config falls back to an empty one
        return try {
            // Gson returns null for a null string, so !! turns an absent preference into an
            // exception that the catch turns into the all-null Config.
            Gson().fromJson<Config>(config, Config::class.java)!!
        } catch (e: Exception) {
            Config(null, null, null, null, null, null, null)
        }
    }

    @Provides
    @Singleton
    @DefaultConfig
    fun provideDefaultConfig(resources: Resources): Config  {
        // use closes the reader even if parsing throws; a top-level value that is not an object
        // fails at asJsonObject.
        return InputStreamReader(resources.openRawResource(R.raw.config)).use { Gson().fromJson(JsonParser().parse(it).asJsonObject, Config::class.java) }
    }
}
