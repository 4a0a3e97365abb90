/*
 * Stand-in for the app's backend: the five hosts named in com.calsatra.util.ServerConfig (api, util-api,
 * stickers, activity-api, wechat-image), one HTTP server each on 127.0.0.1, with in-memory state (Store).
 * Tests call StubServer.start() / stop(); main() runs it alone and prints the URLs.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object StubServer {
    /** The hosts of ServerConfig, each with the system property that points the app at it. */
    enum class Host(val property: String) {
        API("owoh.url.api"), UTIL("owoh.url.util"), STICKER("owoh.url.sticker"),
        ACTIVITY("owoh.url.activity"), WECHAT("owoh.url.wechat")
    }

    private val servers = LinkedHashMap<Host, HttpServer>()
    private var pool: java.util.concurrent.ExecutorService? = null

    /** The state behind every host; a new one on each start. */
    @JvmStatic lateinit var store: Store
        private set

    /** Base URL of a running host, e.g. http://127.0.0.1:40123/ */
    @JvmStatic fun url(host: Host): String = "http://127.0.0.1:${servers.getValue(host).address.port}/"

    @JvmStatic @Synchronized fun start(): StubServer {
        if (servers.isNotEmpty()) return this
        System.setProperty("java.awt.headless", "true")
        val threads = Executors.newCachedThreadPool { r -> Thread(r, "stubserver").apply { isDaemon = true } }
        pool = threads
        for (host in Host.values()) {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val router = Router()
            when (host) {
                Host.API -> { AccountRoutes.add(router); PostRoutes.add(router); PetRoutes.addPets(router); MiscRoutes.addApi(router) }
                Host.UTIL -> { PetRoutes.addMatching(router); EventRoutes.addGroupChat(router) }
                Host.ACTIVITY -> EventRoutes.addActivity(router)
                Host.STICKER -> MiscRoutes.addStickers(router)
                Host.WECHAT -> MiscRoutes.addPosters(router)
            }
            server.createContext("/") { ex -> router.handle(ex) }
            server.executor = threads
            server.start()
            servers[host] = server
        }
        val static = url(Host.API).removeSuffix("/")
        store = Store(static)
        for (host in Host.values()) System.setProperty(host.property, url(host))
        System.setProperty("owoh.url.static", static)
        return this
    }

    @JvmStatic @Synchronized fun stop() {
        servers.values.forEach { it.stop(0) }
        servers.clear()
        pool?.shutdownNow()
        pool = null
        Host.values().forEach { System.clearProperty(it.property) }
        System.clearProperty("owoh.url.static")
    }

    @JvmStatic fun main(args: Array<String>) {
        start()
        for (host in Host.values()) println("${host.property}=${url(host)}")
        println("owoh.url.static=${System.getProperty("owoh.url.static")}")
        println("stub server running; Ctrl-C stops it")
        Thread.currentThread().join()
    }
}

/** A failed call: answered with HTTP 200 and {"status":"fail","msg":msg}, the shape the app checks. */
class Fail(msg: String) : RuntimeException(msg)

/** A body that is not JSON (a stored file, a page, a bare 200). */
class Raw(val bytes: ByteArray, val type: String = "text/plain; charset=utf-8", val code: Int = 200)

class Part(val name: String, val fileName: String?, val type: String, val bytes: ByteArray)

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** {"status":"success","msg":"",...fields}: the BaseResponse envelope around a reply. */
fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> = linkedMapOf<String, Any?>("status" to "success", "msg" to "").apply { putAll(fields) }

fun okMsg(msg: String): Map<String, Any?> = ok("msg" to msg)

/** One request: path parameters, query, form fields (url-encoded or multipart text parts), files, JSON body. */
class Req(val ex: HttpExchange, val path: Map<String, String>) {
    val query = parseForm(ex.requestURI.rawQuery ?: "")
    val form = LinkedHashMap<String, MutableList<String>>()
    val files = ArrayList<Part>()
    var json: JsonObject? = null

    init {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = ex.requestBody.readBytes()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> form.putAll(parseForm(String(body, Charsets.UTF_8)))
            type.startsWith("multipart/") -> parseMultipart(body, type.substringAfter("boundary=").trim('"'))
            type.contains("json") && body.isNotEmpty() -> json = runCatching { JsonParser().parse(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull()
        }
    }

    /** A named value: path parameter first, then form field, then query parameter. */
    fun param(name: String): String = path[name] ?: form[name]?.firstOrNull() ?: query[name]?.firstOrNull() ?: ""

    fun list(name: String): List<String> = (form[name] ?: query[name] ?: emptyList<String>()).filter { it.isNotEmpty() }
    fun int(name: String, default: Int): Int = param(name).toIntOrNull() ?: default
    fun double(name: String): Double? = param(name).toDoubleOrNull()
    fun file(): Part? = files.firstOrNull { it.fileName != null }
    fun file(name: String): Part? = files.firstOrNull { it.name == name && it.fileName != null }

    /** The token the app sends as "Authorization: Bearer <token>" (a bare token is taken too). */
    val token: String get() = (ex.requestHeaders.getFirst("Authorization") ?: "").removePrefix("Bearer").trim()

    /** The signed-in user, or null. */
    val viewer: Store.User? get() = StubServer.store.tokens[token]?.let { StubServer.store.users[it] }

    /** The signed-in user; a missing or unknown token fails with the app's "No Authorization". */
    fun user(): Store.User = viewer ?: throw Fail("No Authorization")

    /** offset/count paging over a list. */
    fun <T> page(all: List<T>, defaultCount: Int = 10): List<T> {
        val offset = int("offset", 0).coerceAtLeast(0)
        val count = int("count", defaultCount).coerceAtLeast(0)
        return all.drop(offset).take(count)
    }

    private fun parseMultipart(body: ByteArray, boundary: String) {
        val delimiter = "--$boundary".toByteArray()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            var partStart = start + delimiter.size
            if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
            partStart += 2 // CRLF after the delimiter
            val next = indexOf(body, delimiter, partStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, partStart, headerEnd - partStart, Charsets.UTF_8).split("\r\n")
                val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: ""
                val bytes = body.copyOfRange(headerEnd + 4, (next - 2).coerceAtLeast(headerEnd + 4))
                if (fileName == null) form.getOrPut(name) { ArrayList() }.add(String(bytes, Charsets.UTF_8).trim('"'))
                else files.add(Part(name, fileName, type, bytes))
            }
            start = next
        }
    }

    companion object {
        fun parseForm(raw: String): LinkedHashMap<String, MutableList<String>> {
            val out = LinkedHashMap<String, MutableList<String>>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val k = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val v = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                out.getOrPut(k) { ArrayList() }.add(v)
            }
            return out
        }

        fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }
    }
}

/** Method + path pattern ("/post/{postID}/comments") to handler; every call runs under the store's lock. */
class Router {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Req) -> Any?)

    private val routes = ArrayList<Route>()

    fun get(pattern: String, handler: (Req) -> Any?) = add("GET", pattern, handler)
    fun post(pattern: String, handler: (Req) -> Any?) = add("POST", pattern, handler)
    fun delete(pattern: String, handler: (Req) -> Any?) = add("DELETE", pattern, handler)

    private fun add(method: String, pattern: String, handler: (Req) -> Any?) {
        val names = Regex("""\{(\w+)\}""").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex(pattern.replace(Regex("""\{\w+\}"""), "([^/]+)").replace("*", ".+"))
        routes.add(Route(method, regex, names, handler))
    }

    fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            var result: Any? = Raw("{\"status\":\"fail\",\"msg\":\"Not Found\"}".toByteArray(), "application/json", 404)
            for (route in routes) {
                if (route.method != ex.requestMethod) continue
                val m = route.regex.matchEntire(path) ?: continue
                val params = route.names.zip(m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
                val req = Req(ex, params)
                result = try {
                    synchronized(StubServer.store) { route.handler(req) }
                } catch (f: Fail) {
                    mapOf("status" to "fail", "msg" to f.message)
                }
                break
            }
            val raw = result as? Raw ?: Raw(gson.toJson(result ?: ok()).toByteArray(), "application/json; charset=utf-8")
            ex.responseHeaders.set("Content-Type", raw.type)
            ex.sendResponseHeaders(raw.code, if (raw.bytes.isEmpty()) -1 else raw.bytes.size.toLong())
            if (raw.bytes.isNotEmpty()) ex.responseBody.use { it.write(raw.bytes) }
        } catch (t: Throwable) {
            t.printStackTrace()
            runCatching { ex.sendResponseHeaders(500, -1) }
        } finally {
            ex.close()
        }
    }
}
