/*
 * Holds a message's text, optional attachments and optional participant, and writes each nullable
 * part behind a 0/1 presence flag that the Parcel constructor reads back in the same order.
 * getSystemMessage treats text as the name of a string resource, puts the participant's name into
 * it, and parses the result as HTML.
 */
package com.evrono.infoapps.models

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.evrono.ka802800048782.R

data class Content(

	var text : String?,
	var attachments : List<Attachment>?,
	val participant : User? = null
): Parcelable {

	/**
	 * Reads in exactly the order writeToParcel writes; a flag of 0 means the list or participant
	 * was null, and reordering either side would misread every later field.
	 */
	constructor(parcel: Parcel) : this(

		parcel.readString(),

		if (parcel.readInt() == 0) null
		else ArrayList<Attachment>().also { list ->
			val size = parcel.readInt()
			for (i in 0 until size)
				list.add(parcel.readParcelable(Content::class.java.classLoader)!!)
		},

		if (parcel.readInt() == 0) null
		else User.CREATOR.createFromParcel(parcel)
	)

	fun getSystemMessage(context : Context): Spanned {

		var messageTemplate: String? = ""

		if (text != null) {
			// getIdentifier returns 0 when no string has that name, so getString throws and the
			// catch leaves an empty template.
			val resId = context.resources.getIdentifier(text, "string", context.packageName)

			messageTemplate = try {
				context.resources.getString(resId)
			} catch (e: Exception) {
				""
			}
		}
		val participantName = participant?.name?.takeIf { it.isNotBlank() } ?: context.getString(R.string.not_applicable)
		messageTemplate = String.format(messageTemplate.toString(), participantName)

		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			HtmlCompat.fromHtml(messageTemplate, HtmlCompat.FROM_HTML_MODE_LEGACY)
		} else {
			@Suppress("DEPRECATION")
			Html.fromHtml(messageTemplate, null, null)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {

		out.writeString(text)

		val attachLocal = attachments

		if (attachLocal == null){
			out.writeInt(0)
		}else {
			out.writeInt(1)
			out.writeInt(attachLocal.size)
			attachLocal.forEach { out.writeParcelable(it, flags) }
		}

		val part = participant

		if (part == null){
			out.writeInt(0)
		}else{
			out.writeInt( 1 )
			part.writeToParcel(out, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<Content> {
		override fun createFromParcel(parcel: Parcel): Content {
			return Content(parcel)
		}

		override fun newArray(size: Int): Array<Content?> {
			return arrayOfNulls(size)
		}
	}
}
