/*
 * Checks and parses strings as URLs, domain names and phone numbers. Each method returns null or
 * false for null, empty or unparsable input instead of throwing.
 */
package com.renvator.module_common.util;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import java.net.URL;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class UrlUtils {

    public static final int STABLE_VERSION = 0;
    @NonNull
    public static final UrlUtils INSTANCE = new UrlUtils();

    @Nullable
    public final String getHost(@Nullable String str) {
        String host;
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            // java.net.URL needs a scheme it knows. A bare host with no scheme throws, which turns
            // into null.
            host = new URL(str).getHost();
            return host;
        } catch (Exception e) {
            host = null;
        }
        return host;
    }

    public final boolean isValidDomain(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // Requires labels of 1 to 63 letters, digits or hyphens, with no hyphen at either end,
        // each followed by a dot, then a top level of 2 to 6 letters. So "a.b.cn" passes, but a
        // single label, a 7-letter ending or non-ASCII characters fail.
        return new kotlin.text.Regex("^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}$").matches(str);
    }

    public final boolean isValidUri(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        try {
            Uri parse = Uri.parse(str);
            String scheme = parse.getScheme();
            // Both a scheme and a host are needed, so an opaque form such as "mailto:x" or a
            // string without a scheme counts as invalid.
            if (scheme != null && scheme.length() != 0) {
                String host = parse.getHost();
                if (host != null && host.length() != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** A phone number of digits only: 11 for the mainland (+86), at most 15 elsewhere. */
    public final boolean isValidPhone(@Nullable String phone, @Nullable String area) {
        if (phone == null || !phone.matches("[0-9]+")) {
            return false;
        }
        // Any area other than exactly "+86", including null, gets the 15-digit limit. For example,
        // a 12-digit number fails with "+86" but passes with "+1".
        return "+86".equals(area) ? phone.length() == 11 : phone.length() <= 15;
    }
}
