package tracking

// Missing class: the app module an event or a publish comes from, as its string key.
enum class EventModule(val value: String) {
    Square("square"),
    User("user"),
    Circle("circle"),
    Will("will"),
    SchoolWikiDetail("school_wiki_detail"),
}
