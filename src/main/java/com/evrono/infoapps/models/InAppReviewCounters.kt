/*
 * Keeps eight mutable per-section counters and tests them against two thresholds of 5: one on chat
 * messages alone, one needing any two sections; resetCounters zeroes all eight.
 */
package com.evrono.infoapps.models

data class InAppReviewCounters(
    var newsCounter: Int,
    var noticeboardCounter: Int,
    var eventsCounter: Int,
    var chatMessagesCounter: Int,
    var membersCounter: Int,
    var lunchMenuCounter: Int,
    var timetableCounter: Int,
    var substitutionPlanCounter: Int
) {
  fun isAdminCountersReached(): Boolean {
    return chatMessagesCounter >= 5
  }

  // Reached when at least two of the counters are 5 or more
  fun isAppUserCountersReached(): Boolean {
    val list = arrayOf(
        newsCounter,
        noticeboardCounter,
        eventsCounter,
        chatMessagesCounter,
        membersCounter,
        lunchMenuCounter,
        timetableCounter,
        substitutionPlanCounter
    )
        .toList()
    // For example, news 7, events 5 and the rest 0 keep two values, so the check returns true; a
    // single value of 9 alone returns false.
    val counters = list.filter { it>= 5 }
    return counters.size >= 2
  }

  fun resetCounters() {
    newsCounter = 0
    noticeboardCounter = 0
    eventsCounter = 0
    chatMessagesCounter = 0
    membersCounter = 0
    lunchMenuCounter = 0
    timetableCounter = 0
    substitutionPlanCounter = 0
  }
}
