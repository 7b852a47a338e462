package app.event

/** Posted when the session ends: log-out or account reset. */
class LoginWxCodeEvent
