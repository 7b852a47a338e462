package event

/** Posted when the user has set a new login password. */
class PasswordSetEvent
