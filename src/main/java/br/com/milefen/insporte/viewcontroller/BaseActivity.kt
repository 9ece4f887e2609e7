/*
 * Shared base for the app's screens. It sets up a toolbar found in the inflated layout, loads a
 * banner ad when one is present, and keeps an RxJava subscription bag tied to start and stop.
 * While resumed, it listens for a local broadcast announcing a newer bus-stop database; on that
 * broadcast it formats the announced date and size into a cancelable dialog, and the dialog's
 * positive button starts DownloadService with the configured stops URL. Toolbar setup runs from
 * the layout-resource overload of setContentView, so screens must inflate through that overload
 * for it to happen.
 */
package br.com.milefen.insporte.viewcontroller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.support.annotation.LayoutRes
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.milefen.insporte.AppComponent
import br.com.milefen.insporte.InSPorteApplication
import br.com.milefen.insporte.R
import br.com.milefen.insporte.bean.stops.StopVersion
import br.com.milefen.insporte.extension.format
import br.com.milefen.insporte.service.DownloadService

import com.gmarques.customfontviews.Typefaces
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.lang.reflect.Field
import java.text.SimpleDateFormat

import org.jetbrains.anko.startService

import rx.subscriptions.CompositeSubscription

abstract class BaseActivity : AppCompatActivity() {
    var mToolbar: Toolbar? = null

    val appComponent: AppComponent
        get() = (application as InSPorteApplication).component()

    /**
     * Replaced in onStart once unsubscribed, because onStop unsubscribes it and an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added to it later.
     */
    var mSubscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Registered only between onResume and onPause, so a notice broadcast while the screen is
     * paused is never shown by this screen.
     */
    val receiverUpdateStops = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val infos = intent.getSerializableExtra("INFOS") as StopVersion

            // infos.date must be in yyyyMMdd form and is reordered into dd/MM/yyyy for the
            // message; a value in any other shape makes parse throw inside onReceive.
            val date = SimpleDateFormat("yyyyMMdd").parse(infos.date)
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val fDate = sdf.format(date)

            // The size shown is infos.size divided by 1024 and passed to format(1), e.g. 2560
            // becomes 2.5 before formatting.
            val str = "Os dados dos pontos de ônibus foram atualizados no dia $fDate. " +
                    "Para visualizar os dados mais recentes de pontos de ônibus, " +
                    "recomendamos fazer este download de ${infos.size.toFloat().div(1024).format(1)}" +
                    " Mb. A atualização é opcional, deseja fazê-la?"

            showDialogCancelable("Pontos de ônibus", str) {
                // The stored configuration wins; the default configuration is used only when the
                // stored one has no services or no stopsdb entry.
                val dataUrl = appComponent.StoredConfig().services?.stopsdb ?: appComponent.DefaultConfig().services?.stopsdb

                // size is sent multiplied by 1024, while the dialog divided it by 1024, so an
                // infos.size of 2560 is shown as 2.5 but arrives as 2621440.
                startService<DownloadService>(
                        "url" to dataUrl,
                        "filename" to "stopsNew.db",
                        "size" to infos.size * 1024,
                        "md5" to infos.md5
                )
            }
        }
    }

    /**
     * Runs once attached to a window, when the layout is already inflated; a view with the adView
     * id that is not an AdView is skipped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<View>(R.id.adView)?.let {
            (it as? AdView)?.loadAd(AdRequest.Builder().build())
        }
    }

    override fun onStart() {
        super.onStart()
        if (mSubscriptions.isUnsubscribed) {
            mSubscriptions = CompositeSubscription()
        }
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // Every layout set through this overload gets its toolbar configured right after
        // inflation.
        initToolbar()
    }

    fun initToolbar() {
        mToolbar = findToolbar()

        if (mToolbar != null) {
            setSupportActionBar(mToolbar)

            // Subclasses turn off the Up arrow and the home button together by overriding
            // displayHomeAsUpEnabled.
            supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled())
            supportActionBar?.setHomeButtonEnabled(displayHomeAsUpEnabled())
            customizeToolbarTitle()
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverUpdateStops, IntentFilter("NEW_STOPS_DB"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateStops)
    }

    protected open fun displayHomeAsUpEnabled(): Boolean {
        return true
    }

    private fun customizeToolbarTitle() {
        val titleTextView = getActionBarTextView()
        val myTypeface: Typeface? = Typefaces.get(this@BaseActivity, getString(R.string.opensans_regular))

        if (myTypeface != null) {
            titleTextView?.typeface = myTypeface

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                titleTextView?.letterSpacing = 0.05f
            }
        }
    }

    // Toolbar keeps its title view in a private field, so it is read by reflection
    private fun getActionBarTextView(): TextView? {
        var titleTextView: TextView? = null

        try {
            val f: Field? = mToolbar?.javaClass?.getDeclaredField("mTitleTextView")
            f?.isAccessible = true
            titleTextView = f?.get(mToolbar) as TextView
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }

        return titleTextView
    }

    private fun findToolbar(): Toolbar? {
        // The toolbar id is tried first; only when no Toolbar has that id is the whole window's
        // view tree searched.
        var toolbar: Toolbar? = findViewById<View>(R.id.toolbar) as? Toolbar // v7 support library

        if (toolbar == null) {
            val decorView = window.decorView as ViewGroup
            toolbar = findFirstViewByType(decorView, Toolbar::class.java) as? Toolbar
        }

        return toolbar
    }

    /**
     * Depth-first search in child order; the match compares the exact runtime class, so a subclass
     * of the requested type is not returned.
     */
    private fun findFirstViewByType(viewGroup: ViewGroup, clazz: Any): View? {
        val childCount = viewGroup.childCount

        for (k in 0 until childCount) {
            val child = viewGroup.getChildAt(k)

            if (clazz == child.javaClass) {
                return child
            }

            if (child is ViewGroup) {
                val res = findFirstViewByType(child, clazz)

                if (res != null) {
                    return res
                }
            }
        }

        return null
    }

    /**
     * OK only dismisses the dialog; any exception while building or showing it is discarded.
     */
    fun showDialog(title: String, content: String) {
        try {

            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("OK", null).show()
        } catch (e: Exception) {
        }

    }

    /**
     * Not cancelable, so the dialog can only be closed through OK, which always runs onPositive.
     */
    fun showDialog(title: String, message: String, onPositive: () -> Unit) {
        try {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("OK") { dialog, which -> onPositive() }
                    .setCancelable(false)
                    .show()
        } catch (e: Exception) {
        }
    }

    /**
     * Cancel, back and outside taps only dismiss; onPositive runs solely from the positive button.
     */
    fun showDialogCancelable(title: String, message: String, onPositive: () -> Unit) {
        try {
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Atualizar") { dialog, which -> onPositive() }
                    .setNegativeButton("Cancelar") { dialog, which -> }
                    .setCancelable(true)
                    .show()
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()

        // Ends every subscription added since the last onStart; the next onStart supplies a fresh
        // bag.
        mSubscriptions.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        var consumed = false

        when (item?.itemId) {
            // With no parent declared for this activity, Up closes the screen; otherwise the
            // default Up navigation handles it.
            android.R.id.home -> if (parentActivityIntent == null) {
                finish() // top level, then finish on Up
                consumed = true
            } else {
                consumed = super.onOptionsItemSelected(item)
            }
            else -> consumed = super.onOptionsItemSelected(item)

        }

        return consumed
    }

}
