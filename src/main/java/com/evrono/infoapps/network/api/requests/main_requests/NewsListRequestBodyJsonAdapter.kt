/*
 * Converts NewsListRequestBody to and from a JSON object keyed by the fourteen names in options.
 * fromJson makes one pass over the object. For each key it takes the index from selectName,
 * decodes the value with one of three delegate adapters obtained from Moshi at construction, and
 * holds it in a local. Only after endObject does it check the five required fields and call the
 * constructor. toJson writes a name for each of the fourteen keys in that same fixed order.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NewsListRequestBody].
 */
class NewsListRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsListRequestBody>() {

    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson
     * hard-code those indices. Moving "offset" to the front would send its value into the query
     * branch. The list and the branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "query",
            "filter_by_type",
            "filter_by_groups_ids",
            "filter_by_receiver_type",
            "filter_by_statuses",
            "offset",
            "loadsize",
            "userid",
            "objid",
            "version",
            "public",
            "access",
            "timestamp",
            "language"
        )

     /**
      * The third argument only names a property for Moshi's messages and does not limit use, so
      * this one instance also decodes filter_by_type and filter_by_receiver_type.
      */
     private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "query")

     /**
      * Shared by both list fields. A JSON null returns null here, which fromJson turns into an
      * error rather than an empty list.
      */
     private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "filterByGroupsIds")

     /**
      * Serves the nine optional fields, where a JSON null leaves the property null.
      */
     private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "offSet")

     /**
      * Capacity 41 is the exact label length: 21 for the prefix, 19 for the class name and 1 for
      * the parenthesis.
      */
     override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("NewsListRequestBody").append(')')
        }

     override fun fromJson(reader: JsonReader): NewsListRequestBody {
        reader.beginObject()

        // Every local starts null, so after the loop null in a required field means its key never
        // appeared.
        var query: String? = null
        var filterByType: String? = null
        var filterByGroupsIds: List<String>? = null
        var filterByReceiverType: String? = null
        var filterByStatuses: List<String>? = null
        var offSet: String? = null
        var loadSize: String? = null
        var userId: String? = null
        var objId: String? = null
        var version: String? = null
        var `public`: String? = null
        var access: String? = null
        var timeStamp: String? = null
        var language: String? = null
        // A repeated key is decoded again and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unrecognised fields are ignored instead of failing.
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws at once via Util.unexpectedNull,
                // naming both the Kotlin property and the JSON key.
                0 -> {
                    query =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("query", "query", reader)
                }
                1 -> {
                    filterByType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("filterByType", "filter_by_type", reader)
                }
                2 -> {
                    filterByGroupsIds =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("filterByGroupsIds", "filter_by_groups_ids", reader)
                }
                3 -> {
                    filterByReceiverType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("filterByReceiverType", "filter_by_receiver_type", reader)
                }
                4 -> {
                    filterByStatuses =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("filterByStatuses", "filter_by_statuses", reader)
                }
                // For optional fields, a null value and an absent key both end as null.
                5 -> offSet = nullableStringAdapter.fromJson(reader)
                6 -> loadSize = nullableStringAdapter.fromJson(reader)
                7 -> userId = nullableStringAdapter.fromJson(reader)
                8 -> objId = nullableStringAdapter.fromJson(reader)
                9 -> version = nullableStringAdapter.fromJson(reader)
                10 -> `public` = nullableStringAdapter.fromJson(reader)
                11 -> access = nullableStringAdapter.fromJson(reader)
                12 -> timeStamp = nullableStringAdapter.fromJson(reader)
                13 -> language = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right. An object holding only query and filter_by_type
        // therefore fails through Util.missingProperty on filter_by_groups_ids.
        return NewsListRequestBody(
            query = query ?: throw Util.missingProperty("query", "query", reader),
            filterByType = filterByType ?: throw Util.missingProperty("filterByType", "filter_by_type", reader),
            filterByGroupsIds = filterByGroupsIds
                ?: throw Util.missingProperty("filterByGroupsIds", "filter_by_groups_ids", reader),
            filterByReceiverType = filterByReceiverType
                ?: throw Util.missingProperty("filterByReceiverType", "filter_by_receiver_type", reader),
            filterByStatuses = filterByStatuses
                ?: throw Util.missingProperty("filterByStatuses", "filter_by_statuses", reader),
            offSet = offSet,
            loadSize = loadSize,
            userId = userId,
            objId = objId,
            version = version,
            `public` = `public`,
            access = access,
            timeStamp = timeStamp,
            language = language
        )
    }

     override fun toJson(writer: JsonWriter, value_: NewsListRequestBody?) {
        // A null top-level body is refused; a nullable write needs this adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are written as JSON null or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("filter_by_type")
        stringAdapter.toJson(writer, value_.filterByType)
        writer.name("filter_by_groups_ids")
        listOfStringAdapter.toJson(writer, value_.filterByGroupsIds)
        writer.name("filter_by_receiver_type")
        stringAdapter.toJson(writer, value_.filterByReceiverType)
        writer.name("filter_by_statuses")
        listOfStringAdapter.toJson(writer, value_.filterByStatuses)
        writer.name("offset")
        nullableStringAdapter.toJson(writer, value_.offSet)
        writer.name("loadsize")
        nullableStringAdapter.toJson(writer, value_.loadSize)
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
