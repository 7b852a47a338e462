/*
 * Reads app metadata and device properties from the application context returned by
 * MainApplication.getAppContext(). The readers for app name, version and location catch exceptions
 * and fall back to an empty string, -1 or (0.0, 0.0). The readers for Android ID, network type and
 * screen size have no such fallback, so their failures reach the caller. Location and network type
 * also need the permissions named in their annotations.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import app.MainApplication
import java.math.BigDecimal
import java.math.RoundingMode

object DeviceInfo {
    fun getAppName(): String {
        return try {
            val context = MainApplication.getAppContext()
            val applicationInfo = context.applicationInfo
            val labelRes = applicationInfo.labelRes
            // A labelRes of 0 means the label is not a string resource, so the literal
            // nonLocalizedLabel is used instead.
            if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString()
            else context.getString(labelRes)
        } catch (e: Exception) {
            ""
        }
    }

    fun getAppVersionName(): String {
        return try {
            val context = MainApplication.getAppContext()
            // versionName!! throws when the package declares no version name, and the catch turns
            // that into an empty string, as it does for any other lookup failure.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: Exception) {
            ""
        }
    }

    fun getAppVersionCode(): Int {
        return try {
            val context = MainApplication.getAppContext()
            // Reads the int versionCode field. Any failure returns -1.
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            -1
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        return Settings.Secure.getString(
            MainApplication.getAppContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    @RequiresPermission(anyOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    fun getLocation(): Pair<Double, Double> {
        return try {
            val context = MainApplication.getAppContext()
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Permissions are also checked at runtime, so a caller holding neither gets (0.0, 0.0)
            // before any provider is queried.
            val hasFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val hasCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!hasFine && !hasCoarse) return Pair(0.0, 0.0)
            var bestLocation: Location? = null
            // Only enabled providers are queried. Each one's last cached fix is compared, and the
            // fix with the smallest accuracy radius wins, so a 5 m fix replaces a 30 m fix.
            val providers = locationManager.getProviders(true)
            for (provider in providers) {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null && (bestLocation == null || location.accuracy < bestLocation.accuracy)) {
                    bestLocation = location
                }
            }
            // Coordinates are rounded half up to five decimals through their decimal string, so
            // 31.2345678 becomes 31.23457. When no provider has a fix, the result is (0.0, 0.0).
            bestLocation?.let {
                Pair(
                    first = BigDecimal(it.latitude.toString()).setScale(5, RoundingMode.HALF_UP).toDouble(),
                    second = BigDecimal(it.longitude.toString()).setScale(5, RoundingMode.HALF_UP).toDouble()
                )
            } ?: Pair(0.0, 0.0)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(0.0, 0.0)
        }
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun getNetworkType(): String {
        val context = MainApplication.getAppContext()
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        // Only Wi-Fi and mobile are named. No active network, or any other connection type,
        // returns unknown.
        return when {
            networkInfo == null -> "unknown"
            networkInfo.type == ConnectivityManager.TYPE_WIFI -> "WIFI"
            networkInfo.type == ConnectivityManager.TYPE_MOBILE -> "MOBILE"
            else -> "unknown"
        }
    }

    fun getScreenSize(): String {
        val context = MainApplication.getAppContext()
        val metrics = context.resources.displayMetrics
        // Formats width and height in pixels, for example 1080*2400.
        return "${metrics.widthPixels}*${metrics.heightPixels}"
    }
}
