/*
 * Supplies the app-wide Context, default SharedPreferences, Resources and the stored user id to
 * Dagger, each marked @Singleton. The preferences and resources come from the injected Context,
 * which is the one passed to the constructor, and the id is read from those preferences.
 */
package br.com.milefen.insporte

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.preference.PreferenceManager

import br.com.milefen.insporte.qualifier.UserUUID

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Context = context

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    @Singleton
    fun provideResources(context: Context): Resources = context.resources

    // The value InSPorteApplication stores under "USER_UUID" when it starts.
    @Provides
    @Singleton
    @UserUUID
    fun providesUserUUID(preferences: SharedPreferences): String = preferences.getString("USER_UUID", "")
}
