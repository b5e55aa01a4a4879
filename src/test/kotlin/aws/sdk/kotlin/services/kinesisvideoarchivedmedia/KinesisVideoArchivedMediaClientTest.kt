/*
 * Runs the four client operations end to end over HTTP against a ServiceStandIn that serves
 * stubs/streams.json, with one client shared by all those tests. They check content types, the
 * order of joined media bytes, paged image sampling and session URLs. A separate test starts a JDK
 * HttpServer with hand-written error responses to check how error answers map onto exception
 * classes, codes, messages and statuses. The PER_CLASS lifecycle lets one instance hold the server
 * and client and lets the @AfterAll method be non-static.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipFragmentSelector
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipFragmentSelectorType
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipTimestampRange
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.Format
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetClipRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetHlsStreamingSessionUrlRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetImagesRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsFragmentSelector
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsPlaybackMode
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsTimestampRange
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ImageError
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ImageSelectorType
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.InvalidArgumentException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.time.Instant
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import standin.ServiceStandIn
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import javax.imageio.ImageIO

/** The jobs through the client against the service stand-in, which serves stubs/streams.json. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class KinesisVideoArchivedMediaClientTest {
    /**
     * Declared before client, because the client's endpoint URL reads standIn.port during
     * initialisation.
     */
    private val standIn = ServiceStandIn(File("stubs/streams.json"), 0)
    private val client = KinesisVideoArchivedMediaClient("http://127.0.0.1:${standIn.port}")

    // The media of front-door's fragments ...001, ...002 and ...003, as streams.json holds it.
    private val front1 = Base64.getDecoder().decode("IIDAZnJvbnQtZG9vci0x")
    private val front2 = Base64.getDecoder().decode("QKAgZnJvbnQtZG9vci0y")
    private val front3 = Base64.getDecoder().decode("wEBAZnJvbnQtZG9vci0z")

    @AfterAll
    fun stop() = standIn.stop()

    @Test
    fun getClipJoinsTheFragmentsOfTheRange() = runBlocking<Unit> {
        val clip = client.getClip(GetClipRequest {
            streamName = "front-door"
            clipFragmentSelector = ClipFragmentSelector {
                fragmentSelectorType = ClipFragmentSelectorType.ProducerTimestamp
                timestampRange = ClipTimestampRange {
                    startTimestamp = Instant.fromEpochSeconds(1700000000)
                    // The test expects this three-second range to hold exactly fragments ...001
                    // and ...002, joined in that order.
                    endTimestamp = Instant.fromEpochSeconds(1700000003)
                }
            }
        })
        assertEquals("video/mp4", clip.contentType)
        assertArrayEquals(front1 + front2, clip.payload?.toByteArray())
    }

    @Test
    fun getMediaForFragmentListGivesTheMediaInListOrder() = runBlocking<Unit> {
        val media = client.getMediaForFragmentList(GetMediaForFragmentListRequest {
            streamName = "front-door"
            // Listed as 003 then 001. The payload is expected in that same order, front3 + front1,
            // rather than in fragment-number order.
            fragments = listOf("91343852333181432003", "91343852333181432001")
        })
        assertEquals("video/h264", media.contentType)
        assertArrayEquals(front3 + front1, media.payload?.toByteArray())

        assertThrows<ResourceNotFoundException> {
            // A fragment number the stream does not hold is expected to surface as the modelled
            // ResourceNotFoundException.
            runBlocking { client.getMediaForFragmentList(GetMediaForFragmentListRequest { streamName = "front-door"; fragments = listOf("1") }) }
        }
    }

    @Test
    fun getImagesSamplesTheRangeInPages() = runBlocking<Unit> {
        fun request(token: String?) = GetImagesRequest {
            streamName = "front-door"
            imageSelectorType = ImageSelectorType.ProducerTimestamp
            startTimestamp = Instant.fromEpochSeconds(1700000000)
            endTimestamp = Instant.fromEpochSeconds(1700000008)
            // One sample every 1000 ms over the 8-second range gives eight timestamps, seconds 0
            // through 7 with the end excluded, as the assertion below expects.
            samplingInterval = 1000
            format = Format.Png
            widthPixels = 64
            heightPixels = 48
            // The test expects two pages of at most five to cover all eight samples, with the
            // second page's nextToken null.
            maxResults = 5
            nextToken = token
        }
        val first = client.getImages(request(null))
        val second = client.getImages(request(first.nextToken))
        assertNull(second.nextToken)

        // Fragments cover seconds 0-4 and 6-8 of the range; second 4 and 5 fall in the gap.
        val images = first.images!! + second.images!!
        assertEquals((0L..7L).map { Instant.fromEpochSeconds(1700000000 + it) }, images.map { it.timeStamp })
        // Indices equal seconds past 1700000000 here, since the timestamps checked above run 0 to
        // 7 in order; for example, images[4] is 1700000004.
        assertEquals(listOf(4, 5), images.indices.filter { images[it].error == ImageError.NoMedia })
        for (image in images.filter { it.error == null }) {
            val bytes = Base64.getDecoder().decode(image.imageContent)
            // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, following the signature's
            // first byte.
            assertEquals("PNG", String(bytes, 1, 3))
            val picture = ImageIO.read(bytes.inputStream())
            assertEquals(64 to 48, picture.width to picture.height)
        }
    }

    @Test
    fun getHlsStreamingSessionUrlGivesASessionOnTheStandInsHost() = runBlocking<Unit> {
        val session = client.getHlsStreamingSessionUrl(GetHlsStreamingSessionUrlRequest {
            streamName = "garage"
            playbackMode = HlsPlaybackMode.OnDemand
            hlsFragmentSelector = HlsFragmentSelector {
                timestampRange = HlsTimestampRange {
                    startTimestamp = Instant.fromEpochSeconds(1700000100)
                    endTimestamp = Instant.fromEpochSeconds(1700000102)
                }
            }
        })
        // The session URL must point at the same host and port the client used, with a non-empty
        // SessionToken value.
        val prefix = "http://127.0.0.1:${standIn.port}/hls/v1/getHLSMasterPlaylist.m3u8?SessionToken="
        val url = session.hlsStreamingSessionUrl!!
        assertTrue(url.startsWith(prefix) && url.length > prefix.length)

        assertThrows<InvalidArgumentException> {
            runBlocking { client.getHlsStreamingSessionUrl(GetHlsStreamingSessionUrlRequest { streamName = "garage"; playbackMode = HlsPlaybackMode.OnDemand }) }
        }
    }

    @Test
    fun throwersMapErrorAnswers() {
        // Port 0 lets the system pick a free loopback port, which is read back later from
        // responder.address.
        val responder = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        fun answer(path: String, status: Int, errorType: String?, body: String) = responder.createContext(path) { exchange ->
            errorType?.let { exchange.responseHeaders.add("X-Amzn-ErrorType", it) }
            // The content length uses the string's length, which equals its byte count only
            // because every body here is ASCII.
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        // The error type named in the header matches no modelled class, so the base exception is
        // expected, with the header's code and the body's lowercase message.
        answer("/getClip", 503, "ServiceUnavailableException", """{"message":"try later"}""")
        // A body that is not JSON makes the error reader throw, so the base exception is expected
        // with the parse failure as its cause and the 502 status still recorded.
        answer("/getMediaForFragmentList", 502, null, "<html>bad gateway</html>")
        answer("/getImages", 400, null, """{"__type":"kinesisvideo#InvalidArgumentException:http://doc","Message":"bad range"}""")
        responder.start()
        try {
            val client = KinesisVideoArchivedMediaClient("http://127.0.0.1:${responder.address.port}")

            val unknown = assertThrows<KinesisVideoArchivedMediaException> { runBlocking { client.getClip(GetClipRequest { streamName = "s" }) } }
            // Comparing the classes rules out a subclass, which assertThrows alone would accept.
            assertEquals(KinesisVideoArchivedMediaException::class, unknown::class)
            assertEquals("try later", unknown.message)
            assertEquals("ServiceUnavailableException", unknown.errorCode)
            assertEquals(503, unknown.statusCode)

            val unparsed = assertThrows<KinesisVideoArchivedMediaException> {
                runBlocking { client.getMediaForFragmentList(GetMediaForFragmentListRequest { streamName = "s" }) }
            }
            assertNotNull(unparsed.cause)
            assertEquals(502, unparsed.statusCode)

            val modelled = assertThrows<InvalidArgumentException> { runBlocking { client.getImages(GetImagesRequest { streamName = "s" }) } }
            assertEquals("bad range", modelled.message)
            assertEquals("InvalidArgumentException", modelled.errorCode)
        } finally {
            // stop(0) closes the server without waiting for open exchanges, and finally runs it
            // even when an assertion fails.
            responder.stop(0)
        }
    }
}
