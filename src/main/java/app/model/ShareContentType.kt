package app.model

/** What a share carries; the name is what a parcel stores. */
enum class ShareContentType { Post, Comment, User, Group, Circle, Topic, Image, Message, Activity, SchoolWiki, Will, Web, Newer }
