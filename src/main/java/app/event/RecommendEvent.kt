package app.event

/** Posted when the user asks to go to the recommendations. */
class RecommendEvent
