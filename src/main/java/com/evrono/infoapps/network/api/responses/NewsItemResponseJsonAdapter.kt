/*
 * Converts NewsItemResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against the options table, decodes the value with one of the adapters built in
 * the constructor, and clears that key's bit in mask0. When every key was present it calls the
 * primary constructor directly. Otherwise it calls the synthetic defaults constructor, which it
 * looks up by reflection once and caches in constructorRef, and the leftover bits tell that
 * constructor which properties get their declared defaults. toJson writes all 25 properties back
 * under the same JSON names.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.PdfItem

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class NewsItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsItemResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so it picks both the
   * branch in fromJson and the mask0 bit that branch clears. Reordering this list without also
   * changing the when branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "type", "date",
      "read", "is_pinned", "favourite", "sharing", "answered", "answeredIds",
      "answeredMemberIds", "answeredMemberOtherIds", "attachment", "deadline", "deadline_date",
      "groups", "responseMembers", "pdfs", "videoUrl", "videoThumbnail", "videoType",
      "important", "poster", "is_hidden")

  /**
   * Each adapter is shared by every property of its type. The name passed here is only the first
   * property that uses it, for example "id" for all the non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isPinned")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "answeredIds")

  private val listOfGroupsResponseAdapter: JsonAdapter<List<GroupsResponse>> =
      moshi.adapter<List<GroupsResponse>>(Types.newParameterizedType(List::class.java,
      GroupsResponse::class.java), emptySet(), "groups")

  private val listOfMemberItemResponseAdapter: JsonAdapter<List<MemberItemResponse>> =
      moshi.adapter<List<MemberItemResponse>>(Types.newParameterizedType(List::class.java,
      MemberItemResponse::class.java), emptySet(), "responseMembers")

  private val listOfPdfItemAdapter: JsonAdapter<List<PdfItem>> = moshi.adapter<List<PdfItem>>(
      Types.newParameterizedType(List::class.java, PdfItem::class.java), emptySet(), "pdfs")

  /**
   * The nullable adapters accept a JSON null and return it. The non-null adapters above return
   * null for it too, and fromJson then rejects that value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "videoUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "videoType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isImportant")

  @Volatile
  private var constructorRef: Constructor<NewsItemResponse>? = null

  /**
   * The initial capacity is 38, the exact length of "GeneratedJsonAdapter(NewsItemResponse)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NewsItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): NewsItemResponse {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var type: String? = null
    var date: String? = null
    var read: String? = null
    // The Boolean holders start as false rather than null because the defaults constructor takes
    // primitive booleans, and reflection cannot unbox a null. The value passed is ignored whenever
    // the property's mask bit stays set.
    var isPinned: Boolean? = false
    var favourite: Boolean? = false
    var sharing: Boolean? = false
    var answered: Boolean? = false
    var answeredIds: List<String>? = null
    var answeredMemberIds: List<String>? = null
    var answeredMemberOtherIds: List<String>? = null
    var attachment: Boolean? = false
    var deadline: Boolean? = false
    var deadlineDate: String? = null
    var groups: List<GroupsResponse>? = null
    var responseMembers: List<MemberItemResponse>? = null
    var pdfs: List<PdfItem>? = null
    var videoUrl: String? = null
    var videoThumbnail: String? = null
    var videoType: Int? = null
    var isImportant: Boolean? = null
    var poster: String? = null
    var isHidden: Boolean? = null
    // Bits still set in mask0 mark properties that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key not in options is dropped together with its whole value, including any nested
          // object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property stops parsing with the exception built by
          // Util.unexpectedNull, which names both the Kotlin property and the JSON key. If a key
          // repeats, the last value wins.
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          date = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("date", "date", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          read = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("read", "read", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          isPinned = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPinned", "is_pinned", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          favourite = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("favourite", "favourite", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          sharing = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sharing", "sharing", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          answered = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answered", "answered", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          answeredIds = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answeredIds", "answeredIds", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          answeredMemberIds = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answeredMemberIds", "answeredMemberIds", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          answeredMemberOtherIds = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answeredMemberOtherIds", "answeredMemberOtherIds", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          attachment = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attachment", "attachment", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          deadline = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deadline", "deadline", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          deadlineDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deadlineDate", "deadline_date", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          groups = listOfGroupsResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("groups", "groups", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          responseMembers = listOfMemberItemResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("responseMembers", "responseMembers", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          pdfs = listOfPdfItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pdfs", "pdfs", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          // An explicit null is stored and still clears the bit. So "videoUrl": null gives null
          // even if the property declares some other default, while a missing key gives that
          // default.
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          videoThumbnail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          videoType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          isImportant = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          poster = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          isHidden = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
      }
    }
    reader.endObject()
    // The value -33554432 has bits 0 to 24 all clear, which means all 25 keys were seen. For
    // example, if only "poster" is missing, bit 23 stays set and mask0 is -33554432 + 8388608 =
    // -25165824, so the else branch runs.
    if (mask0 == -33554432) {
      // In this branch every !! is backed by a cleared bit, and each of the three id lists is
      // passed as a new mutable copy.
      return NewsItemResponse(
        id = id!!,
        title = title!!,
        content = content!!,
        type = type!!,
        date = date!!,
        read = read!!,
        isPinned = isPinned!!,
        favourite = favourite!!,
        sharing = sharing!!,
        answered = answered!!,
        answeredIds = answeredIds!!.toMutableList(),
        answeredMemberIds = answeredMemberIds!!.toMutableList(),
        answeredMemberOtherIds = answeredMemberOtherIds!!.toMutableList(),
        attachment = attachment!!,
        deadline = deadline!!,
        deadlineDate = deadlineDate!!,
        groups = groups!!,
        responseMembers = responseMembers!!,
        pdfs = pdfs!!,
        videoUrl = videoUrl,
        videoThumbnail = videoThumbnail,
        videoType = videoType,
        isImportant = isImportant,
        postedBy = poster,
        isHidden = isHidden
      )
    } else {
      // The parameter types must match NewsItemResponse's constructor exactly. That means
      // primitive boolean for non-null flags, boxed Int and Boolean for nullable ones, then an Int
      // mask and the defaults marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NewsItemResponse> = this.constructorRef ?:
          NewsItemResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
          List::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // The arguments follow the constructor order. Properties whose bit is still set get their
      // declared defaults in place of the null or false passed here, and the trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          id,
          title,
          content,
          type,
          date,
          read,
          isPinned,
          favourite,
          sharing,
          answered,
          answeredIds,
          answeredMemberIds,
          answeredMemberOtherIds,
          attachment,
          deadline,
          deadlineDate,
          groups,
          responseMembers,
          pdfs,
          videoUrl,
          videoThumbnail,
          videoType,
          isImportant,
          poster,
          isHidden,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected instead of being written as JSON null; callers that need null have to
   * wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: NewsItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("read")
    stringAdapter.toJson(writer, value_.read)
    // Several JSON names differ from the property names: is_pinned, deadline_date, important,
    // poster (postedBy) and is_hidden. They must stay the same as the names in options so that a
    // written object reads back the same way.
    writer.name("is_pinned")
    booleanAdapter.toJson(writer, value_.isPinned)
    writer.name("favourite")
    booleanAdapter.toJson(writer, value_.favourite)
    writer.name("sharing")
    booleanAdapter.toJson(writer, value_.sharing)
    writer.name("answered")
    booleanAdapter.toJson(writer, value_.answered)
    writer.name("answeredIds")
    listOfStringAdapter.toJson(writer, value_.answeredIds)
    writer.name("answeredMemberIds")
    listOfStringAdapter.toJson(writer, value_.answeredMemberIds)
    writer.name("answeredMemberOtherIds")
    listOfStringAdapter.toJson(writer, value_.answeredMemberOtherIds)
    writer.name("attachment")
    booleanAdapter.toJson(writer, value_.attachment)
    writer.name("deadline")
    booleanAdapter.toJson(writer, value_.deadline)
    writer.name("deadline_date")
    stringAdapter.toJson(writer, value_.deadlineDate)
    writer.name("groups")
    listOfGroupsResponseAdapter.toJson(writer, value_.groups)
    writer.name("responseMembers")
    listOfMemberItemResponseAdapter.toJson(writer, value_.responseMembers)
    writer.name("pdfs")
    listOfPdfItemAdapter.toJson(writer, value_.pdfs)
    writer.name("videoUrl")
    // A null here goes through writer.nullValue. Whether the name and the null appear in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.name("videoThumbnail")
    nullableStringAdapter.toJson(writer, value_.videoThumbnail)
    writer.name("videoType")
    nullableIntAdapter.toJson(writer, value_.videoType)
    writer.name("important")
    nullableBooleanAdapter.toJson(writer, value_.isImportant)
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.postedBy)
    writer.name("is_hidden")
    nullableBooleanAdapter.toJson(writer, value_.isHidden)
    writer.endObject()
  }
}
