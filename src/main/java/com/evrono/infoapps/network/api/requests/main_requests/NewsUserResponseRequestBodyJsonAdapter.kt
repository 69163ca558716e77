/*
 * Converts NewsUserResponseRequestBody to and from a JSON object of sixteen keys. fromJson makes
 * one pass, matching each key to an index in options and decoding it with a string, list-of-string
 * or nullable string delegate obtained from Moshi. Values wait in nullable locals until endObject;
 * then the seven required fields are checked and the constructor is called. Required fields fail
 * on explicit null during the loop and on absence afterwards. toJson writes all sixteen names in
 * the options order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

  /**
   * Moshi adapter for [NewsUserResponseRequestBody].
   */
  class NewsUserResponseRequestBodyJsonAdapter(
     moshi: Moshi
  ) : JsonAdapter<NewsUserResponseRequestBody>() {

     /**
      * Positions are the indices selectName returns: 0 to 6 are the required fields and 7 to 15
      * the optional ones. The when branches hard-code these numbers, so the list and the branches
      * must change together.
      */
     private val options: JsonReader.Options =
        JsonReader.Options.of(
           "child_id",
           "responsetype",
           "feedbackanswers",
           "optionschosen",
           "comment",
           "members",
           "signature",
           "news_id",
           "user_id",
           "userid",
           "objid",
           "version",
           "public",
           "access",
           "timestamp",
           "language"
         )


      /**
       * Decodes the four required string fields: child_id, responsetype, comment and signature. It
       * yields null for JSON null, which fromJson rejects.
       */
      private val stringAdapter: JsonAdapter<String> =
         moshi.adapter(String::class.java, emptySet(), "childId")

      /**
       * Shared by feedbackanswers, optionschosen and members. An empty array decodes to an empty
       * list and is accepted; only null or a missing key fails.
       */
      private val listOfStringAdapter: JsonAdapter<List<String>> =
         moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "feedbackAnswers")

      /**
       * Serves the nine optional id and shared fields, letting null through.
       */
      private val nullableStringAdapter: JsonAdapter<String?> =
         moshi.adapter(String::class.java, emptySet(), "newsId")


      /**
       * Capacity 49 equals the label length: 21 for the prefix, 27 for the class name and 1 for
       * the parenthesis.
       */
      override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("NewsUserResponseRequestBody").append(')') }


     override fun fromJson(reader: JsonReader): NewsUserResponseRequestBody {
        reader.beginObject()

        // All locals start null, so after the loop null in a required local means its key was
        // missing.
        var childId: String? = null
        var responseType: String? = null
        var feedbackAnswers: List<String>? = null
        var optionsChosen: List<String>? = null
        var comment: String? = null
        var members: List<String>? = null
        var signature: String? = null
        var newsId: String? = null
        var idUser: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var `public`: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
         // A duplicate key is decoded again and its last value wins.
         while (reader.hasNext()) {
             when (reader.selectName(options)) {
                 -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     // Skipping both the name and the value leaves the reader at the next key, so
                     // unrecognised fields are ignored.
                     reader.skipValue()
                 }
                 // Required fields throw via Util.unexpectedNull as soon as an explicit null is
                 // read. For example, {"child_id": null} fails here, before the rest of the object
                 // is read.
                 0 -> {
                     childId =
                        stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("childId", "child_id", reader)
                 }
                 1 -> {
                     responseType =
                        stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("responseType", "responsetype", reader)
                 }
                 2 -> {
                     feedbackAnswers =
                        listOfStringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("feedbackAnswers", "feedbackanswers", reader)
                 }
                 3 -> {
                     optionsChosen =
                        listOfStringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("optionsChosen", "optionschosen", reader)
                 }
                 4 -> {
                     comment =
                        stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("comment", "comment", reader)
                 }
                 5 -> {
                     members =
                        listOfStringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("members", "members", reader)
                 }
                 6 -> {
                     signature =
                        stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("signature", "signature", reader)
                 }
                 7 -> {
                     // For optional fields, a null value and an absent key both give null.
                     newsId = nullableStringAdapter.fromJson(reader)
                 }
                 8 -> {
                     idUser = nullableStringAdapter.fromJson(reader)
                 }
                 9 -> {
                     userId = nullableStringAdapter.fromJson(reader)
                 }
                 10 -> {
                     objId = nullableStringAdapter.fromJson(reader)
                 }
                 11 -> {
                     version = nullableStringAdapter.fromJson(reader)
                 }
                 12 -> {
                     `public` = nullableStringAdapter.fromJson(reader)
                 }
                 13 -> {
                     access = nullableStringAdapter.fromJson(reader)
                 }
                 14 -> {
                     timeStamp = nullableStringAdapter.fromJson(reader)
                 }
                 15 -> {
                     language = nullableStringAdapter.fromJson(reader)
                 }
             }
         }
         // The object is closed before the required-field checks, so any missing-property error
         // comes after the whole object is consumed.
         reader.endObject()
       // Arguments are checked left to right, so the reported missing field follows constructor
       // order. An object with only child_id and responsetype fails on feedbackanswers.
       return NewsUserResponseRequestBody(
          childId = childId ?: throw Util.missingProperty("childId", "child_id", reader),
          responseType = responseType ?: throw Util.missingProperty("responseType", "responsetype", reader),
          feedbackAnswers = feedbackAnswers
             ?: throw Util.missingProperty("feedbackAnswers", "feedbackanswers", reader),
          optionsChosen = optionsChosen
             ?: throw Util.missingProperty("optionsChosen", "optionschosen", reader),
          comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
          members = members ?: throw Util.missingProperty("members", "members", reader),
          signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
          newsId = newsId,
          idUser = idUser,
          userId = userId,
          objId = objId,
          version = version,
          `public` = `public`,
          access = access,
          timeStamp = timeStamp,
          language = language
       )
    }

     override fun toJson(writer: JsonWriter, value_: NewsUserResponseRequestBody?) {
        // Null bodies are refused; the message points to nullSafe() for nullable writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required values are non-null by type. Optional nulls are written as JSON null or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("child_id")
        stringAdapter.toJson(writer, value_.childId)
        writer.name("responsetype")
        stringAdapter.toJson(writer, value_.responseType)
        writer.name("feedbackanswers")
        listOfStringAdapter.toJson(writer, value_.feedbackAnswers)
        writer.name("optionschosen")
        listOfStringAdapter.toJson(writer, value_.optionsChosen)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("members")
        listOfStringAdapter.toJson(writer, value_.members)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        // idUser is written under user_id and userId under userid, the reverse of how the two
        // names read.
        writer.name("news_id")
        nullableStringAdapter.toJson(writer, value_.newsId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.idUser)
        writer.name("userid")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("objid")
        nullableStringAdapter.toJson(writer, value_.objId)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("public")
        nullableStringAdapter.toJson(writer, value_.`public`)
        writer.name("access")
        nullableStringAdapter.toJson(writer, value_.access)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timeStamp)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
