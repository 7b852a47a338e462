/*
 * Gathers device identifiers (Android ID, IMEI, IMSI, MEID, serials, MAC and Bluetooth addresses)
 * and runtime readings such as memory, storage, battery, volume, brightness and font scale. Most
 * lookups try one or more platform sources in turn, swallow failures and return the caller's
 * default when nothing non-empty is found. Identifiers are cached at several levels: static fields
 * hold IMSI and SIM serial for the process, SPUtils keys persist values, and SysPropStore props
 * named prop_mac and prop_imei are a second store for MAC and IMEI. Setters write the same keys
 * the getters read first, so a set value wins over any live lookup.
 */
package com.renvator.module_common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.blankj.utilcode.util.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
	/**
	 * Persisted SPUtils keys used by the getters and setters below; the cache_system_*_key
	 * literals elsewhere form a separate set, so e.g. getImei and getCachedImei never read each
	 * other's stored value.
	 */
	public static final String ANDROID_ID_KEY="system_android_id";
	public static final String RESOLUTION_KEY="system_resolution";
	public static final String IMEI_KEY="system_imei";
	public static final String MAC_KEY="system_mac";
	public static final String BLUETOOTH_KEY="system_bluetooth";
	public static final String PREFIX="S";
	/**
	 * Process-memory caches filled by getImsi and getSimSerialNumber; once non-empty they are
	 * returned without querying TelephonyManager again until the process ends.
	 */
	public static String cachedImsi;
	public static String cachedSimSerial;
	/**
	 * 获取蓝牙地址，并且缓存起来
	 */
	public static String getCachedBluetoothAddress(Context context, String defaultValue) {
		if(context==null) return defaultValue;
		// Order: stored SPUtils value, then a live getBluetoothAddress lookup; only a non-empty
		// live result is stored, so failures are retried on the next call.
		String cachedValue=SPUtils.getInstance().getString(BLUETOOTH_KEY);
		if(!TextUtils.isEmpty(cachedValue)) return cachedValue;
		String value=getBluetoothAddress(context,null);
		if(!TextUtils.isEmpty(value)){
			SPUtils.getInstance().put(BLUETOOTH_KEY,value);
			return value;
		}
		return defaultValue;
	}
	public static String getCachedImsi() {
		// An empty lookup result is stored too, but empty cached values count as missing, so
		// getImsi is called again on every call until it returns something.
		String ret=SPUtils.getInstance().getString("cache_system_imsi_key");
		if (!TextUtils.isEmpty(ret)) return ret;
		ret = getImsi(AppContextHolder.getApplication(), "");
		SPUtils.getInstance().put("cache_system_imsi_key", ret);
		return ret;
	}
	public static String getCachedAndroidId() {
		String ret=SPUtils.getInstance().getString("cache_system_android_key");
		if (!TextUtils.isEmpty(ret)) return ret;
		ret = getAndroidIdFromSettings(AppContextHolder.getApplication(), "");
		SPUtils.getInstance().put("cache_system_android_key", ret);
		return ret;
	}
	public static String getImeiFromTelephony(Context context, String defaultImei) {
		if (context == null) {
			return defaultImei;
		}
		String imei = null;
		try {
			// Any failure, including a SecurityException from a missing permission or a null
			// TelephonyManager, is swallowed and treated as no value.
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Throwable ignored) {
		}
		if (!TextUtils.isEmpty(imei)) {
			return imei;
		}
		return defaultImei;
	}
	/**
	 * Bluetooth address
	 */
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public static String getBluetoothAddress(Context context, String defaultAddress) {
		if (context == null) {
			return defaultAddress;
		}
		String address;
		try {
			// Sources are tried in order until one is non-empty: the adapter, the Settings.Secure
			// bluetooth_address entry, then a reflective call on the adapter's internal service.
			address = getBluetoothAddressFromAdapter(context, null);
			if (TextUtils.isEmpty(address)) {
				address = getBluetoothAddressFromSettings(context, null);
			}
			if (TextUtils.isEmpty(address)) {
				address = getBluetoothAddressViaService(context, null);
			}
			if (!TextUtils.isEmpty(address)) {
				// The colon-free form goes to StringUtils.cacheValue, while the caller gets the
				// address as found, colons included.
				StringUtils.cacheValue(address.replaceAll(":", ""));
				return address;
			}
		} catch (Throwable ignored) {
		}
		return defaultAddress;
	}
	/**
	 * MAC address
	 */
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public static String getMacAddress(Context context, String defaultMac) {
		if (context == null) {
			return defaultMac;
		}
		String mac;
		// From M the wlan0 interface is read, earlier WifiManager; the sysfs file is the fallback
		// for either. Colons are stripped but case is left alone, so the interface path gives
		// uppercase hex while other sources keep their own case.
		if (SystemUtils.AT_LEAST_M) {
			mac = getMacFromInterface("");
		} else {
			mac = getWifiMacAddress(context, "");
		}
		if (TextUtils.isEmpty(mac)) {
			mac = getMacFromSysfs("");
		}
		if (!TextUtils.isEmpty(mac)) {
			return mac.replaceAll(":", "");
		}
		return defaultMac;
	}
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public static String getImsi(Context context, String defaultImsi) {
		if (context == null) {
			return defaultImsi;
		}
		// Only a non-empty IMSI is cached in cachedImsi; an empty or failed read falls through to
		// defaultImsi and is retried next time.
		if (cachedImsi != null && TextUtils.isEmpty(cachedImsi) == false) {
			return cachedImsi;
		}
		String imsi = null;
		try {
			imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Throwable ignored) {
		}
		if (TextUtils.isEmpty(imsi) == false) {
			cachedImsi = imsi;
			return imsi;
		}
		return defaultImsi;
	}
	public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
		if (context == null) return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) return null;
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(info);
		return info;
	}
	public static String getModel() {
		try {
			// The first value read is persisted and returned from then on, even if Build values
			// later differ, e.g. after a system update; getManufacturer, getOsVersion and getBrand
			// follow the same pattern and return an empty string on any exception.
			String ret=SPUtils.getInstance().getString("cache_system_model_key");
			if (!TextUtils.isEmpty(ret)) return ret;
			ret = Build.MODEL;
			SPUtils.getInstance().put("cache_system_model_key", ret);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	public static String getManufacturer() {
		try {
			String ret=SPUtils.getInstance().getString("cache_system_manufacturer_key");
			if (!TextUtils.isEmpty(ret)) return ret;
			ret = Build.MANUFACTURER;
			SPUtils.getInstance().put("cache_system_manufacturer_key", ret);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	public static String getOsVersion() {
		try {
			String ret=SPUtils.getInstance().getString("cache_system_os_version_key");
			if (!TextUtils.isEmpty(ret)) return ret;
			ret = Build.VERSION.RELEASE;
			SPUtils.getInstance().put("cache_system_os_version_key", ret);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	public static String getOsName() {
		return "Android";
	}
	public static float getFontScale(Context context) {
		if (context == null) return 1.0f;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// sp
		float scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 100, metrics);
		float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
		float scale = scaledDensity / density;
		return Math.round(scale * 1000) / 1000.0f;
	}
	public static String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}
	public static long getTotalMemory(Context context) {
		if (context == null) return 0L;
		if (SystemUtils.AT_LEAST_JELLY_BEAN) {
			ActivityManager.MemoryInfo info = getMemoryInfo(context);
			// A null MemoryInfo, e.g. when the ActivityManager service is missing, gives 0.
			return info == null ? 0 : info.totalMem;
		}
		return getTotalMemoryFromProc();
	}
	public static long getTotalMemoryFromProc() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
			String firstLine = reader.readLine();
			// The first line looks like "MemTotal: 3891234 kB"; cutting from "MemTotal:" and
			// removing every non-digit leaves 3891234, which is in kB and is multiplied by 1024 to
			// give bytes. Any read or parse failure returns 0.
			return 1024L * Integer.parseInt(firstLine.substring(firstLine.indexOf("MemTotal:")).replaceAll("\\D+", ""));
		} catch (Throwable ignored) {
		} finally {
			IoUtils.closeQuietly(reader);
		}
		return 0L;
	}
	public static long getTotalStorage() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize, blockCount;
		// The long getters exist from JELLY_BEAN_MR2; earlier releases have only the int ones.
		// E.g. 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes for the data
		// partition.
		if (SystemUtils.AT_LEAST_JELLY_BEAN_MR2) {
			blockSize = stat.getBlockSizeLong();
			blockCount = stat.getBlockCountLong();
		} else {
			blockSize = stat.getBlockSize();
			blockCount = stat.getBlockCount();
		}
		return blockSize * blockCount;
	}
	public static int getScreenBrightness(Context context, int defaultBrightness) {
		try {
			return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			return defaultBrightness;
		}
	}
	public static String getVolumeInfo(Context context) {
		if (context == null) {
			return "";
		}
		int current = 0;
		int max = 0;
		try {
			AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// Reports the system stream as "current/max", e.g. "5/15"; any failure returns an
			// empty string.
			current = manager.getStreamVolume(AudioManager.STREAM_SYSTEM);
			max = manager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			return current + "/" + max;
		} catch (Throwable ignored) {
		}
		return "";
	}
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	public static long getAvailableMemory(Context context) {
		return getMemoryInfo(context).availMem;
	}
	public static long getAvailableStorage() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}
	public static boolean hasSimCard(Context context) {
		if (context == null) return false;
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (manager == null) return false;
			// Only SIM_STATE_READY counts; absent, locked or unknown states all give false.
			if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
				return true;
			}
		} catch (Throwable ignored) {
		}
		return false;
	}
	public static int getBatteryLevel(Context context, int defaultValue) {
		if (context == null) {
			return defaultValue;
		}
		try {
			if (SystemUtils.AT_LEAST_LOLLIPOP) {
				BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
				// A capacity of 0 or less is treated as unavailable and falls back to the sticky
				// battery broadcast.
				int current = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
				if (current > 0) {
					return current;
				}
			}
			// Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
			// intent, without subscribing.
			Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (intent != null) {
				int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				if (current > 0 && scale > 0) {
					// The level is scaled to a percentage, e.g. level 9 of scale 10 gives 90; a
					// level of 0 falls through to defaultValue.
					return current * 100 / scale;
				}
			}
		} catch (Throwable ignored) {
		}
		return defaultValue;
	}
	public static String getBuildModel() {
		return Build.MODEL;
	}
	public static String getBrand() {
		try {
			String ret=SPUtils.getInstance().getString("cache_system_brand_key");
			if (!TextUtils.isEmpty(ret)) return ret;
			ret = Build.BRAND;
			SPUtils.getInstance().put("cache_system_brand_key", ret);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
    public static String getDevice() {
        return Build.DEVICE;
    }
    public static String getProductName() {
        return Build.PRODUCT;
    }
    public static String getAndroidId(Context context, String defaultAid) {
        if (context == null) return defaultAid;
        // Only a non-empty Settings.Secure value is persisted under ANDROID_ID_KEY, and from then
        // on the stored value wins over the live one.
        String cached = SPUtils.getInstance()
                .getString(ANDROID_ID_KEY);
        if (!TextUtils.isEmpty(cached)) return cached;
        String aid = getAndroidIdFromSettings(context, null);
        if (!TextUtils.isEmpty(aid)) {
            SPUtils.getInstance()
                    .put(ANDROID_ID_KEY, aid);
            return aid;
        }
        return defaultAid;
    }
	public static String getBrandName() {
		return Build.BRAND;
	}
    /**
     * 获取屏幕分辨率，先尝试从缓存中读取，读取不到的情况下再动态获取后缓存
     */
    public static String getScreenResolution(Context context) {
        if(context==null) return "";
        String v = SPUtils
                .getInstance()
                .getString(RESOLUTION_KEY);
        // The first "width*height" string computed, e.g. "1080*2340", is kept for good, so the
        // orientation at that first call decides which dimension comes first.
        if(!TextUtils.isEmpty(v)) return v;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        String retValue=dm.widthPixels+"*"+dm.heightPixels;
        SPUtils
                .getInstance()
                .put(RESOLUTION_KEY, retValue);
        return retValue;
    }
    public static String getStoredMac(Context context,String defaultValue) {
		if(context==null) return defaultValue;
		String cached = SPUtils.getInstance().getString(MAC_KEY);
		if(!TextUtils.isEmpty(cached)) return cached;
		// Order: SPUtils, then the SysPropStore prop, then a live getMacAddress; each hit is
		// copied into the stores it was missing from, so later calls stop at the first step.
		String prop=SysPropStore.getProp(context, "prop_mac","");
		if(!TextUtils.isEmpty(prop)){
			SPUtils.getInstance().put(MAC_KEY,prop);
			return prop;
		}
		String mac=getMacAddress(context,null);
		if(!TextUtils.isEmpty(mac)){
			SPUtils.getInstance().put(MAC_KEY,mac);
			SysPropStore.setProp(context, "prop_mac",mac);
			return mac;
		}
		return defaultValue;
	}
	public static void setMacAddress(Context context,String v) {
		// Writes the stores getStoredMac and getImei read first, so a value set here takes
		// precedence over any live lookup; setBluetoothAddress writes only SPUtils.
		if(TextUtils.isEmpty(v) || context ==null) return;
		SPUtils.getInstance().put(MAC_KEY,v);
		SysPropStore.setProp(context, "prop_mac",v);
	}
	public static void setImei(Context context,String v) {
		if(TextUtils.isEmpty(v) || context ==null) return;
		SPUtils.getInstance().put(IMEI_KEY,v);
		SysPropStore.setProp(context, "prop_imei",v);
	}
	public static void setBluetoothAddress(Context context, String v) {
		if(TextUtils.isEmpty(v) || context ==null) return;
		SPUtils.getInstance().put(BLUETOOTH_KEY,v);
	}
	public static String getSerialNumber(String defaultValue) {
		String serial = null;
		// From O the serial comes from Build.getSerial, which can throw and then leaves serial
		// null; earlier releases use Build.SERIAL.
		if (SystemUtils.AT_LEAST_O) {
			try {
				serial = Build.getSerial();
			} catch (Throwable ignored) {
			}
		} else {
			serial = Build.SERIAL;
		}
		// An empty value or the literal "unknown" in any case gives defaultValue; other values are
		// lowercased with Locale.US so the result does not depend on the device locale.
		if (TextUtils.isEmpty(serial) || serial.equalsIgnoreCase("unknown")) {
			return defaultValue;
		}
		if (serial != null) {
			return serial.toLowerCase(Locale.US);
		} else {
			return defaultValue;
		}
	}
	@SuppressLint({"HardwareIds"})
	public static String getAndroidIdFromSettings(Context context, String defaultAndroidId) {
		if (context == null) {
			return defaultAndroidId;
		}
		try {
			String retValue = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (!TextUtils.isEmpty(retValue)) {
				return retValue;
			}
		} catch (Throwable ignored) {
		}
		return defaultAndroidId;
	}
	/**
	 * IMEI
	 */
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public static String getImei(Context context, String defaultImei) {
		if (context == null) {
			return defaultImei;
		}
		// Same three-level order as getStoredMac, keyed by IMEI_KEY and prop_imei; a live value
		// from getImeiFromTelephony is written to both stores.
		String storedValue = SPUtils.getInstance().getString(IMEI_KEY, "");
		if (!TextUtils.isEmpty(storedValue)) {
			return storedValue;
		}
		String imei = null;
		imei = SysPropStore.getProp(context, "prop_imei", "");
		if (!TextUtils.isEmpty(imei)) {
			SPUtils.getInstance().put(IMEI_KEY, imei);
			return imei;
		}
		imei = getImeiFromTelephony(context, null);
		if (!TextUtils.isEmpty(imei)) {
			SPUtils.getInstance().put(IMEI_KEY, imei);
			SysPropStore.setProp(context, "prop_imei", imei);
			return imei;
		}
		return defaultImei;
	}
	public static String getDeviceIdSlot(Context context, String defaultDeviceId) {
		if (context == null) {
			return defaultDeviceId;
		}
		String deviceId = null;
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId(int) is looked up by reflection and called with index 1; a missing
			// method, a null manager or any other failure yields defaultDeviceId.
			Method getImeiMethod = manager.getClass().getMethod("getDeviceId", int.class);
			deviceId = (String) getImeiMethod.invoke(manager, 1);
		} catch (Throwable ignored) {
		}
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		return defaultDeviceId;
	}
	/**
	 * 只取wlan0上的mac地址
	 */
	public static String getMacFromInterface(String defaultValue) {
		String retValue = null;
		try {
			// wlan0
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface iwlan = interfaces.nextElement();
				// Interfaces other than wlan0 are skipped, and a wlan0 without a hardware address
				// gives no result.
				if (!"wlan0".equals(iwlan.getName())) continue;
				byte[] mac = iwlan.getHardwareAddress();
				if (mac == null || mac.length == 0) continue;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// Each byte becomes two uppercase hex digits with no separator, e.g. bytes
					// 0x02 and 0xAB give "02AB".
					sb.append(String.format("%02X", b));
				}
				retValue = sb.toString();
				break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return retValue != null ? retValue : defaultValue;
	}
	public static String getMacFromSysfs(String defaultValue) {
		try {
			File wifi = new File("/sys/class/net/wlan0/address");
			if (!wifi.exists()) return defaultValue;
			FileReader fr = new FileReader(wifi);
			BufferedReader br = new BufferedReader(fr);
			try {
				// Returns the first line unchanged; getMacAddress strips any colons.
				return br.readLine();
			} finally {
				IoUtils.closeQuietly(br);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return defaultValue;
		}
	}
	public static String getBluetoothAddressFromSettings(Context context, String defaultValue) {
		try {
			String value = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		} catch (Throwable ignored) {
		}
		return defaultValue;
	}
	public static String getBluetoothAddressViaService(Context context, String defaultValue) {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// Reads the adapter's private mService field by reflection and calls its getAddress; a
			// null adapter, a missing field or method, or any call failure returns defaultValue.
			Field mServiceField = BluetoothAdapter.class.getDeclaredField("mService");
			mServiceField.setAccessible(true);
			Object mService = mServiceField.get(adapter);
			if (mService != null) {
				Method method = mService.getClass().getMethod("getAddress");
				if (method != null) {
					Object address = method.invoke(mService);
					if (address != null) {
						return address.toString();
					}
				}
			}
		} catch (Throwable ignored) {
		}
		return defaultValue;
	}
	@SuppressLint("HardwareIds")
	public static String getBluetoothAddressFromAdapter(Context context, String defaultValue) {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null) {
				String address = adapter.getAddress();
				if (!TextUtils.isEmpty(address)) {
					return address;
				}
			}
		} catch (Throwable ignored) {
		}
		return defaultValue;
	}
	public static String getMeid(Context context, String defaultValue) {
		if (context != null) {
			if (SystemUtils.AT_LEAST_O) {
				String result = null;
				try {
					result = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getMeid();
				} catch (Throwable ignored) {
				}
				if (!TextUtils.isEmpty(result)) {
					return result;
				}
			}
		}
		return defaultValue;
	}
	public static String getSimSerialNumber(Context context, String defaultValue) {
		if (context == null) {
			return defaultValue;
		}
		if (cachedSimSerial != null && TextUtils.isEmpty(cachedSimSerial) == false) {
			return cachedSimSerial;
		}
		String sn = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			sn = telephonyManager.getSimSerialNumber();
		} catch (Throwable ignored) {
		}
		if (TextUtils.isEmpty(sn) == false) {
			// As in getImsi, only a non-empty serial is kept in cachedSimSerial.
			cachedSimSerial = sn;
			return sn;
		}
		return defaultValue;
	}
	/**
	 * 是否设置了HTTP代理
	 */
	public static boolean isProxyEnabled(Context context) {
		String proxyHost = System.getProperty("http.proxyHost");
		String portStr = System.getProperty("http.proxyPort");
		// A missing port becomes -1, so a proxy host without a port counts as no proxy.
		int port = Integer.parseInt(portStr != null ? portStr : "-1");
		return !TextUtils.isEmpty(proxyHost) && port != -1;
	}
	/**
	 * MAC
	 */
	@SuppressLint({"HardwareIds", "MissingPermission"})
	public static String getWifiMacAddress(Context context, String defaultMac) {
		if (context != null) {
			WifiManager wifi = (WifiManager) context.getApplicationContext().
					getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
					return info.getMacAddress();
				}
			}
		}
		return defaultMac;
	}
	public static String getCachedMacAddress() {
		// Keyed separately from MAC_KEY, so this can differ from getStoredMac; an empty result is
		// stored but queried again on the next call.
		String ret=SPUtils.getInstance().getString("cache_system_mac_key");
		if (!TextUtils.isEmpty(ret)) return ret;
		ret = getMacAddress(AppContextHolder.getApplication(), "");
		SPUtils.getInstance().put("cache_system_mac_key", ret);
		return ret;
	}
	public static String getCachedImei() {
	    // Reads only the telephony IMEI, not the SysPropStore prop or IMEI_KEY that getImei checks
	    // first.
	    String ret=SPUtils.getInstance().getString("cache_system_imei_key");
		if (!TextUtils.isEmpty(ret)) return ret;
		ret = getImeiFromTelephony(AppContextHolder.getApplication(), "");
		SPUtils.getInstance().put("cache_system_imei_key", ret);
	    return ret;
	}
}
