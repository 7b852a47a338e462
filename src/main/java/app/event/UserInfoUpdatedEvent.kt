package app.event

/** Posted after the signed-in user's details are stored anew. */
class UserInfoUpdatedEvent
