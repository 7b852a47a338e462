package childevent

/** Posted when the user goes from a child's verification result back to the child profile. */
class ChildSchoolUpdateSuccessEvent
