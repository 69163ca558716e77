package app.extensions

/** Function form of [Boolean?.isTrue] that the messenger files call: true only for an explicit true. */
fun isTrue(value: Boolean?): Boolean = value == true

/** Shown when [condition] holds, gone otherwise. */
fun android.view.View.visibilityIf(condition: Boolean) {
    visibility = if (condition) android.view.View.VISIBLE else android.view.View.GONE
}

/** A debounced click listener (see setOnDebouncedClickListener). */
fun android.view.View.onClick(action: (android.view.View?) -> Unit) = setOnDebouncedClickListener(action)
