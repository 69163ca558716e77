package core

/** One row of the events list: the day it is listed under and the event. */
data class MessageProvider<D, E>(@JvmField val date: D, @JvmField val event: E)
