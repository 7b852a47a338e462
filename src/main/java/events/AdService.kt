package events

/** Posted when a child's profile is saved or deleted on the child profile screen. */
class AdService
