/*
 * Event with a mutable wish id that defaults to null.
 */
package app.event

data class WillEvent(var wishId: String? = null)
