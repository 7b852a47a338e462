package location

import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.content.Context
import com.renvator.module_common.util.AppContextHolder

/** One-shot device location: the platform's last known fix, with its address from Geocoder. */
class DialogServiceLocator private constructor() {

    interface OnLocationListener {
        fun onLocated(
            locationManager: LocationManager?,
            location: Location?,
            rawLongitude: Double,
            rawLatitude: Double,
            rawAddress: Address?,
            gdLongitude: Double,
            gdLatitude: Double,
            gdAddress: Address?,
        )

        fun onLocateFailed(message: String?)
    }

    private var listener: OnLocationListener? = null

    @SuppressLint("MissingPermission")
    fun startLocation(listener: OnLocationListener) {
        this.listener = listener
        val context = AppContextHolder.getApplication()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val location = try {
            manager?.getProviders(true)?.firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            null
        }
        if (location == null) {
            this.listener?.onLocateFailed("定位失败")
            return
        }
        val address = try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        this.listener?.onLocated(
            manager, location, location.longitude, location.latitude, address,
            location.longitude, location.latitude, address,
        )
    }

    fun stopLocation() {
        listener = null
    }

    companion object {
        private val instance = DialogServiceLocator()

        @JvmStatic
        fun getInstance() = instance
    }
}
