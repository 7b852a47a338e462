package app.model

/** What a user collected; it picks the tab the collection page opens on. */
enum class CollectType { Post, Post_Comment, Topic, Activity, School, IM }
