package app.ids

import kotlin.random.Random

/** Ids the app draws for itself, e.g. the debug id of the security screen; never 0, which stands for none. */
object NotificationIds {
    @JvmField
    val generator = Generator()

    class Generator {
        fun nextId(): Int = Random.nextInt(1, 100_000)
    }
}
