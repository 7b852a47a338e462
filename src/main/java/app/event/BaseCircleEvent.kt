/*
 * Event carrying a single Circle value as its payload.
 */
package app.event

import com.renvator.module_common.data.response.Circle

data class BaseCircleEvent(
    val circle: Circle
)
