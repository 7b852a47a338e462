/*
 * Checks that HostConfig takes its base URL from the app.baseUrl system property, without the
 * trailing slash, and falls back to a fixed host once the property is cleared.
 */
package env

import org.junit.Assert.assertEquals
import org.junit.Test

class HostConfigTest {
    @Test
    fun baseUrl_comesFromTheAppBaseUrlSetting() {
        val old = System.getProperty("app.baseUrl")
        try {
            System.setProperty("app.baseUrl", "http://127.0.0.1:5123/")
            assertEquals("http://127.0.0.1:5123", HostConfig.getBaseUrl())
            System.clearProperty("app.baseUrl")
            assertEquals("https://api.bujuan.example", HostConfig.instance.baseUrl())
        } finally {
            if (old != null) System.setProperty("app.baseUrl", old)
        }
    }
}
