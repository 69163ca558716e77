package participants

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadAvatar
import app.swipe.BaseListAdapter
import app.ui.base.BaseViewHolder
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.R
import de.hdodenhof.circleimageview.CircleImageView

/** The chosen participants of a new group chat (layout item_chat_user): avatar and name. */
class ParticipantsAdapter : BaseListAdapter<User, ParticipantsAdapter.Holder>(null) {

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false))

    class Holder(view: android.view.View) : BaseViewHolder<User>(view) {
        override fun bind(item: User) {
            itemView.findViewById<CircleImageView>(R.id.civAvatar).loadAvatar(item.avatar, item.name, item.avatarColor)
            itemView.findViewById<TextView>(R.id.tvName).text = item.name
        }
    }
}
