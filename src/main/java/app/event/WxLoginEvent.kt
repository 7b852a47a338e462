/*
 * Event holding an action string and a code string, both mutable.
 */
package app.event

class WxLoginEvent(var actonEvent: String, var wxCode: String)
