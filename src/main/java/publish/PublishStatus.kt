package publish

/** The steps of one post publish, shown by CorePostPublishStateComponent. */
enum class PublishStatus { Idle, Compress, Progress, Success, Error }
