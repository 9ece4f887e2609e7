/*
 * Declares the Dagger graph for the app. It is a singleton component built from four modules. Its
 * inject methods fill the @Inject fields of the application, two services and the activities. It
 * also exposes two Config objects told apart by qualifier, and Initializer builds it with a
 * Context passed into AppModule.
 */
package br.com.milefen.insporte

import android.content.Context

import br.com.milefen.insporte.config.Config
import br.com.milefen.insporte.config.ConfigModule
import br.com.milefen.insporte.config.DefaultConfig
import br.com.milefen.insporte.config.StoredConfig
import br.com.milefen.insporte.integration.NetworkModule
import br.com.milefen.insporte.integration.endpoint.ApiModule
import br.com.milefen.insporte.service.CheckStopsDatabaseService
import br.com.milefen.insporte.service.ConfigUpdateService
import br.com.milefen.insporte.viewcontroller.StartActivity
import br.com.milefen.insporte.viewcontroller.details.BusDetailsActivity
import br.com.milefen.insporte.viewcontroller.lines.LinesActivity
import br.com.milefen.insporte.viewcontroller.lines.map.LineMapActivity
import br.com.milefen.insporte.viewcontroller.map.MapActivity
import br.com.milefen.insporte.viewcontroller.questionnaire.QuestionnaireActivity
import br.com.milefen.insporte.viewcontroller.share.MapShareActivity
import br.com.milefen.insporte.viewcontroller.stop.StopMapActivity
import br.com.milefen.insporte.viewcontroller.timetable.BusTimetableActivity
import br.com.milefen.insporte.viewcontroller.tweets.TweetsActivity

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton-scoped bindings are created once per component instance, so they are shared only while
 * callers use the same component.
 */
@Singleton
@Component(modules = [AppModule::class, NetworkModule::class, ApiModule::class, ConfigModule::class])
interface AppComponent {

    fun inject(insPorteApplication: InSPorteApplication)

    fun inject(checkStopsDatabaseService: CheckStopsDatabaseService)

    fun inject(configUpdateService: ConfigUpdateService)

    fun inject(startActivity: StartActivity)

    fun inject(busDetailsActivity: BusDetailsActivity)

    fun inject(linesActivity: LinesActivity)

    fun inject(lineMapActivity: LineMapActivity)

    fun inject(mapActivity: MapActivity)

    fun inject(questionnaireActivity: QuestionnaireActivity)

    fun inject(mapShareActivity: MapShareActivity)

    fun inject(stopMapActivity: StopMapActivity)

    fun inject(busTimetableActivity: BusTimetableActivity)

    fun inject(tweetsActivity: TweetsActivity)

    @DefaultConfig
    fun DefaultConfig(): Config

    @StoredConfig
    fun StoredConfig(): Config

    companion object {

        /**
         * Only AppModule is handed an instance, carrying the Context; each call builds a separate
         * graph, so singletons are not shared across calls.
         */
        fun Initializer(context: Context): AppComponent {

            val component = DaggerAppComponent.builder()
                    .appModule(AppModule(context))
                    .build()

            return component
        }
    }
}
