/*
 * Renders the type banner of a news item: it inflates its own layout, collects the children into a
 * binding once, and on each bindNews call restyles the banner as either an information item or a
 * response item. For responses it shows up to five avatars of group members who have not answered
 * yet, followed by a "+N" counter for the rest. When asked, it makes the banner open a short-lived
 * popup that names all of those members. Each bind starts by clearing the click listener, so the
 * view can be rebound with new data.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.extensions.*
import app.ui.binding.LabelTypeBinding
import com.evrono.infoapps.models.MemberItem
import com.evrono.infoapps.models.NewsItem
import com.evrono.ka802800048782.R
import de.hdodenhof.circleimageview.CircleImageView

class LabelTypeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Set once in init and reused by every bindNews call.
     */
    private val binding: LabelTypeBinding

    /**
     * Throws with the resource name when the layout lacks the id, so a layout change fails during
     * inflation instead of at a later cast.
     */
    private fun requireChild(root: View, viewId: Int): View {
        return ViewBindings.findChildViewById<View>(root, viewId)
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(viewId)}"
            )
    }

    init {
        // With attachToRoot false, inflate returns the inflated root itself, which is then added
        // by hand and cast to ConstraintLayout for the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.view_label_type, this, false)
        this.addView(view)
        // The flow child is only checked for presence; it is not kept in the binding.
        requireChild(view, R.id.flow)

        binding = LabelTypeBinding(
            root = view as ConstraintLayout,
            ivAttachment = requireChild(view, R.id.ivAttachment) as ImageView,
            newsMembersContainer = requireChild(view, R.id.newsMembersContainer) as LinearLayout,
            newsTxtHidden = requireChild(view, R.id.newsTxtHidden) as TextView,
            newsTxtType = requireChild(view, R.id.newsTxtType) as TextView,
            newsTypeContainer = requireChild(view, R.id.newsTypeContainer) as ConstraintLayout,
        )
    }

    fun bindNews(newsDetails: NewsItem, members: List<MemberItem>, navigateToMembers: Boolean) {
        binding?.let { _ ->
            val clickContainer = binding.newsTypeContainer
            // Only a response with pending members and navigateToMembers sets a new listener
            // below, so every other bind must leave the banner without the previous item's
            // listener.
            clickContainer.setOnClickListener(null)
            clickContainer.postRequestFocus()

            val isResponse = newsDetails.type == "response"
            val nrmLayout = binding.newsMembersContainer
            val nrmTitle = binding.newsTxtType

            if (isResponse) {
                // Members of the news groups who have not answered yet
                val secondaryRecipients = members.filter { member ->
                    newsDetails.groups.isNotEmpty() &&
                            (member.groups intersect newsDetails.groups.toSet()).isNotEmpty() &&
                            !newsDetails.answeredMemberIds.contains(member.id)
                }
                nrmLayout.isVisible = secondaryRecipients.isNotEmpty()
                // The answered style needs both no pending members and the answered flag. The same
                // condition drives the text, color, background and end icon below, so change all
                // four together.
                nrmTitle.setText(
                    if (secondaryRecipients.isEmpty() && newsDetails.answered)
                        R.string.news_type_response_answered
                    else
                        R.string.news_type_response_required
                )
                nrmTitle.setTextColorRes(
                    if (secondaryRecipients.isEmpty() && newsDetails.answered)
                        R.color.alert_green
                    else
                        R.color.btn_link
                )
                clickContainer.setBackgroundResource(
                    if (secondaryRecipients.isEmpty() && newsDetails.answered)
                        R.color.news_green
                    else
                        R.color.news_blue
                )
                nrmTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (secondaryRecipients.isEmpty() && newsDetails.answered)
                        R.drawable.ic_received
                    else
                        0, 0
                )

                if (secondaryRecipients.isNotEmpty()) {
                    // Clears the previous item's avatars so a rebind does not stack new ones onto
                    // them.
                    nrmLayout.removeAllViews()
                    // Indices 0 to 4 get avatars, index 5 adds a single counter and later indices
                    // add nothing. With 8 pending members, five avatars show followed by "+3".
                    secondaryRecipients.forEachIndexed { index, secondaryRecipient ->
                        if (index < 5) {
                            nrmLayout.addView(
                                CircleImageView(context).apply {
                                    // The side length is derived from 14sp, so the avatar scales
                                    // with the font size setting.
                                    layoutParams = LinearLayout.LayoutParams(
                                        context.spToPx(14F).toInt(),
                                        context.spToPx(14F).toInt()
                                    ).apply {
                                        setMargins(
                                            context.dpToPx(1F).toInt(),
                                            0,
                                            context.dpToPx(1F).toInt(),
                                            0
                                        )
                                    }
                                    loadAvatar(
                                        secondaryRecipient.avatarUrl,
                                        secondaryRecipient.avatarAbbreviation,
                                        ContextCompat.getColor(context, R.color.avatar_sky_blue)
                                    )
                                }
                            )
                        }
                        if (index == 5) {
                            val count = secondaryRecipients.size - 5
                            nrmLayout.addView(
                                TextView(ContextThemeWrapper(context, R.style.Body2_Medium)).apply {
                                    setPadding(this@LabelTypeView.context.dpToPx(8F).toInt(), 0, 0, 0)
                                    setTextColor(
                                        ContextCompat.getColor(this@LabelTypeView.context, R.color.btn_link)
                                    )
                                    maxLines = 1
                                    text = String.format("+%s", count)
                                }
                            )
                        }
                    }
                    if (navigateToMembers) {
                        clickContainer.setOnDebouncedClickListener {
                            // The container is looked up inside the banner at click time; the !!
                            // throws if it is not a descendant of the banner.
                            val newsMembersContainer =
                                clickContainer.findViewById<View>(R.id.newsMembersContainer)!!
                            val names = secondaryRecipients.joinToString(
                                separator = ", ",
                                transform = { member -> member.fullName }
                            )
                            val view = LayoutInflater.from(newsMembersContainer.context)
                                .inflate(R.layout.item_news_member_names, null, false)
                            requireChild(view, R.id.ivMember)
                            val tvName = requireChild(view, R.id.tvMemberName) as TextView
                            tvName.text = names
                            val constraintLayout = view as ConstraintLayout
                            // Measure specs of 0 mean UNSPECIFIED, which gives the popup's natural
                            // width before it is shown.
                            constraintLayout.measure(0, 0)
                            // Half of the width difference centres the popup under the container.
                            // A 300px container and a 200px popup give an offset of 50; a wider
                            // popup gives a negative offset and shifts it left.
                            val xOffSetForCenter = newsMembersContainer.width -
                                    constraintLayout.measuredWidth
                            val popupWindow = PopupWindow(
                                constraintLayout,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                true
                            )
                            popupWindow.showAsDropDown(
                                newsMembersContainer,
                                xOffSetForCenter / 2,
                                0
                            )
                            // The popup closes itself after 2000 ms.
                            newsMembersContainer.postDelayed({
                                popupWindow.dismiss()
                            }, 2000)
                        }
                    }
                }
            } else {
                nrmLayout.isVisible = false
                nrmTitle.setText(R.string.news_type_information)
                nrmTitle.setTextColorRes(R.color.btn_link)
                clickContainer.setBackgroundResource(R.color.news_blue)
                nrmTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            val newsTitle = newsDetails.title
            // This must run after the setText calls above, so the description reads the current
            // type label followed by the title.
            binding.newsTxtType.contentDescription = "${binding.newsTxtType.text} $newsTitle"
            val newsTxtHidden = binding.newsTxtHidden
            // Both indicators are recomputed on every bind, so values from a previous item never
            // linger.
            newsTxtHidden.isVisible = newsDetails.isHidden.isTrue()
            val newsAttachment = binding.ivAttachment
            newsAttachment.isVisible = newsDetails.attachment
        }
    }

}
