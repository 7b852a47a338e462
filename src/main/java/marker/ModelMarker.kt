package marker

/** Marks a class as a data model of the app's API (no behaviour). */
@Target(AnnotationTarget.CLASS)
annotation class ModelMarker
