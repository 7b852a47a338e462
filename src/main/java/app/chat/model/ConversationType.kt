package app.chat.model

/** A conversation's kind: one-to-one or group. */
enum class ConversationType { C2C, GROUP }
