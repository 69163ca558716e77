/*
 * Rebuilds the create-group-chat screen's navigation arguments from a Bundle. The participants
 * array is required and must not be null. The label falls back to a default string resource unless
 * the bundle carries one.
 */
package app.messenger.groupchat

import android.os.Bundle
import androidx.navigation.NavArgs
import app.ui2.BundleUtils
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.R

data class CreateGroupChatFragmentArgs(
    val participants: Array<User>,
    val label: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateGroupChatFragmentArgs {
            var label = R.string.messenger_create_group_chat
            if (BundleUtils.hasBundleKey(bundle, "bundle", CreateGroupChatFragmentArgs::class.java, "label")) {
                label = bundle.getInt("label")
            }
            // A missing key and a key holding null fail with different messages.
            if (!bundle.containsKey("participants")) {
                throw IllegalArgumentException("Required argument \"participants\" is missing and does not have an android:defaultValue")
            }
            // Each parcelable is cast to User, so an element of another type throws
            // ClassCastException.
            val participants = bundle.getParcelableArray("participants")
                ?.map { it as User }
                ?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"participants\" is marked as non-null but was passed a null value.")
            return CreateGroupChatFragmentArgs(participants, label)
        }
    }
}
