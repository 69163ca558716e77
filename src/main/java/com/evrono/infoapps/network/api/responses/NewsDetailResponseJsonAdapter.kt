/*
 * Converts a NewsDetailResponse to and from JSON with Moshi. Each JSON key is mapped to a
 * property, and the value is read or written by a delegate adapter made once in the constructor.
 * fromJson gathers values in locals and tracks which keys were seen in a bit mask. It then calls
 * either the primary constructor, when every key was present, or the Kotlin default-argument
 * constructor, which fills in defaults for the missing ones. toJson writes all 31 properties back
 * under the same key names, in the same order as the option table.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.Groups
import com.evrono.infoapps.models.NewsResponseOption
import com.evrono.infoapps.models.PdfItem
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class NewsDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetailResponse>() {

    /**
     * The position of each name here is the index selectName returns, so fromJson's when-branches
     * and the mask bits depend on this exact order; inserting a key in the middle would shift
     * every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "content", "type", "date", "response_type", "show_child_name", "show_class", "show_signature", "show_comment", "deadline", "deadline_date", "options", "response_answered", "responses", "pdfs", "attachment", "responseMembers", "groups", "answeredMemberIds", "answeredMemberOtherIds", "answered", "videoUrl", "videoThumbnail", "videoType", "important", "poster", "in_app_translator_is_active", "is_html_content", "is_pinned", "is_hidden")

    /**
     * One String adapter serves all six required text keys plus deadline_date; the third argument
     * only labels this adapter, so sharing it across properties does not change parsing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Uses the primitive boolean type, matching the non-null Boolean properties, and is shared by
     * every required flag such as show_class, deadline and answered.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showChildName")

    /**
     * Built from a parameterized MutableList type so the element type is known to Moshi when it
     * decodes each option entry.
     */
    private val mutableListOfNewsResponseOptionAdapter: JsonAdapter<MutableList<NewsResponseOption>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        NewsResponseOption::class.java), emptySet(), "options")

    private val mutableListOfResponseAnswerAdapter: JsonAdapter<MutableList<ResponseAnswer>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        ResponseAnswer::class.java), emptySet(), "responses")

    private val listOfPdfItemAdapter: JsonAdapter<List<PdfItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, PdfItem::class.java), emptySet(), "pdfs")

    private val listOfMemberItemResponseAdapter: JsonAdapter<List<MemberItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        MemberItemResponse::class.java), emptySet(), "responseMembers")

    /**
     * Declared with a nullable result type, so a JSON null for groups is stored as null instead of
     * raising an error.
     */
    private val nullableListOfGroupsAdapter: JsonAdapter<List<Groups>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Groups::class.java),
        emptySet(), "groups")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "answeredMemberIds")

    /**
     * Shared by videoUrl, videoThumbnail and poster, all of which accept an explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "videoUrl")

    /**
     * Uses the boxed Integer type so videoType can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "videoType")

    /**
     * Boxed Boolean, shared by the five optional flags from important through is_hidden.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isImportant")

    /**
     * Caches the reflective default-argument constructor after the first lookup; volatile makes a
     * stored value visible to other threads, and if two threads race, each just looks up and
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NewsDetailResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsDetailResponse)"
    }

    /**
     * Reads one JSON object and builds the result. A required key holding null throws at once,
     * unknown keys are skipped, and a repeated key simply overwrites the earlier value, since its
     * mask bit is already clear.
     */
    override fun fromJson(reader: JsonReader): NewsDetailResponse {
        // Starts with all 32 bits set; bit n is cleared when option n is read, so a set bit means
        // that property was absent and should take its default.
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var type: String? = null
        var date: String? = null
        var responseType: String? = null
        // Placeholder only: if show_child_name is absent its bit stays set and the default
        // constructor ignores this false in favour of the declared default.
        var showChildName: Boolean? = false
        var showClass: Boolean? = false
        var showSignature: Boolean? = false
        var showComment: Boolean? = false
        var deadline: Boolean? = false
        var deadlineDate: String? = null
        var options: MutableList<NewsResponseOption>? = null
        var responseAnswered: Boolean? = false
        var responses: MutableList<ResponseAnswer>? = null
        var pdfs: List<PdfItem>? = null
        var attachment: Boolean? = false
        var responseMembers: List<MemberItemResponse>? = null
        var groups: List<Groups>? = null
        var answeredMemberIds: List<String>? = null
        var answeredMemberOtherIds: List<String>? = null
        var answered: Boolean? = false
        var videoUrl: String? = null
        var videoThumbnail: String? = null
        var videoType: Int? = null
        // The optional properties start as null; because a present key clears its bit even when
        // its value is null, an explicit JSON null replaces any declared default.
        var isImportant: Boolean? = null
        var postedBy: String? = null
        var inAppTranslationIsActive: Boolean? = null
        var isFormatted: Boolean? = null
        var isPinned: Boolean? = null
        var isHidden: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val mask1: Int
            // selectName returns the index into options, or -1 for a key not in the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its whole value, including any nested object or array, are
                    // consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        // Util.unexpectedNull builds a JsonDataException naming both the Kotlin
                        // property and the JSON key, along with the reader's path.
                        throw Util.unexpectedNull("id", "_id", reader)
                    }
                    // 1.inv() is every bit except bit 0, so the and clears only the bit for _id;
                    // key n uses 1 shl n, e.g. date is 16 = 1 shl 4.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    content = this.stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    date = this.stringAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    responseType = this.stringAdapter.fromJson(reader)
                    if (responseType == null) {
                        throw Util.unexpectedNull("responseType", "response_type", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    showChildName = this.booleanAdapter.fromJson(reader)
                    if (showChildName == null) {
                        throw Util.unexpectedNull("showChildName", "show_child_name", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    showClass = this.booleanAdapter.fromJson(reader)
                    if (showClass == null) {
                        throw Util.unexpectedNull("showClass", "show_class", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    showSignature = this.booleanAdapter.fromJson(reader)
                    if (showSignature == null) {
                        throw Util.unexpectedNull("showSignature", "show_signature", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    showComment = this.booleanAdapter.fromJson(reader)
                    if (showComment == null) {
                        throw Util.unexpectedNull("showComment", "show_comment", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    deadline = this.booleanAdapter.fromJson(reader)
                    if (deadline == null) {
                        throw Util.unexpectedNull("deadline", "deadline", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    deadlineDate = this.stringAdapter.fromJson(reader)
                    if (deadlineDate == null) {
                        throw Util.unexpectedNull("deadlineDate", "deadline_date", reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    options = this.mutableListOfNewsResponseOptionAdapter.fromJson(reader)
                    if (options == null) {
                        throw Util.unexpectedNull("options_", "options", reader)
                    }
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    responseAnswered = this.booleanAdapter.fromJson(reader)
                    if (responseAnswered == null) {
                        throw Util.unexpectedNull("responseAnswered", "response_answered", reader)
                    }
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    responses = this.mutableListOfResponseAnswerAdapter.fromJson(reader)
                    if (responses == null) {
                        throw Util.unexpectedNull("responses", "responses", reader)
                    }
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    pdfs = this.listOfPdfItemAdapter.fromJson(reader)
                    if (pdfs == null) {
                        throw Util.unexpectedNull("pdfs", "pdfs", reader)
                    }
                    // -32769 is the inverse of 32768, which is 1 shl 15, so this clears bit 15 for
                    // pdfs in the same way as the earlier branches.
                    mask1 = -32769
                    mask0 = mask0 and mask1
                }
                16 -> {
                    attachment = this.booleanAdapter.fromJson(reader)
                    if (attachment == null) {
                        throw Util.unexpectedNull("attachment", "attachment", reader)
                    }
                    mask1 = -65537
                    mask0 = mask0 and mask1
                }
                17 -> {
                    responseMembers = this.listOfMemberItemResponseAdapter.fromJson(reader)
                    if (responseMembers == null) {
                        throw Util.unexpectedNull("responseMembers", "responseMembers", reader)
                    }
                    mask1 = -131073
                    mask0 = mask0 and mask1
                }
                18 -> {
                    // There is no null check here: an explicit null is kept and still counts as
                    // present.
                    groups = this.nullableListOfGroupsAdapter.fromJson(reader)
                    mask1 = -262145
                    mask0 = mask0 and mask1
                }
                19 -> {
                    answeredMemberIds = this.nullableListOfStringAdapter.fromJson(reader)
                    mask1 = -524289
                    mask0 = mask0 and mask1
                }
                20 -> {
                    answeredMemberOtherIds = this.nullableListOfStringAdapter.fromJson(reader)
                    mask1 = -1048577
                    mask0 = mask0 and mask1
                }
                21 -> {
                    answered = this.booleanAdapter.fromJson(reader)
                    if (answered == null) {
                        throw Util.unexpectedNull("answered", "answered", reader)
                    }
                    mask1 = -2097153
                    mask0 = mask0 and mask1
                }
                22 -> {
                    videoUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = -4194305
                    mask0 = mask0 and mask1
                }
                23 -> {
                    videoThumbnail = this.nullableStringAdapter.fromJson(reader)
                    mask1 = -8388609
                    mask0 = mask0 and mask1
                }
                24 -> {
                    videoType = this.nullableIntAdapter.fromJson(reader)
                    mask1 = -16777217
                    mask0 = mask0 and mask1
                }
                25 -> {
                    isImportant = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = -33554433
                    mask0 = mask0 and mask1
                }
                26 -> {
                    postedBy = this.nullableStringAdapter.fromJson(reader)
                    mask1 = -67108865
                    mask0 = mask0 and mask1
                }
                27 -> {
                    inAppTranslationIsActive = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = -134217729
                    mask0 = mask0 and mask1
                }
                28 -> {
                    isFormatted = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = -268435457
                    mask0 = mask0 and mask1
                }
                29 -> {
                    isPinned = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = -536870913
                    mask0 = mask0 and mask1
                }
                30 -> {
                    isHidden = this.nullableBooleanAdapter.fromJson(reader)
                    // -1073741825 is the inverse of 1 shl 30, the last option; once all 31 keys
                    // are read, only bit 31 remains set.
                    mask1 = -1073741825
                    mask0 = mask0 and mask1
                }
            }
        }
        // Throws if the reader is not at the end of the current object, and otherwise consumes the
        // closing brace.
        reader.endObject()
        // Every property was present in the JSON, so the primary constructor can be used directly
        if (mask0 == Integer.MIN_VALUE) {
            // These casts cannot fail, since every required local was null-checked when read and
            // the all-present mask ensures each one was assigned.
            return NewsDetailResponse(id as String, title as String, content as String, type as String, date as String, responseType as String, showChildName as Boolean, showClass as Boolean, showSignature as Boolean, showComment as Boolean, deadline as Boolean, deadlineDate as String, options as MutableList<NewsResponseOption>, responseAnswered as Boolean, responses as MutableList<ResponseAnswer>, pdfs as List<PdfItem>,
                attachment as Boolean, responseMembers as List<MemberItemResponse>, groups, answeredMemberIds, answeredMemberOtherIds, answered as Boolean, videoUrl, videoThumbnail, videoType, isImportant, postedBy, inAppTranslationIsActive, isFormatted,
                isPinned, isHidden)
        }
        // Reads the volatile field once into a local so the null check and later use see the same
        // reference.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The argument list mirrors the Kotlin default-argument constructor: the 31 property
            // types, then an Int for the mask (Integer.TYPE), then the marker type that keeps the
            // signature distinct.
            localConstructor = NewsDetailResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                MutableList::class.java, Boolean::class.javaPrimitiveType, MutableList::class.java, List::class.java, Boolean::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java,
                MutableList::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Integer::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Kotlin's synthetic constructor replaces each argument whose mask bit is set with its
        // declared default. For example, a payload missing only is_hidden leaves mask0 as
        // Integer.MIN_VALUE or 1 shl 30, so only isHidden is defaulted; the trailing null fills
        // the marker slot.
        val instance = localConstructor.newInstance(id, title, content, type, date, responseType, showChildName, showClass, showSignature, showComment, deadline, deadlineDate, options, responseAnswered, responses,
            pdfs, attachment, responseMembers, groups, answeredMemberIds, answeredMemberOtherIds, answered, videoUrl, videoThumbnail, videoType, isImportant, postedBy, inAppTranslationIsActive, isFormatted,
            isPinned, isHidden, mask0, null)
        return instance
    }

    /**
     * Writes every property in option-table order. Whether a null optional value appears as a key
     * with null depends on the writer's serializeNulls setting, because these are nullable
     * delegates.
     */
    override fun toJson(writer: JsonWriter, value_: NewsDetailResponse?) {
        // Rejects a null top-level value. Callers that need to write null wrap this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("date")
        this.stringAdapter.toJson(writer, value_.date)
        writer.name("response_type")
        this.stringAdapter.toJson(writer, value_.responseType)
        writer.name("show_child_name")
        this.booleanAdapter.toJson(writer, value_.showChildName)
        writer.name("show_class")
        this.booleanAdapter.toJson(writer, value_.showClass)
        writer.name("show_signature")
        this.booleanAdapter.toJson(writer, value_.showSignature)
        writer.name("show_comment")
        this.booleanAdapter.toJson(writer, value_.showComment)
        writer.name("deadline")
        this.booleanAdapter.toJson(writer, value_.deadline)
        writer.name("deadline_date")
        this.stringAdapter.toJson(writer, value_.deadlineDate)
        writer.name("options")
        // toMutableList hands the delegate a new MutableList that matches its declared type,
        // leaving the response's own list untouched.
        this.mutableListOfNewsResponseOptionAdapter.toJson(writer, value_.options.toMutableList())
        writer.name("response_answered")
        this.booleanAdapter.toJson(writer, value_.responseAnswered)
        writer.name("responses")
        this.mutableListOfResponseAnswerAdapter.toJson(writer, value_.responses.toMutableList())
        writer.name("pdfs")
        this.listOfPdfItemAdapter.toJson(writer, value_.pdfs)
        writer.name("attachment")
        this.booleanAdapter.toJson(writer, value_.attachment)
        writer.name("responseMembers")
        this.listOfMemberItemResponseAdapter.toJson(writer, value_.responseMembers)
        writer.name("groups")
        // Groups and the two id lists may be null and are passed through unchanged to the nullable
        // delegates.
        this.nullableListOfGroupsAdapter.toJson(writer, value_.groups)
        writer.name("answeredMemberIds")
        this.nullableListOfStringAdapter.toJson(writer, value_.answeredMemberIds)
        writer.name("answeredMemberOtherIds")
        this.nullableListOfStringAdapter.toJson(writer, value_.answeredMemberOtherIds)
        writer.name("answered")
        this.booleanAdapter.toJson(writer, value_.answered)
        writer.name("videoUrl")
        this.nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("videoThumbnail")
        this.nullableStringAdapter.toJson(writer, value_.videoThumbnail)
        writer.name("videoType")
        this.nullableIntAdapter.toJson(writer, value_.videoType)
        writer.name("important")
        this.nullableBooleanAdapter.toJson(writer, value_.isImportant)
        writer.name("poster")
        this.nullableStringAdapter.toJson(writer, value_.postedBy)
        writer.name("in_app_translator_is_active")
        this.nullableBooleanAdapter.toJson(writer, value_.inAppTranslationIsActive)
        writer.name("is_html_content")
        this.nullableBooleanAdapter.toJson(writer, value_.isFormatted)
        writer.name("is_pinned")
        this.nullableBooleanAdapter.toJson(writer, value_.isPinned)
        writer.name("is_hidden")
        this.nullableBooleanAdapter.toJson(writer, value_.isHidden)
        writer.endObject()
    }
}
