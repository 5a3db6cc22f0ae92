// Stand-in for the catalogue's web API, which cannot be had here: a small HTTP server (JDK
// HttpServer) that serves the endpoints of app.remote.api.ThemeApi from a data file
// (catalog.json beside this file), with paging, category filter, search and lookup by id computed
// from the data, and the theme files and pictures themselves under /files/ and /images/.
// Start: stubs/api-server/run.sh [port]; then run or test the app with -Dthemess.api.url=http://127.0.0.1:PORT/
package apiserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiServer(catalogFile: File, port: Int = 0, private val perPage: Int = 6) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val filesDir = catalogFile.absoluteFile.parentFile
    @Suppress("UNCHECKED_CAST")
    private val catalog = json.fromJson(catalogFile.readText()) as Map<String, Any?>
    @Suppress("UNCHECKED_CAST")
    private val themes = catalog["themes"] as List<Map<String, Any?>>
    @Suppress("UNCHECKED_CAST")
    private val categories = catalog["categories"] as List<Map<String, Any?>>
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): ApiServer = apply {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path == listOf("themes") -> send(exchange, 200, page(query))
            path.size == 2 && path[0] == "themes" ->
                themes.firstOrNull { it["id"] == path[1] }?.let { send(exchange, 200, theme(it)) }
                    ?: send(exchange, 404, mapOf("error" to "no theme ${path[1]}"))
            path == listOf("featured") -> send(exchange, 200, mapOf("themes" to themes.filter { it["featured"] == true }.map(::theme)))
            path == listOf("categories") -> send(exchange, 200, categories.map { category ->
                mapOf("id" to (category["id"] as Double).toInt(), "name" to category["name"], "slug" to category["slug"],
                    "count" to themes.count { inCategory(it, category) })
            })
            path == listOf("install-guide") -> send(exchange, 200, guide())
            path.size == 2 && path[0] in listOf("files", "images") && File(filesDir, "${path[0]}/${path[1]}").isFile -> {
                val bytes = File(filesDir, "${path[0]}/${path[1]}").readBytes()
                exchange.responseHeaders.add("Content-Type", if (path[0] == "images") "image/png" else "application/octet-stream")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
            else -> send(exchange, 404, mapOf("error" to "not found"))
        }
    }

    /** One page of themes, narrowed to a category (id or slug) and to titles holding every search word. */
    private fun page(query: Map<String, String>): Map<String, Any?> {
        val category = query["category"]?.let { key -> categories.firstOrNull { it["slug"] == key || (it["id"] as Double).toInt().toString() == key } }
        val words = query["search"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val matching = themes.filter { theme ->
            (query["category"] == null || (category != null && inCategory(theme, category))) &&
                words.all { (theme["title"] as String).lowercase().contains(it) }
        }
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = query["per_page"]?.toIntOrNull()?.coerceIn(1, 100) ?: perPage
        val totalPages = (matching.size + size - 1) / size
        return mapOf(
            "themes" to matching.drop((page - 1) * size).take(size).map(::theme),
            "page" to page, "per_page" to size, "total" to matching.size, "total_pages" to totalPages,
            "has_more" to (page < totalPages),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun inCategory(theme: Map<String, Any?>, category: Map<String, Any?>) =
        (theme["categories"] as List<Any?>).contains(category["id"])

    /** A theme as the API gives it; a download link into /files/ and a picture under /images/ are made absolute. */
    private fun theme(theme: Map<String, Any?>): Map<String, Any?> =
        theme.filterKeys { it != "categories" && it != "featured" } +
            ("download_link" to absolute(theme["download_link"] as String)) +
            ("featured_image_url" to absolute(theme["featured_image_url"] as String))

    /** The install guide, its pictures' paths under /images/ made absolute. */
    @Suppress("UNCHECKED_CAST")
    private fun guide(): Map<String, Any?> {
        val guide = catalog["install_guide"] as Map<String, Any?>
        return guide + ("image_urls" to (guide["image_urls"] as List<String>).map(::absolute))
    }

    private fun absolute(link: String) = if (link.startsWith("files/") || link.startsWith("images/")) baseUrl + link else link

    private fun send(exchange: HttpExchange, code: Int, body: Any?) {
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val data = File(args.getOrNull(1) ?: "stubs/api-server/catalog.json")
    val server = ApiServer(data, port).start()
    println("Catalogue API on ${server.baseUrl}")
}
