package annotations

/** Marks a number that counts list items (a maximum or a size). */
@Retention(AnnotationRetention.SOURCE)
annotation class ItemCount
