/*
 * Sets up process-wide services at startup: crash reporting, ads, the Dagger graph, an analytics
 * tracker and the default Realm configuration. onCreate keeps this order because the user id needs
 * the injected SharedPreferences and the tracker needs that id. component() and logEventAnalytics
 * work only after onCreate has set their lateinit fields.
 */
package br.com.milefen.insporte

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.support.multidex.MultiDex

import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import java.util.UUID

import javax.inject.Inject

class InSPorteApplication : Application() {

    private lateinit var component: AppComponent

    @Inject
    lateinit var mPreferences: SharedPreferences

    private lateinit var mTracker: Tracker

    override fun onCreate() {
        super.onCreate()

        System.loadLibrary("sqliteX")

        Fabric.with(this, Crashlytics())

        MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000")

        createDaggerGraph()

        // Must follow createDaggerGraph and precede loadOrCreateUser, which reads mPreferences;
        // reading it earlier throws on the uninitialized lateinit.
        component.inject(this)

        val userId = loadOrCreateUser()
        initAnalytics(userId)

        // When the stored schema no longer matches the models, the Realm file is deleted and
        // recreated, so local data is lost rather than migrated.
        val realmConfig = RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().build()
        Realm.setDefaultConfiguration(realmConfig)
    }

    fun createDaggerGraph() {
        component =
                AppComponent.Initializer(this)
    }

    fun component(): AppComponent {
        return component
    }

    fun initAnalytics(userId: String) {
        val googleAnalytics = GoogleAnalytics.getInstance(this)
        mTracker = googleAnalytics.newTracker(R.xml.google_global_tracker)
        mTracker.set("&uid", userId)
    }

    fun logEventAnalytics(category: String, action: String) {
        mTracker.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build())
    }

    /**
     * Returns the id saved under USER_UUID; on first run it makes a random UUID and stores it with
     * apply, so later launches reuse it.
     */
    private fun loadOrCreateUser(): String {
        var userUUID: String? = mPreferences.getString("USER_UUID", null)
        if (userUUID == null) {
            userUUID = UUID.randomUUID().toString()
            mPreferences.edit().putString("USER_UUID", userUUID).apply()
        }
        return userUUID
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
