/*
 * Extension functions that show dialogs, snackbars, selection lists and a biometric prompt, and
 * return the user's choice through callbacks. The confirm dialog variants all delegate to
 * showConfirmDialogWithNeutral, which builds the single MaterialAlertDialogBuilder dialog. The
 * error, success and info helpers all delegate to showColoredSnackbar, and showError also reports
 * the message through EventReporter. Every Activity-based helper does nothing when the activity is
 * finishing, and showBiometricPrompt does nothing when the fragment has no context.
 */
@file:JvmName("FeedbackUtilsKt")
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.evrono.infoapps.enums.MessageStatus
import com.evrono.infoapps.models.Associations
import com.evrono.ka802800048782.R
import session.SessionHolder
import app.integration.EventReporter
import app.session.SessionStorage
import com.evrono.ka802800048782.databinding.DialogReenterPasswordBinding
import app.utils.dateTimeString
import selectdialog.ConfirmationDialog
import selectdialog.SelectDialog
import java.time.LocalDateTime

/**
 * Always passes an empty neutral action and no neutral label, so the dialog has at most a positive
 * and a negative button.
 */
fun Activity.showConfirmDialog(
    title: CharSequence?,
    message: CharSequence,
    positiveButton: String? = null,
    negativeButton: String? = null,
    onPositive: () -> Unit,
    onNegative: () -> Unit = {},
    dialogBinding: ViewBinding? = null
): AlertDialog? {
    return showConfirmDialogWithNeutral(
        title = title,
        message = message,
        onPositive = onPositive,
        onNegative = onNegative,
        onNeutral = {},
        dialogBinding = dialogBinding,
        positiveButton = positiveButton,
        negativeButton = negativeButton,
    )
}

/**
 * [showConfirmDialog] without a dialog binding. [defaults] is the mask of the arguments left to their
 * defaults that the Java callers pass (0x40: the binding).
 */
fun Activity.showConfirmDialogWithDefaults(
    title: CharSequence?,
    message: CharSequence,
    positiveButtonText: String?,
    negativeButtonText: String?,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit = {},
    defaults: Int = 0x40
): AlertDialog? = showConfirmDialog(title, message, positiveButtonText, negativeButtonText, onPositiveClick, onNegativeClick)

fun Activity.showConfirmDialogWithNeutral(
    title: CharSequence?,
    message: CharSequence,
    positiveButton: String? = null,
    negativeButton: String? = null,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    dialogBinding: ViewBinding? = null,
    neutralButton: String? = null,
    onNeutral: () -> Unit,
): AlertDialog? {
    // When the activity is finishing, no dialog is built and null is returned, so callers must
    // handle a null result.
    if (!isFinishing) {
        return MaterialAlertDialogBuilder(this).apply {
            setTitle(title)
            setMessage(message)
            // The dialog cannot be cancelled, so back presses and outside touches do not close it;
            // it closes only through a button.
            setCancelable(false)
            // A null label leaves that button out, so with both labels left at their default of
            // null the dialog has no way to close.
            setPositiveButton(positiveButton,
                { dialog, which -> onPositive.invoke() })
            setNegativeButton(negativeButton,
                { dialog, which -> onNegative.invoke() })
            setNeutralButton(neutralButton, { dialog, which -> onNeutral.invoke() })
            // The binding's root becomes the dialog body below the message; the caller keeps the
            // binding to read its fields in the callbacks.
            dialogBinding?.root?.let { setView(it) }
        }.create().also{ it.show() }
    }
    return null
}

/**
 * The isFinishing check avoids inflating the layout when showConfirmDialog would not show it
 * anyway.
 */
fun FragmentActivity.showReenterPasswordDialog(title: String?, message: String, onPositive: (password: String) -> Unit?, onNegative: () -> Unit?){
    if (!isFinishing) {
        val dialogBinding = DialogReenterPasswordBinding.inflate(LayoutInflater.from(this))
        // The positive callback reads etCurrentPassword when OK is clicked, so it receives the
        // text typed at that moment, which may be empty.
        showConfirmDialog(
            title = title,
            message = message,
            onPositive = { onPositive.invoke(dialogBinding.etCurrentPassword.text.toString())},
            onNegative = { onNegative.invoke() },
            dialogBinding = dialogBinding,
            positiveButton = getString(R.string.ok),
            negativeButton = getString(R.string.cancel)
        )
    }
}

/**
 * With both labels left null the dialog has no buttons and cannot be dismissed, so callers should
 * pass at least one label.
 */
fun FragmentActivity.showMessageDialog(message: String, positiveButton: String? = null, negativeButton: String? = null,
                               onPositive: () -> Unit = {}, onNegative: () -> Unit = {}) {
    this.showConfirmDialog(
        title = null,
        message = message,
        onPositive = onPositive,
        onNegative = onNegative,
        positiveButton = positiveButton,
        negativeButton = negativeButton,
    )
}


/**
 * The snackbar is skipped for a null or empty message, but the event is still sent; a null message
 * reaches the report as the text "null" after the timestamp.
 */
fun View.showError(errorMessage: String?) {
    showColoredSnackbar(MessageStatus.ERROR.color, errorMessage)
    EventReporter.sendEvent(
        mapOf("error_message" to "${LocalDateTime.now().dateTimeString} $errorMessage"),
        SessionHolder.sessionStorage ?: SessionStorage(context).also { SessionHolder.sessionStorage = it }
    )
}

fun View.showColoredSnackbar(@ColorRes color: Int, message: String?) {
    // ifEmpty turns "" into null, so both null and empty messages show nothing.
    message?.ifEmpty { null }?.also { text ->
        Snackbar.make(this, text, Snackbar.LENGTH_LONG).apply{
            // For the three handled parent types, the snackbar is moved to the top, stretched to
            // full width and pushed down by this view's top offset. For example, a view whose top
            // is 120 px puts the snackbar 120 px below its parent's top edge. Any other parent
            // type keeps the default bottom placement.
            when (val params = this.view.layoutParams) {
                is CoordinatorLayout.LayoutParams -> {
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    params.setMargins(0, this@showColoredSnackbar.top, 0, 0)
                    this.view.layoutParams = params
                }
                is FrameLayout.LayoutParams -> {
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.gravity =  Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    params.setMargins(0, this@showColoredSnackbar.top, 0, 0)
                    this.view.layoutParams = params
                }
                is LinearLayout.LayoutParams -> {
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    params.setMargins(0, this@showColoredSnackbar.top, 0, 0)
                    this.view.layoutParams = params
                }
            }
            // The background resource is set before the tint, because the tint list colours this
            // drawable with the resolved colour of the given resource.
            view.setBackgroundResource(R.drawable.snackbar_background)
            val tintListColor = ColorStateList.valueOf(ContextCompat.getColor(this@showColoredSnackbar.context, color))
            view.backgroundTintList = tintListColor

            // Relies on the snackbar's root view being a ViewGroup whose first child is a
            // SnackbarContentLayout; the cast throws if that layout differs.
            val textColor = ContextCompat.getColor(this@showColoredSnackbar.context, R.color.system_white)
            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)

        }.show()
    }
}

/**
 * Shares showColoredSnackbar, so a null or empty message shows nothing.
 */
fun ViewGroup.showSuccess(message: String?) {
    this.showColoredSnackbar(MessageStatus.SUCCESS.color, message)
}

fun ViewGroup.showInfo(message: String?) {
    this.showColoredSnackbar(MessageStatus.INFO.color, message)
}


/**
 * The selection callback always receives a non-null association, even though its type allows null.
 */
fun FragmentActivity.showOrganisationsList(organisationsList: List<Associations>, onOrganizationSelect: (Associations?) -> Unit, onNegativeClick: () -> Unit = {}) {
    if (this.isFinishing) return else {
        val dialog = ConfirmationDialog(
            this
        )
        dialog.setTitleText(getString(R.string.organisations_list_title))
        dialog.setNegativeClick { _ ->
            onNegativeClick.invoke()
        }
        // One button is added per association in list order; an empty list shows a dialog with
        // only its title and negative action.
        for (association in organisationsList) {
            val logo = association.logo
            // A null or empty logo falls back to the placeholder drawable; any other logo must be
            // valid Base64 image data, since it is decoded into a rounded bitmap.
            val logoIcon = if (logo.isNullOrEmpty()) {
                ContextCompat.getDrawable(
                    dialog.context, R.drawable.ic_association_placeholder
                )
            } else {
                val decodedByte =
                    Base64.decode(association.logo, Base64.DEFAULT)
                RoundedBitmapDrawableFactory.create(
                    this.resources,
                    BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
                )
            }
            dialog.addButton(
                logoIcon,
                association.name,
                false
            ) { _ ->
                onOrganizationSelect.invoke(association)
            }
        }
        dialog.show()
    }
}


/**
 * data fills the dialog's item list, and the callback receives the first selected item when the
 * positive button is clicked.
 */
fun FragmentActivity.showListBottomSheet(
    title: String?,
    smallDigitFilterValue: String?,
    data: List<Any?>,
    onElementSelected: (o: Any) -> Unit,
) {
    if (this.isFinishing) return
    else {
        val listPausesBottomSheet = SelectDialog<Any>(this, true)
        with(listPausesBottomSheet) {
            with(binding) {
                tvNameContainer.visibility = View.VISIBLE
                (tvNameContainer as TextView).text = title
                // When smallDigitFilterValue is null, tvName is left as the layout set it; an
                // empty value hides it.
                smallDigitFilterValue?.also { subtitle ->
                    with(tvName) {
                        visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                        setText(subtitle)
                    }
                }
            }
            // At least one item must be selected by then, because first() throws on an empty list.
            setPositiveClick { _ ->
                onElementSelected.invoke(selectedItems.first())
                dismiss()
            }
            // Negative clicks only dismiss the dialog; no callback is made.
            setNegativeClick { _ -> dismiss() }
            // Clearing before adding replaces any earlier items instead of appending to them.
            items.apply {
                clear()
                addAll(data)
            }
            show()
        }
    }
}

/** Prompts the user for biometric authentication on this fragment. */
fun Fragment.showBiometricPrompt(onSuccess: (() -> Unit), onError: (() -> Unit)) {
    // A fragment without a context shows nothing and calls neither callback.
    context?.let { context ->
        val biometricPrompt = BiometricPrompt(
            this, ContextCompat.getMainExecutor(context),
            object : BiometricPrompt.AuthenticationCallback() {
                // This also fires when the user presses the negative button or cancels, so onError
                // covers cancellation as well as hard errors.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    onError.invoke()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess.invoke()
                }

                // A single unrecognised attempt leaves the prompt open for another try, so it
                // reports nothing.
                override fun onAuthenticationFailed() {
                }
            })
        startBiometricAuthentication(context, biometricPrompt)
    }
}

/** Shows the fingerprint prompt with the app's title, subtitle and cancel texts. */
fun startBiometricAuthentication(context: Context, biometricPrompt: BiometricPrompt) {
    with(context) {
        val promptBuilder = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getString(R.string.fingerprint_title))
            setSubtitle(getString(R.string.fingerprint_subtitle))
            // The negative button text is required here, since the prompt does not allow a device
            // credential fallback; build() rejects it otherwise.
            setNegativeButtonText(getString(R.string.cancel))
        }
        biometricPrompt.authenticate(promptBuilder.build())
    }
}
