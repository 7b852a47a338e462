/*
 * Builds view intents that show one point in each installed map app, converting the input
 * coordinates to the datum each app expects. The input is treated as GCJ02: Baidu gets it
 * converted to BD09, AMap and Tencent get it unchanged, and Google gets it converted back to WGS84
 * only when the point lies inside a fixed latitude/longitude box. openMapApp collects (label,
 * intent) pairs and logs a message when there are none. With one pair it launches it directly, and
 * with several it passes the whole list to BasePopUtils.showMapLocation.
 */
package map.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 地图导航工具类，用于处理不同地图应用的导航功能
 * 支持百度地图、高德地图、腾讯地图、谷歌地图
 */
object MapNavigator {

    /**
     * WGS84转GCJ02(火星坐标系)
     */
    private fun wgs84ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
        val latOffset = 0.00669342162296594323
        // The transforms below are evaluated relative to 105 E, 35 N, and the offsets they yield
        // are added to the input point.
        val radLat = lat / 180.0 * PI
        
        var magic = sin(radLat)
        magic = 1 - latOffset * magic * magic
        val sqrtMagic = sqrt(magic)
        val dLat =
            (transformLat(lng - 105.0, lat - 35.0) * 180.0) / ((6378245.0 * (1 - latOffset) / (magic * sqrtMagic)) * PI)
        val dLng =
            (transformLng(lng - 105.0, lat - 35.0) * 180.0) / ((6378245.0 / sqrtMagic) * cos(radLat) * PI)
        val mgLat = lat + dLat
        val mgLng = lng + dLng
        return Pair(mgLat, mgLng)
    }

    /**
     * GCJ02转BD09（百度坐标）
     */
    fun gcj02ToBd09(lat: Double, lng: Double): Pair<Double, Double> {
        val x = lng
        val y = lat
        // Works in polar form: the radius and angle of (lng, lat) get small sin/cos perturbations,
        // and fixed offsets are added after converting back. The pair is returned as (lat, lng).
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * PI)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        return Pair(bdLat, bdLng)
    }

    /**
     * GCJ02转WGS84
     */
    fun gcj02ToWgs84(lat: Double, lng: Double): Pair<Double, Double> {
        // Inverts the forward transform by fixed-point iteration. Each pass applies wgs84ToGcj02
        // to the current guess and moves the guess by the residual to the target. It stops once
        // both residuals are within 1e-7 degrees, or after 10 passes whatever the residual is
        // then.
        var curLat = lat
        var curLng = lng
        var count = 0
        while (count < 10) {
            val (newLat, newLng) = wgs84ToGcj02(curLat, curLng)
            val diffLat = lat - newLat
            val diffLng = lng - newLng
            curLat += diffLat
            curLng += diffLng
            if (abs(diffLat) <= 1e-7 && abs(diffLng) <= 1e-7) break
            count++
        }
        return Pair(curLat, curLng)
    }

    /**
     * 判断是否为中国地区
     */
    private fun isInChina(lat: Double, lng: Double): Boolean {
        // The bounds are open, so a point exactly on an edge counts as outside.
        return lng > 73.66 && lng < 135.05 && lat > 3.86 && lat < 53.55
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += ((20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0)
        ret += ((20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0)
        ret += ((160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0)
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += ((20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0)
        ret += ((20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0)
        ret += ((150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0)
        return ret
    }

    /**
     * 检查应用是否已安装
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        // Any exception from getPackageInfo, such as a missing package, is read as not installed.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 使用可用的地图应用打开导航
     * @param context 上下文
     * @param lat 纬度
     * @param lng 经度
     * @param name 地点名称
     */
    fun openMapApp(context: Context, name: String?, lat: Double?, lng: Double?) {
        // Returns silently when either coordinate is missing.
        if (lat == null || lng == null) return

        // The name, or the fallback label, is URI-encoded once and reused in every app URI.
        val encodedName = Uri.encode(name ?: "目标位置")
        val mapIntents = mutableListOf<Pair<String, Intent>>()

        // 百度地图
        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            // Only Baidu receives converted BD09 values; the AMap and Tencent URIs below embed lat
            // and lng as given.
            val (bdLat, bdLng) = gcj02ToBd09(lat, lng)
            val uri =
                "baidumap://map/marker?location=$bdLat,$bdLng&title=$encodedName&content=$encodedName&src=android.sampleapp"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            mapIntents.add("百度地图" to intent)
        }

        // 高德地图
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            val uri =
                "amapuri://viewMap?sourceApplication=sampleapp&poiname=$encodedName&lat=$lat&lon=$lng&dev=0"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            mapIntents.add("高德地图" to intent)
        }


        // 腾讯地图
        if (isAppInstalled(context, "com.tencent.map")) {
            val uri = "qqmap://map/marker?marker=coord:$lat,$lng;title:$encodedName"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            mapIntents.add("腾讯地图" to intent)
        }

        // 谷歌地图 (使用WGS84坐标系)
        val (googleLat, googleLng) = if (isInChina(lat, lng)) gcj02ToWgs84(lat, lng) else lat to lng
        if (isAppInstalled(context, "com.google.android.apps.maps")) {
            val uri = "geo:$googleLat,$googleLng?q=$googleLat,$googleLng($encodedName)"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Pinning the package keeps the generic geo: URI from resolving to a different app.
            intent.setPackage("com.google.android.apps.maps")
            mapIntents.add("Google地图" to intent)
        }

        when {
            mapIntents.isEmpty() -> {
                LogUtils.logString("未检测到可用地图软件")
            }
            // A single candidate starts immediately without any chooser.
            mapIntents.size == 1 -> {
                context.startActivity(mapIntents[0].second)
            }
            else -> {
                BasePopUtils.showMapLocation(context,mapIntents)
            }
        }
    }
}
