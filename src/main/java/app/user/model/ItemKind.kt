package app.user.model

/** The profile card layouts: circles and groups, each plain or with one item picked. */
enum class ItemKind(val type: Int) {
    Circle_0(0),
    Circle_1(1),
    Group_0(2),
    Group_1(3)
}
