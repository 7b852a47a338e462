package register

/** Marks a StartupTask that the app registers by itself (AppInitializer.init). */
@Target(AnnotationTarget.CLASS)
annotation class AutoRegister
