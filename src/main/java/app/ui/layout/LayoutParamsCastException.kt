package app.ui.layout

/**
 * Exception thrown when an attempt to cast a null value to a non-null type occurred.
 */
class LayoutParamsCastException() : ClassCastException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
