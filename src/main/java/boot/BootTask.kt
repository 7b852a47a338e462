package boot

/** One named start-up step; a disabled task is skipped. */
abstract class BootTask(val taskName: String, val enabled: Boolean) {
    abstract fun run(name: String)
}

/** Makes the start-up task for a name. */
interface TaskFactory {
    fun createTask(taskName: String): BootTask
}
