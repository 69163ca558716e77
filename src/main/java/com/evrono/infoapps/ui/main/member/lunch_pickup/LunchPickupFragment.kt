/*
 * Shows a member's weekly lunch and pickup schedule. Once the view exists, it builds one
 * LunchPickupView row for each weekday from the navigation argument's item and stacks the rows in
 * lunchPickupContainer. Each row combines that day's fields of args.item with the session's pickup
 * setting and the stored lunch_info preference, and marks the row for today. The session is looked
 * up lazily through SessionHolder, so the fragment reuses any SessionStorage already stored there.
 */
package com.evrono.infoapps.ui.main.member.lunch_pickup

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseMvvmFragment
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.LunchPickup
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentLunchPickupBinding
import app.util.DateFormatter.formatTime
import app.extensions.dpToPx
import app.extensions.isTrue
import app.extensions.showError
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import app.members.LunchPickupData
import app.members.LunchPickupFragmentArgs
import session.SessionHolder
import app.session.SessionStorage
import app.ui.LunchPickupView

class LunchPickupFragment : BaseMvvmFragment<FragmentLunchPickupBinding,LunchPickupData>() {
    /**
     * Tells BaseMvvmFragment which view model class to use for this screen.
     */
    override fun getViewModelClass(): Class<LunchPickupData> {
        return LunchPickupData::class.java
    }

    /**
     * Filled from the navigation arguments. A null args.item gives every row no pickup time and a
     * lunch text of no.
     */
    private val model: LunchPickupFragmentArgs by navArgs()

    override fun createBinding() = FragmentLunchPickupBinding.inflate(layoutInflater)

    override fun initViews() {
    }

    val args: LunchPickupFragmentArgs
        get() = model

    // Shared session storage, created once and kept in SessionHolder
    val session: SessionStorage? by lazy {
        // If this is first read while the fragment has no context, the result stays null for the
        // fragment's lifetime, because lazy caches a null result like any other.
        context?.let {
            SessionHolder.instance ?: SessionStorage(it).also { storage -> SessionHolder.instance = storage }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar comes from the included layout's secondaryView. The nullable cast lets a
        // null binding pass null through to styleToolbarPrimary.
        styleToolbarPrimary(binding?.includeToolbar?.secondaryView as MaterialToolbar?)
        // Clearing first means each call rebuilds the list instead of adding to rows that are
        // already there.
        binding?.lunchPickupContainer?.removeAllViews()

        val b = binding
        // values() runs from MONDAY to SUNDAY in order, and the else branch below relies on that
        // order.
        DayOfWeek.values().forEach{
            // Each day gets a new item. showLunchInfo reads the lunch_info preference, with false
            // as the default.
            var item : LunchPickup = LunchPickup(showLunchInfo = (session?.preferences?.getBoolean("lunch_info", false)).isTrue(), showPickupInfo = (session?.isPickupInfoEnabled()).isTrue())
            val pickup = item.apply {
                // The else branch is a non-local return from onViewCreated, because forEach is
                // inline. It ends the loop at SATURDAY, and since SATURDAY and SUNDAY come last in
                // values(), only the five weekday rows are built.
                when(it)
                {
                    DayOfWeek.MONDAY -> {
                        dayOfWeek = getString(R.string.members_day_monday)
                        // Pickup shows only when the session enables it and the day's time string
                        // is neither null nor empty. let is called without ?. so that the lambda
                        // itself does the null check.
                        isPickUpVisible = (session?.isPickupInfoEnabled()).isTrue() && args.item?.standardPickupTimeMonday.let { it != null && it.isNotEmpty() }
                        // The time string goes through LocalDateTime.parse before formatTime, so
                        // it must be an ISO local date-time. A null time gives an empty text, and
                        // a string that parse cannot read throws DateTimeParseException.
                        pickUpText = args.item?.standardPickupTimeMonday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = (args.item?.lunchRequiredMonday).isTrue()
                        // Here it is the forEach day, so only the row for today's weekday is
                        // marked, and on a weekend no row is marked.
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.TUESDAY -> {
                        dayOfWeek = getString(R.string.members_day_tuesday)
                        isPickUpVisible = (session?.isPickupInfoEnabled()).isTrue() && args.item?.standardPickupTimeTuesday.let { it != null && it.isNotEmpty() }
                        pickUpText = args.item?.standardPickupTimeTuesday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = (args.item?.lunchRequiredTuesday).isTrue()
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.WEDNESDAY -> {
                        dayOfWeek = getString(R.string.members_day_wednesday)
                        isPickUpVisible = (session?.isPickupInfoEnabled()).isTrue() && args.item?.standardPickupTimeWednesday.let { it != null && it.isNotEmpty() }
                        pickUpText = args.item?.standardPickupTimeWednesday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = (args.item?.lunchRequiredWednesday).isTrue()
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.THURSDAY -> {
                        dayOfWeek = getString(R.string.members_day_thursday)
                        isPickUpVisible = (session?.isPickupInfoEnabled()).isTrue() && args.item?.standardPickupTimeThursday.let { it != null && it.isNotEmpty() }
                        pickUpText = args.item?.standardPickupTimeThursday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = (args.item?.lunchRequiredThursday).isTrue()
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.FRIDAY -> {
                        dayOfWeek = getString(R.string.members_day_friday)
                        isPickUpVisible = (session?.isPickupInfoEnabled()).isTrue() && args.item?.standardPickupTimeFriday.let { it != null  && it.isNotEmpty()}
                        pickUpText = args.item?.standardPickupTimeFriday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = (args.item?.lunchRequiredFriday).isTrue()
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    // The list stops at the first weekend day
                    else -> return
                }
                // This runs after the when, so it uses the isLunchRequired just set. For example,
                // lunchRequiredFriday true fills the lunch string with R.string.yes.
                lunchText = getString(R.string.members_day_lunch, getString(if (isLunchRequired) R.string.yes else R.string.no))
            }

            // Rows are added only while the fragment has a context, and they go into the binding
            // captured as b before the loop.
            context?.let{ ctx ->
                val t = LunchPickupView(ctx)
                t.setData(pickup)
                // layoutParams is read only after addView, because the container supplies them
                // when the view is added. The block then keeps the existing side margins and sets
                // 8dp above and below.
                b?.lunchPickupContainer?.addView(t)
                (t.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin, ctx.dpToPx(8.0f).toInt(), rightMargin, ctx.dpToPx(8.0f).toInt()
                    )
                }
            }
        }

    }

    override fun showError(msg: String) {
        // Errors are shown on the root container view of this binding.
        binding?.container?.showError(msg)
    }
}
