// Stands in for the wallpapers web API (lists, search, counters, token registration): data.json, one-colour PNGs.
package host.wallpaperserver

import com.evmelin.wallpaper.walls.and.paper.core.utils.getMoshi
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.Categories
import com.evmelin.wallpaper.walls.and.paper.feature.home.domain.models.WallpapersResponse
import com.evmelin.wallpaper.walls.and.paper.feature.search.domain.model.SearchResponse
import com.evmelin.wallpaper.walls.and.paper.services.fcm.model.RegisterResponse
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

/** What data.json holds. */
private class ServerData(val categories: List<Categories>, val wallpapers: List<WallpapersResponse>)

/**
 * `start(port)` serves the endpoints of `app.data.WallpaperApi` and `r1.RegisterService` on
 * 127.0.0.1; lists come in pages of `pageSize` (default 10), `page` 0-based. Counters live in
 * memory from one start to its stop. Requests are handled one at a time on the server's thread.
 */
object WallpaperServer {
    private var server: HttpServer? = null
    private var categories = emptyList<Categories>()
    private val wallpapers = mutableListOf<WallpapersResponse>()

    /** The random list's order, shuffled once per start so that its pages do not overlap. */
    private var randomOrder = emptyList<String>()

    /** Starts on [port] (0 = any free port) and returns the base URL the app should use. */
    fun start(port: Int = 8089): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val base = "http://127.0.0.1:${http.address.port}/"
        load(base)
        http.createContext("/wallpapers/random") { ex ->
            ex.json(randomOrder.map { id -> wallpapers.first { it.id == id } }.page(ex.query()))
        }
        http.createContext("/wallpapers/popular") { ex ->
            ex.json(wallpapers.sortedByDescending { it.downloads }.page(ex.query()))
        }
        http.createContext("/wallpapers/category") { ex ->
            val query = ex.query()
            val category = categories.firstOrNull { it.name.equals(query["cat"], ignoreCase = true) }
            ex.json(wallpapers.filter { it.categoryId == category?.id }.page(query))
        }
        http.createContext("/categories") { ex -> ex.json(categories) }
        http.createContext("/search") { ex ->
            val query = ex.query()
            val text = query["search"].orEmpty()
            val found = wallpapers.filter {
                it.title.orEmpty().contains(text, ignoreCase = true) ||
                    it.keywords.orEmpty().contains(text, ignoreCase = true)
            }
            ex.json(SearchResponse(found.page(query)))
        }
        http.createContext("/wallpapers/favorite") { ex ->
            val form = ex.form()
            val change = if (form["favorite"] == "true") 1 else -1
            ex.update(form["id"]) { it.copy(favorites = (it.favorites + change).coerceAtLeast(0)) }
        }
        // Every reported action (a share) counts as one more download.
        http.createContext("/wallpapers/action") { ex ->
            ex.update(ex.form()["id"]) { it.copy(downloads = it.downloads + 1) }
        }
        http.createContext("/register") { ex ->
            ex.json(RegisterResponse(if (ex.form()["token"].isNullOrEmpty()) "0" else "1"))
        }
        http.createContext("/images/") { ex -> ex.png(ex.requestURI.path.substringAfterLast('/')) }
        http.start()
        server = http
        return base
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Reads data.json and points every image at this server. */
    private fun load(base: String) {
        val json = WallpaperServer::class.java.getResourceAsStream("/wallpaper-server/data.json")!!
            .bufferedReader().use { it.readText() }
        val data = getMoshi().adapter(ServerData::class.java).fromJson(json)!!
        categories = data.categories.map { it.copy(imageUrl = "${base}images/category-${it.id}.png") }
        wallpapers.clear()
        wallpapers += data.wallpapers.map {
            it.copy(image = "${base}images/${it.id}.png", hdVariant = "${base}images/${it.id}-hd.png")
        }
        randomOrder = wallpapers.map { it.id }.shuffled()
    }

    private fun <T> List<T>.page(query: Map<String, String>): List<T> {
        val pageSize = query["pageSize"]?.toInt() ?: 10
        val page = query["page"]?.toInt() ?: 0
        return drop(page * pageSize).take(pageSize)
    }

    private fun HttpExchange.query(): Map<String, String> = parse(requestURI.rawQuery)

    private fun HttpExchange.form(): Map<String, String> =
        parse(requestBody.bufferedReader().use { it.readText() })

    private fun parse(encoded: String?): Map<String, String> =
        encoded.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /** Rewrites one wallpaper's counters; an unknown id is a 404. */
    private fun HttpExchange.update(id: String?, change: (WallpapersResponse) -> WallpapersResponse) {
        val index = wallpapers.indexOfFirst { it.id == id }
        if (index < 0) return send(404, "text/plain", "no wallpaper $id".toByteArray())
        wallpapers[index] = change(wallpapers[index])
        json(RegisterResponse("1"))
    }

    private fun HttpExchange.json(body: Any) {
        val type = if (body is List<*>) {
            Types.newParameterizedType(List::class.java, body.firstOrNull()?.javaClass ?: Any::class.java)
        } else {
            body.javaClass
        }
        send(200, "application/json", getMoshi().adapter<Any>(type).toJson(body).toByteArray())
    }

    /**
     * A one-colour PNG, its colour from the wallpaper's name; `-hd` names are full size, others grid size.
     * The hash steps by the golden ratio round the colour wheel, so names that differ in one character
     * (m01, m02) get plainly different hues.
     */
    private fun HttpExchange.png(name: String) {
        val (width, height) = if (name.endsWith("-hd.png")) 720 to 1280 else 180 to 320
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        val hue = ((name.substringBefore('.').removeSuffix("-hd").hashCode() and 0xFFFF) * 0.618034 % 1.0).toFloat()
        graphics.color = Color.getHSBColor(hue, 0.45f, 0.75f)
        graphics.fillRect(0, 0, width, height)
        graphics.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        send(200, "image/png", bytes)
    }

    private fun HttpExchange.send(status: Int, contentType: String, bytes: ByteArray) {
        responseHeaders.add("Content-Type", contentType)
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
