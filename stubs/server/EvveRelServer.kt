// Stand-in for the EvveRel REST server, which cannot be had here: a small working server on the
// JDK's HttpServer. It loads its data from a seed file, serves the endpoints the app's Retrofit
// services declare, filters downloads by the account's organizations and by the since-timestamp (a
// revision number, answered in "meta"), stores uploaded lessons and grades, answers 409 with its
// own lesson for the same group, subject and date, lists deleted lessons, exchanges ID tokens from
// the sign-in stand-in for authentication tokens, refuses API calls without one, and answers the
// version check with a redirect to the latest apk.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import signin.GoogleSignIn

class EvveRelServer(seedFile: File = File("stubs/server/seed.json")) {
    private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
    private val latestApk = seed["latest_apk"].asString
    private var revision = 1L

    /** Each entity's records, with the revision at which each last changed. */
    private val tables = ENTITIES.associateWith { name ->
        seed.getAsJsonArray(name).map { Record(it.asJsonObject, revision) }.toMutableList()
    }

    /** The organization ids each account may see. */
    val access: MutableMap<String, MutableSet<Long>> = seed.getAsJsonObject("accounts").entrySet()
        .associate { (account, ids) -> account to ids.asJsonArray.map { it.asLong }.toMutableSet() }.toMutableMap()

    private val tokens = mutableMapOf<String, String>()

    /** Endpoints (entity names) that answer 500, to try out failures. */
    val failing: MutableSet<String> = mutableSetOf()

    /** Every request as "METHOD path?query", in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    val url: String get() = "http://localhost:${http.address.port}/"

    private class Record(var json: JsonObject, var revision: Long)

    fun start() = apply {
        http.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        http.start()
    }

    fun stop() = http.stop(0)

    @Synchronized
    fun records(entity: String): List<JsonObject> = tables.getValue(entity).map { it.json }

    /** Adds a record, or replaces the one with the same key, as changed now. */
    @Synchronized
    fun put(entity: String, json: JsonObject) {
        val table = tables.getValue(entity)
        table.removeAll { key(entity, it.json) == key(entity, json) }
        table.add(Record(json, ++revision))
    }

    /** Deletes a lesson with its grades and lists it among the deleted lessons. */
    @Synchronized
    fun deleteLesson(id: String) {
        tables.getValue("lessons").removeAll { it.json["id"].asString == id }
        tables.getValue("grades").removeAll { it.json["lesson_id"].asString == id }
        put("deleted_lessons", JsonObject().apply { addProperty("deleted_lesson_id", id) })
    }

    private fun key(entity: String, json: JsonObject): Any = when (entity) {
        "grades" -> Triple(json["student_id"].asLong, json["lesson_id"].asString, json["skill_id"].asLong)
        "grade_descriptors" -> json["skill_id"].asLong to json["mark"].asInt
        "deleted_lessons" -> json["deleted_lesson_id"].asString
        else -> json["id"].asString
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        requests.add("${exchange.requestMethod} ${exchange.requestURI}")
        val body = exchange.requestBody.readBytes().decodeToString()
        if (path == "latest") {
            exchange.responseHeaders.add("Location", "${url}download/$latestApk")
            return respond(exchange, 302, null)
        }
        if (path == "api/v1/sign_in") {
            val account = JsonParser.parseString(body).asJsonObject["id_token"]?.asString?.removePrefix(GoogleSignIn.TOKEN_PREFIX)
            if (account == null || account !in access) return respond(exchange, 401, error("Unknown account"))
            val token = UUID.randomUUID().toString()
            tokens[token] = account
            return respond(exchange, 200, JsonObject().apply { addProperty("authentication_token", token) })
        }
        val account = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: return respond(exchange, 401, error("Not authenticated"))
        val entity = path.removePrefix("api/v1/")
        if (entity in failing || entity !in ENTITIES) return respond(exchange, 500, error("Server error"))
        when (exchange.requestMethod) {
            "GET" -> respond(exchange, 200, download(entity, account, query(exchange)["last_synced_at"]?.toLongOrNull()))
            "POST" -> if (entity == "lessons") saveLesson(exchange, JsonParser.parseString(body).asJsonObject)
                      else respond(exchange, 200, writeGrades(JsonParser.parseString(body).asJsonObject, delete = false))
            "DELETE" -> respond(exchange, 200, writeGrades(JsonParser.parseString(body).asJsonObject, delete = true))
            else -> respond(exchange, 405, error("Method not allowed"))
        }
    }

    private fun saveLesson(exchange: HttpExchange, lesson: JsonObject) {
        val same = records("lessons").firstOrNull {
            it["id"].asString != lesson["id"].asString && it["date"] == lesson["date"] &&
                it["group_id"] == lesson["group_id"] && it["subject_id"] == lesson["subject_id"]
        }
        if (same != null) return respond(exchange, 409, JsonObject().apply { add("lesson", same) })
        put("lessons", lesson)
        respond(exchange, 201, JsonObject().apply { add("lesson", lesson) })
    }

    private fun writeGrades(request: JsonObject, delete: Boolean): JsonObject {
        val grades = request.getAsJsonArray("grades").map { it.asJsonObject }
        for (grade in grades) {
            if (delete) tables.getValue("grades").removeAll { key("grades", it.json) == key("grades", grade) }
            else put("grades", grade)
        }
        return JsonObject().apply { add("grades", JsonArray().apply { grades.forEach(::add) }) }
    }

    /** The records the account may see that changed after the given revision, and the revision now. */
    private fun download(entity: String, account: String, since: Long?): JsonObject {
        val organizations = access.getValue(account)
        val visible = tables.getValue(entity).filter { since == null || it.revision > since }
            .map { it.json }.filter { entity == "deleted_lessons" || organizationOf(entity, it).any { id -> id in organizations } }
        return JsonObject().apply {
            add(entity, JsonArray().apply { visible.forEach(::add) })
            add("meta", JsonObject().apply { addProperty("timestamp", revision.toString()) })
        }
    }

    /** The organizations a record belongs to, found through its parents. */
    private fun organizationOf(entity: String, json: JsonObject): List<Long> {
        fun parent(table: String, id: JsonElement?): JsonObject? = tables.getValue(table).map { it.json }.firstOrNull { it["id"] == id }
        fun orgOf(table: String, id: JsonElement?) = parent(table, id)?.let { organizationOf(table, it) } ?: emptyList()
        return when (entity) {
            "organizations" -> listOf(json["id"].asLong)
            "chapters", "subjects", "skills" -> listOfNotNull(json["organization_id"]?.takeIf { !it.isJsonNull }?.asLong)
            "groups" -> orgOf("chapters", json["chapter_id"])
            "enrollments", "lessons" -> orgOf("groups", json["group_id"])
            "students" -> records("enrollments").filter { it["student_id"] == json["id"] }.flatMap { orgOf("groups", it["group_id"]) }
            "assignments" -> orgOf("subjects", json["subject_id"])
            "grade_descriptors" -> orgOf("skills", json["skill_id"])
            "grades" -> orgOf("lessons", json["lesson_id"])
            else -> emptyList()
        }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }

    private fun respond(exchange: HttpExchange, code: Int, json: JsonObject?) {
        val bytes = json?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        val ENTITIES = listOf("organizations", "chapters", "groups", "students", "enrollments", "subjects", "skills",
            "assignments", "grade_descriptors", "lessons", "grades", "deleted_lessons")
    }
}
