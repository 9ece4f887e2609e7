/*
 * Base for screens that need the user's position. It builds a Google Play services client on start
 * and connects only when fine-location permission is already granted. After connecting it checks
 * the device location settings, subscribes to high-accuracy fused location updates and hands each
 * fix to the subclass through newLocationAvaliable. A user-initiated connect may also request
 * permission or open the settings resolution dialog, and the results of both come back through
 * onActivityResult to retry the connection. The client is disconnected in onStop and reconnected
 * in onStart.
 */
package br.com.milefen.insporte.viewcontroller

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

abstract class LocationActivity : BaseActivity(), LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private var mGooglePlayServices: GoogleApiClient? = null

    private var mLastLocation: Location? = null
    /**
     * Set on each onStart; shouldFocusOnUser is true for under 2000 ms after it, e.g. true at 1500
     * ms and false at 2500 ms.
     */
    private var mTimeStart: Long = 0

    /**
     * Records whether the latest connect came from the user; it decides whether the permission
     * prompt and the settings resolution dialog may be shown.
     */
    private var mUserRequestedLocation: Boolean = false

    override fun onStart() {
        connectPlayServices(false)
        mTimeStart = System.currentTimeMillis()
        super.onStart()
    }

    override fun onStop() {
        mGooglePlayServices?.disconnect()
        super.onStop()
    }

    fun shouldFocusOnUser(): Boolean {
        return System.currentTimeMillis() - mTimeStart < 2 * 1000
    }

    fun isGooglePlayServicesConnected(): Boolean {
            // A pending connection counts as connected, so callers treat a client that is still
            // connecting as active.
            return when {
                mGooglePlayServices?.isConnected == true -> true
                mGooglePlayServices?.isConnecting == true -> true
                else -> false
            }
    }

    fun connectPlayServices(userRequest: Boolean) {
        mUserRequestedLocation = userRequest

        // Built once and reused across start/stop cycles; only the connection is opened and
        // closed.
        if (mGooglePlayServices == null) {
            mGooglePlayServices = GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build()
        }

        // Without permission nothing connects; for a user request the permission dialog is raised,
        // and onRequestPermissionsResult retries the connection.
        if (hasGpsPermission(userRequest)) {
            if (mGooglePlayServices?.isConnected != true && mGooglePlayServices?.isConnecting != true) {
                mGooglePlayServices?.connect()
            }
        }
    }

    private fun hasGpsPermission(showMessage: Boolean): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission && showMessage) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_GPS_PERMISSION)
        }

        return hasPermission
    }

    override fun onConnectionSuspended(cause: Int) {
        
    }

    override fun onConnected(connectionHint: Bundle?) {
        val locationRequest = com.google.android.gms.location.LocationRequest()

        locationRequest.interval = 1000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY

        // The device settings are checked against the request before any updates are subscribed.
        val result = LocationServices.SettingsApi.checkLocationSettings(
                mGooglePlayServices,
                LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest).build())

        result.setResultCallback { locationSettingsResult ->
            when (locationSettingsResult.status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> startLocationUpdates(locationRequest)
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // When the settings fall short, the client is disconnected, and the resolution
                    // dialog appears only for a user-initiated request; its outcome returns
                    // through onActivityResult.
                    mGooglePlayServices?.disconnect()
                    if (mUserRequestedLocation) {
                        try {
                            locationSettingsResult.status.startResolutionForResult(this@LocationActivity,
                                    REQUEST_CHECK_SETTINGS)
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    }
                }
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    val lastLocation: Location?
        get() = mLastLocation

    abstract fun newLocationAvaliable(location: Location)

    override fun onLocationChanged(location: Location) {
        // The fix is cached for lastLocation before the subclass is notified.
        mLastLocation = location
        newLocationAvaliable(location)
    }

    private fun startLocationUpdates(locationRequest: com.google.android.gms.location.LocationRequest) {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGooglePlayServices, locationRequest, this)
        } catch (ignore: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the settings resolution and the permission result retry the connection with the
        // original user-request flag; any other result code leaves the client as it is.
        if ((requestCode == REQUEST_CHECK_SETTINGS || requestCode == REQUEST_GPS_PERMISSION)) {
            when (resultCode) {
                AppCompatActivity.RESULT_OK -> connectPlayServices(mUserRequestedLocation)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array counts as denied; the outcome is routed into onActivityResult so
        // that one path handles both request codes.
        val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        onActivityResult(requestCode, if (granted) AppCompatActivity.RESULT_OK else AppCompatActivity.RESULT_CANCELED, null)
    }

    companion object {
        val REQUEST_CHECK_SETTINGS = 101
        val REQUEST_GPS_PERMISSION = 102
    }
}
