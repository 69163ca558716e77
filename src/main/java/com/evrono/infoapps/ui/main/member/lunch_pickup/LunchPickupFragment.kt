package com.evrono.infoapps.ui.main.member.lunch_pickup

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseMvvmFragment
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.LunchPickup
import com.evrono.ka802800048782.R
import app.ui.binding.FragmentLunchPickupBinding
import dates.formatTime
import extensions.dpToPx
import extensions.isTrue
import extensions.showError
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import app.members.LunchPickupData
import app.members.LunchPickupFragmentArgs
import singletons.SessionHolder
import app.session.SessionStorage
import app.ui.LunchPickupView

class LunchPickupFragment : BaseMvvmFragment<FragmentLunchPickupBinding,LunchPickupData>() {
    override fun getViewModelClass(): Class<LunchPickupData> {
        return LunchPickupData::class.java
    }

    private val model: LunchPickupFragmentArgs by navArgs()

    override fun createBinding() = FragmentLunchPickupBinding.inflate(layoutInflater)

    override fun initViews() {
    }

    val args: LunchPickupFragmentArgs
        get() = model

    // Shared session storage, created once and kept in SessionHolder
    val session: SessionStorage? by lazy {
        context?.let {
            // This is null if the fragment has no context on first read, and lazy keeps that null.
            // Otherwise the first storage created is stored in SessionHolder and reused.
            SessionHolder.instance ?: SessionStorage(it).also { storage -> SessionHolder.instance = storage }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.secondaryView as MaterialToolbar?)
        // Clears the container first so it holds only the rows added in this pass.
        binding?.lunchPickupContainer?.removeAllViews()

        val b = binding
        // Days run Monday to Sunday, so five rows are added, Monday to Friday. The weekend branch
        // returns from onViewCreated itself, not just from this lambda, so code placed after the
        // loop would never run.
        DayOfWeek.values().forEach{
            var item : LunchPickup = LunchPickup(isMenuEnabled = isTrue(session?.preferences?.getBoolean("lunch_info", false)), isPickupInfoEnabled = isTrue(session?.isPickupInfoEnabled()))
            val pickup = item.apply
            {
                when(it)
                {
                    DayOfWeek.MONDAY -> {
                        dayOfWeek = getString(R.string.members_day_monday)
                        // Plain let, not ?.let, so a null time gives false. The row shows a pickup
                        // time only when pickup info is enabled and the time text is non-empty.
                        pickUpVisible = isTrue(session?.isPickupInfoEnabled()) && args.item?.standardPickupTimeMonday.let { it != null && it.isNotEmpty() }
                        // The time text must be an ISO-8601 local date-time for
                        // LocalDateTime.parse. A null time leaves the pickup text empty.
                        pickUpText = args.item?.standardPickupTimeMonday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = isTrue(args.item?.lunchRequiredMonday)
                        // Compared against the device clock's current date in the default time
                        // zone, so at most one row is marked as today.
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.TUESDAY -> {
                        dayOfWeek = getString(R.string.members_day_tuesday)
                        pickUpVisible = isTrue(session?.isPickupInfoEnabled()) && args.item?.standardPickupTimeTuesday.let { it != null && it.isNotEmpty() }
                        pickUpText = args.item?.standardPickupTimeTuesday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = isTrue(args.item?.lunchRequiredTuesday)
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.WEDNESDAY -> {
                        dayOfWeek = getString(R.string.members_day_wednesday)
                        pickUpVisible = isTrue(session?.isPickupInfoEnabled()) && args.item?.standardPickupTimeWednesday.let { it != null && it.isNotEmpty() }
                        pickUpText = args.item?.standardPickupTimeWednesday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = isTrue(args.item?.lunchRequiredWednesday)
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.THURSDAY -> {
                        dayOfWeek = getString(R.string.members_day_thursday)
                        pickUpVisible = isTrue(session?.isPickupInfoEnabled()) && args.item?.standardPickupTimeThursday.let { it != null && it.isNotEmpty() }
                        pickUpText = args.item?.standardPickupTimeThursday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = isTrue(args.item?.lunchRequiredThursday)
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    DayOfWeek.FRIDAY -> {
                        dayOfWeek = getString(R.string.members_day_friday)
                        pickUpVisible = isTrue(session?.isPickupInfoEnabled()) && args.item?.standardPickupTimeFriday.let { it != null  && it.isNotEmpty()}
                        pickUpText = args.item?.standardPickupTimeFriday?.let{getString(R.string.members_day_pickup_time, context?.let { ctx -> formatTime(ctx, LocalDateTime.parse(it)) })} ?: ""
                        isLunchRequired = isTrue(args.item?.lunchRequiredFriday)
                        isCurrentDay = LocalDate.now().dayOfWeek == it
                    }
                    // The list stops at the first weekend day
                    else -> return
                }
                // Filled after the when block so it reads the isLunchRequired value just set for
                // this day.
                lunchText = getString(R.string.members_day_lunch, getString(if (isLunchRequired) R.string.yes else R.string.no))
            }

            context?.let{ ctx ->
                val t = LunchPickupView(ctx)
                t.data = pickup
                b?.lunchPickupContainer?.addView(t)
                (t.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Only top and bottom get 8dp. Left and right keep the margins the container
                    // assigned.
                    setMargins(
                        leftMargin, dpToPx(ctx, 8.0f).toInt(), rightMargin, dpToPx(ctx, 8.0f).toInt()
                    )
                }
            }
        }

    }

    override fun showError(msg: String) {
        binding?.container?.showError(msg)
    }
}
