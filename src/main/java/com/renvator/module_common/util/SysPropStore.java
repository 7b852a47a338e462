/*
 * Keeps a small key-value store as a Java properties file at the root of external storage, so
 * values such as device identifiers can be read back through getProp and written through setProp.
 * Every call reloads the whole file. setProp loads the file, changes one key and rewrites all
 * keys, and by default it keeps a value that is already stored. A null context, an empty key,
 * storage that is not ready, or any I/O failure makes a read return the default or makes a write
 * do nothing.
 */
package com.renvator.module_common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

/**
 * 系统属性存储工具类
 */
public class SysPropStore {
    public static final String IMEI_KEY = "prop_imei";
    public static final String MAC_KEY = "prop_mac";
    public static final String UUID_KEY = "prop_uuid";
    public static final String UID_KEY = "prop_uid";
    public static final String SYS_PROP_FILE_NAME = ".wlb_sys_prop";

    public static File getSysPropFile() {
        // The dot-prefixed file sits directly under the external storage root, not in an
        // app-specific folder, so every call resolves the same shared path.
        return new File(Environment.getExternalStorageDirectory(), SYS_PROP_FILE_NAME);
    }

    public static String getProp(Context context, String key, String defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        if (!AppStorageUtils.isExternalStorageReady(context)) {
            return defValue;
        }
        Properties properties = new Properties();
        File file = getSysPropFile();
        if (file.exists()) {
            FileReader reader = null;
            try {
                reader = new FileReader(file);
                // A load failure is only printed. The key is then looked up in whatever was
                // loaded, usually nothing, which yields defValue.
                properties.load(reader);
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
            return properties.getProperty(key, defValue);
        }
        return defValue;
    }

    public static void setProp(Context context, String key, String value, boolean overrideExisting) {
        // An empty key or value ends the call, so a stored key cannot be cleared by passing an
        // empty string.
        if (context == null || StringUtils.isAnyEmpty(key, value)) {
            return;
        }
        if (!AppStorageUtils.isExternalStorageReady(context)) {
            return;
        }
        Properties properties = new Properties();
        File file = getSysPropFile();
        if (file != null) {
            FileReader reader = null;
            try {
                if (file.exists()) {
                    reader = new FileReader(file);
                    properties.load(reader);
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }
        // With overrideExisting false, a non-empty stored value wins. For example, if prop_uuid=a
        // is stored, setProp(ctx, UUID_KEY, "b") leaves a, while passing true writes b.
        if (!TextUtils.isEmpty(properties.getProperty(key, "")) && !overrideExisting) {
            return;
        }
        properties.setProperty(key, value);
        FileWriter writer = null;
        try {
            // The file is created when it is absent, and nothing is written if creation returns
            // false. store writes every loaded key plus the new one back over the file.
            if (file.exists() || file.createNewFile()) {
                writer = new FileWriter(file);
                properties.store(writer, null);
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    public static void setProp(Context context, String key, String value) {
        // This form never replaces a value that is already stored and non-empty.
        setProp(context, key, value, false);
    }
}
