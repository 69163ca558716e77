package app.chat.participants

import android.view.View
import androidx.core.content.ContextCompat
import app.extensions.isTrue
import app.extensions.loadAvatar
import app.extensions.setOnDebouncedClickListener
import app.ui.base.BaseViewHolder
import app.ui.binding.ParticipantItemBinding
import app.chat.participants.UserListAdapter as ChatParticipantAdapter
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.R

/**
 * Abstract base ViewHolder for displaying chat participants/users in a list.
 *
 * This holder handles the display of user information including avatar, name,
 * status, and role information.
 *
 * Concrete implementations:
 * - [ClickableParticipantHolder]: Shows a menu button for user actions
 * - [ReadOnlyParticipantHolder]: Simple display without action buttons
 *
 * The holder adjusts its appearance based on:
 * - User active status (active/inactive)
 * - The parent adapter's pending flag
 *
 * @property binding The view binding for the participant item layout
 * @property currentUserId The ID of the currently logged-in user
 */
abstract class ParticipantViewHolder(
    val binding: ParticipantItemBinding,
    val currentUserId: String?
) :
    BaseViewHolder<User>(binding.root) {
    /**
     * Binds the user data to the view holder.
     *
     * Sets up the user's avatar, name, and status indicator. The status indicator
     * visibility is determined by the user's active status and the pending
     * flag from the parent adapter.
     *
     * @param item The User object to bind
     */
    override fun bind(item: User) {
        // Inside apply the User members (isActive, avatar, name) are read unqualified, while
        // bindingAdapter still resolves to this holder.
        item.apply {
            binding.civAvatar.loadAvatar(avatar, name, avatarColor)
            // Hide the status indicator for an active user whose individual state (pending flag set)
            // or group state (pending flag not set) is active; show it otherwise
            binding.tvStatus.visibility = if (isTrue(isActive) &&
                (!isTrue((bindingAdapter as ChatParticipantAdapter).pendingFlag) || isIndividualActive) &&
                (isTrue((bindingAdapter as ChatParticipantAdapter).pendingFlag) || isGroupActive)) View.GONE else View.VISIBLE
            val context = itemView.context
            binding.tvName.text = getName(context, currentUserId)
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isTrue(isActive)) R.color.text_01 else R.color.text_03
                )
            )
            // The base bind always hides the menu button, so a recycled row never keeps a button
            // shown for an earlier user. Only ClickableParticipantHolder shows it again, after
            // calling super.bind.
            binding.btnMore.visibility = View.GONE
        }
    }

    /**
     * Binds payload data (role information) to the view holder.
     *
     * Displays the user's role in the header section. The header is only
     * visible when [param] is true.
     *
     * @param item The User object to bind
     * @param param Boolean indicating whether to show the role header
     */
    final override fun bindPayload(item: User, param: Boolean) {
        val showHeader = param == true
        // The safe cast gives a null selectedUserId under any other adapter type, and getRole then
        // receives null.
        val selectedUserId = (bindingAdapter as? ChatParticipantAdapter)?.selectedUserId
        binding.tvHeaderRole.visibility = if (showHeader) View.VISIBLE else View.GONE
        // The role text is set even when the header is hidden, so the row is ready if a later
        // payload shows it.
        binding.tvHeaderRole.text = item.getRole(itemView.context, selectedUserId)

        // The header is set up before the base payload handling runs.
        super.bindPayload(item, param)

    }

    /**
     * ViewHolder implementation with clickable menu button.
     *
     * This variant shows a menu button that allows performing actions
     * on the participant.
     *
     * The menu button is hidden for:
     * - The current user
     * - The selected user
     * - Any user while the adapter's pending flag is set
     *
     * @property listener Callback for handling button clicks
     */
    class ClickableParticipantHolder(
        binding: ParticipantItemBinding,
        currentUserId: String?,
        val listener: PositionButtonListener
    ) :
        ParticipantViewHolder(binding, currentUserId) {
        override fun bind(item: User) {
            // This must run first: the base bind hides btnMore, and the visibility set below has
            // to overwrite that.
            super.bind(item)
            val selectedUserId = (bindingAdapter as? ChatParticipantAdapter)?.selectedUserId
            // The label is rebuilt on every bind so that a screen reader names the current row's
            // user, not a recycled one.
            binding.btnMore.contentDescription =
                itemView.context.getString(R.string.menu_content_description) + " " + item.name

            // Show menu button only if:
            // - Not the current user
            // - Not the selected user
            // - The adapter's pending flag is not set
            binding.btnMore.visibility = if ((item.id == currentUserId ||
                        item.id == selectedUserId) ||
                isTrue((bindingAdapter as ChatParticipantAdapter).pendingFlag)) View.GONE else View.VISIBLE

            // Debounced click listeners on the menu button and the whole row
            binding.btnMore.setOnDebouncedClickListener {
                // The row listener fires even when btnMore is hidden, so the current or selected
                // user is filtered again when the click happens.
                if (item.id == currentUserId || item.id == selectedUserId) return@setOnDebouncedClickListener
                // The position is read when the click happens, not at bind time, so it follows any
                // moves made since the bind.
                listener.onButtonClick(bindingAdapterPosition, binding.btnMore)
            }
            val pending = isTrue((bindingAdapter as ChatParticipantAdapter).pendingFlag)
            binding.root.setOnDebouncedClickListener {
                if (item.id == currentUserId || item.id == selectedUserId || pending) return@setOnDebouncedClickListener
                listener.onButtonClick(bindingAdapterPosition, binding.btnMore)
            }
        }

    }

    /**
     * ViewHolder implementation with read-only display (no action buttons).
     *
     * This variant simply displays participant information without any interactive
     * elements.
     */
    class ReadOnlyParticipantHolder(
        binding: ParticipantItemBinding,
        currentUserId: String?
    ) :
        ParticipantViewHolder(binding, currentUserId)
}
