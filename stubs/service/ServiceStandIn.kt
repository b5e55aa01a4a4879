// Stand-in for the KinesisVideoArchivedMedia service: an HTTP server on 127.0.0.1 that serves the
// client's routes from the streams in a data file (stubs/streams.json), with restJson1 error answers.
// GetClip joins the chosen fragments' media as they are, where the service would remux them into MP4.
package standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Answers each route by reading the JSON body and finding the stream by StreamName, StreamARN or
 * both among the streams loaded once from the data file. It then passes the request and stream to
 * the route's method. A ServiceError thrown on the way becomes its status, an x-amzn-ErrorType
 * header and a Message body. GetImages pages its samples through NextToken values kept in
 * pageStarts, which map each token to the index of the next page's first sample.
 */
private class Fragment(val number: String, val producerMs: Long, val serverMs: Long, val lengthMs: Long, val media: ByteArray) {
    fun time(selectorType: String): Long = if (selectorType == "PRODUCER_TIMESTAMP") producerMs else serverMs
}

private class Stream(val name: String, val arn: String, val contentType: String, val fragments: List<Fragment>)

private class ServiceError(val status: Int, val code: String, message: String) : Exception(message)

private fun invalid(message: String) = ServiceError(400, "InvalidArgumentException", message)

private fun notFound(message: String) = ServiceError(404, "ResourceNotFoundException", message)

private class Answer(val contentType: String, val body: ByteArray)

private val mapper = ObjectMapper()

/** Epoch seconds, as JSON numbers carry them, in milliseconds; null when the node is no number. */
private fun JsonNode?.millis(): Long? = this?.takeIf { it.isNumber }?.decimalValue()?.movePointRight(3)?.toLong()

private fun selectorType(node: JsonNode?, name: String): String =
    node?.textValue()?.takeIf { it == "PRODUCER_TIMESTAMP" || it == "SERVER_TIMESTAMP" }
        ?: throw invalid("$name must be PRODUCER_TIMESTAMP or SERVER_TIMESTAMP")

/** The milliseconds from [start] to [end]; the start must lie before the end. */
private fun range(start: JsonNode?, end: JsonNode?): LongRange {
    val from = start.millis()
    val to = end.millis()
    if (from == null || to == null || from >= to) throw invalid("StartTimestamp must be given and lie before EndTimestamp")
    return from..to
}

private fun json(value: Any) = Answer("application/json", mapper.writeValueAsBytes(value))

/** A [width] by [height] picture in [format], filled with the colour of the media's first three bytes. */
private fun picture(media: ByteArray, width: Int, height: Int, format: String): ByteArray {
    val rgb = media.copyOf(3).fold(0) { colour, byte -> (colour shl 8) or (byte.toInt() and 0xff) }
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    image.setRGB(0, 0, width, height, IntArray(width * height) { rgb }, 0, width)
    return ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
}

private fun join(fragments: List<Fragment>): ByteArray = fragments.fold(ByteArray(0)) { media, fragment -> media + fragment.media }

class ServiceStandIn(dataFile: File, port: Int) {
    private val streams = mapper.readTree(dataFile).map { stream ->
        Stream(stream["StreamName"].asText(), stream["StreamARN"].asText(), stream["ContentType"].asText(), stream["Fragments"].map {
            Fragment(it["FragmentNumber"].asText(), it["ProducerTimestamp"].millis()!!, it["ServerTimestamp"].millis()!!,
                it["FragmentLengthInMilliseconds"].asLong(), Base64.getDecoder().decode(it["Media"].asText()))
        })
    }
    private val pageStarts = ConcurrentHashMap<String, Int>() // NextToken -> index of the page's first sample
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The port that the server listens on; the one asked for, or a free one for 0. */
    val port: Int get() = server.address.port

    init {
        server.createContext("/getMediaForFragmentList") { serve(it, ::getMediaForFragmentList) }
        server.createContext("/getClip") { serve(it, ::getClip) }
        server.createContext("/getImages") { serve(it, ::getImages) }
        server.createContext("/getHLSStreamingSessionURL") { exchange ->
            serve(exchange) { request, stream -> getHlsStreamingSessionUrl(request, stream, exchange.requestHeaders.getFirst("Host")) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange, route: (JsonNode, Stream) -> Answer) {
        val (status, answer) = try {
            val request = mapper.readTree(exchange.requestBody.readAllBytes())
            200 to route(request, findStream(request))
        } catch (e: ServiceError) {
            exchange.responseHeaders.add("x-amzn-ErrorType", e.code)
            e.status to json(mapOf("Message" to e.message))
        }
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        exchange.responseBody.use { it.write(answer.body) }
    }

    private fun findStream(request: JsonNode): Stream {
        val name = request["StreamName"]?.asText()
        val arn = request["StreamARN"]?.asText()
        if (name == null && arn == null) throw invalid("StreamName or StreamARN is required")
        return streams.find { (name == null || it.name == name) && (arn == null || it.arn == arn) }
            ?: throw notFound("No stream ${name ?: arn}")
    }

    private fun getMediaForFragmentList(request: JsonNode, stream: Stream): Answer {
        val numbers = request["Fragments"]?.map { it.asText() }.orEmpty()
        if (numbers.isEmpty()) throw invalid("Fragments must list at least one fragment number")
        val fragments = numbers.map { number ->
            stream.fragments.find { it.number == number } ?: throw notFound("No fragment $number in ${stream.name}")
        }
        return Answer(stream.contentType, join(fragments))
    }

    private fun getClip(request: JsonNode, stream: Stream): Answer {
        val selector = request["ClipFragmentSelector"] ?: throw invalid("ClipFragmentSelector is required")
        val type = selectorType(selector["FragmentSelectorType"], "FragmentSelectorType")
        val timestamps = selector["TimestampRange"]
        val range = range(timestamps?.get("StartTimestamp"), timestamps?.get("EndTimestamp"))
        val fragments = stream.fragments.filter { it.time(type) in range }.sortedBy { it.time(type) }
        if (fragments.isEmpty()) throw notFound("No fragment of ${stream.name} lies in the range")
        return Answer("video/mp4", join(fragments))
    }

    private fun getImages(request: JsonNode, stream: Stream): Answer {
        val type = selectorType(request["ImageSelectorType"], "ImageSelectorType")
        val range = range(request["StartTimestamp"], request["EndTimestamp"])
        val interval = request["SamplingInterval"]?.asLong() ?: 0
        if (interval <= 0) throw invalid("SamplingInterval must be above 0")
        val format = when (request["Format"]?.asText()) {
            "JPEG" -> "jpeg"
            "PNG" -> "png"
            else -> throw invalid("Format must be JPEG or PNG")
        }
        val width = request["WidthPixels"]?.asInt() ?: 320
        val height = request["HeightPixels"]?.asInt() ?: 240
        val times = (range.first until range.last step interval).toList()
        val from = request["NextToken"]?.let { pageStarts[it.asText()] ?: throw invalid("NextToken was not given by this service") } ?: 0
        val to = request["MaxResults"]?.let { minOf(times.size.toLong(), from + it.asLong()).toInt() } ?: times.size
        val images = times.subList(from, to).map { time ->
            val fragment = stream.fragments.find { time >= it.time(type) && time < it.time(type) + it.lengthMs }
            val image = if (fragment == null) "Error" to "NO_MEDIA"
            else "ImageContent" to Base64.getEncoder().encodeToString(picture(fragment.media, width, height, format))
            mapOf("TimeStamp" to BigDecimal.valueOf(time, 3), image)
        }
        if (to == times.size) return json(mapOf("Images" to images))
        return json(mapOf("Images" to images, "NextToken" to UUID.randomUUID().toString().also { pageStarts[it] = to }))
    }

    private fun getHlsStreamingSessionUrl(request: JsonNode, stream: Stream, host: String): Answer {
        request["Expires"]?.asInt()?.let { if (it !in 300..43200) throw invalid("Expires must lie from 300 to 43200") }
        val selector = request["HLSFragmentSelector"]
        val timestamps = selector?.get("TimestampRange")
        when (request["PlaybackMode"]?.asText() ?: "LIVE") {
            "LIVE" -> {}
            "LIVE_REPLAY" -> timestamps?.get("StartTimestamp").millis() ?: throw invalid("LIVE_REPLAY needs HLSFragmentSelector with a StartTimestamp")
            "ON_DEMAND" -> {
                val type = selector?.get("FragmentSelectorType")?.let { selectorType(it, "FragmentSelectorType") } ?: "SERVER_TIMESTAMP"
                val range = range(timestamps?.get("StartTimestamp"), timestamps?.get("EndTimestamp"))
                if (stream.fragments.none { it.time(type) in range }) throw notFound("No fragment of ${stream.name} lies in the range")
            }
            else -> throw invalid("PlaybackMode must be LIVE, LIVE_REPLAY or ON_DEMAND")
        }
        // This server has no /hls context, so the URL it returns serves no playlist, unlike the
        // service's session URL.
        return json(mapOf("HLSStreamingSessionURL" to "http://$host/hls/v1/getHLSMasterPlaylist.m3u8?SessionToken=${UUID.randomUUID()}"))
    }
}

/** Arguments: the data file and the port. */
fun main(args: Array<String>) {
    val standIn = ServiceStandIn(File(args[0]), args[1].toInt())
    println("Service stand-in listening on http://127.0.0.1:${standIn.port}")
}
