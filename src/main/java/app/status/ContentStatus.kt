package app.status

/** Whether a long text is shown expanded or contracted; a list item keeps it through StatusHolder. */
enum class ContentStatus { EXPAND, CONTRACT }
