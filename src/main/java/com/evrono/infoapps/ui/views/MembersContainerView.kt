/*
 * Shows members as avatar-and-name rows placed by a ConstraintLayout Flow helper. setMembers first
 * removes the rows it added on the previous call, then inflates one row per member with a freshly
 * generated view id and adds each row to the inflated root. It then hands the collected ids to the
 * Flow, which positions the rows. memberViews records which rows were added, and that record is
 * what lets the next call clean up.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.extensions.loadAvatar
import app.extensions.unboxOrZero
import app.ui.binding.DateCheckBinding
import com.evrono.infoapps.models.MemberItem
import com.evrono.ka802800048782.R
import de.hdodenhof.circleimageview.CircleImageView

class MembersContainerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private val binding: DateCheckBinding
    /**
     * Only these rows are removed on the next call, so the layout's own children stay in place.
     */
    private val memberViews = mutableListOf<View>()

    private fun requireChild(root: View, viewId: Int): View {
        return ViewBindings.findChildViewById<View>(root, viewId)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId)}")
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_members_container, this, false)
        this.addView(view)
        // The third view is the root itself, so member views become siblings of the Flow in the
        // same ConstraintLayout. Flow can only arrange views it shares a parent with.
        binding = DateCheckBinding(
            view as ConstraintLayout,
            requireChild(view, R.id.containerConfirmationFlow) as Flow,
            view,
            2
        )
    }

    fun setMembers(data: List<MemberItem>?) {
        // One slot per member, filled in list order, so the Flow arranges the rows in the same
        // order.
        val ids = IntArray(data?.size.unboxOrZero())
        // Cleanup runs before inflating, so passing null or an empty list clears every row.
        memberViews.forEach { binding?.rootView?.removeView(it) }
        memberViews.clear()
        data?.forEachIndexed { index, item ->
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_response_member, null, false)
            val ivAvatar = requireChild(view, R.id.ivAvatar) as CircleImageView
            val tvName = requireChild(view, R.id.tvName) as TextView
            val linearLayout = view as LinearLayout
            ivAvatar.loadAvatar(
                item.avatarUrl,
                item.avatarAbbreviation,
                ContextCompat.getColor(context, R.color.avatar_sky_blue)
            )
            tvName.text = item.fullName
            // Flow references views by id, so each row needs its own unique id.
            linearLayout.id = View.generateViewId()
            ids[index] = linearLayout.id
            binding?.rootView?.addView(linearLayout)
            memberViews.add(linearLayout)
        }

        (binding?.ivCheckMark as? Flow)?.apply {
            // Replacing referencedIds drops the removed rows and registers the new ones in one
            // step.
            referencedIds = ids
        }
    }

}
