// What a caller writes: the four operations on one stream, each answer or error printed.
// Arguments: endpoint URL, stream name, start and end in epoch seconds, fragment numbers.
package example

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.KinesisVideoArchivedMediaClient
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipFragmentSelector
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipFragmentSelectorType
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipTimestampRange
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.Format
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetClipRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetHlsStreamingSessionUrlRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetImagesRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsFragmentSelector
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsFragmentSelectorType
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsPlaybackMode
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsTimestampRange
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ImageSelectorType
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.smithy.kotlin.runtime.time.Instant
import java.util.Base64

/**
 * Four arguments are read by index with no check. With fewer than four, main throws before any
 * call is made, and a start or end that is not a whole number makes toLong throw.
 */
suspend fun main(args: Array<String>) {
    val client = KinesisVideoArchivedMediaClient(args[0])
    val stream = args[1]
    // The argument is a count of whole seconds, so "90" becomes the instant 90 seconds after the
    // epoch, with no fraction.
    val start = Instant.fromEpochSeconds(args[2].toLong())
    val end = Instant.fromEpochSeconds(args[3].toLong())

    // Each operation runs inside attempt. A service error in one operation is printed, and the
    // next operation still runs.
    attempt("GetClip") {
        val clip = client.getClip(GetClipRequest {
            streamName = stream
            clipFragmentSelector = ClipFragmentSelector {
                fragmentSelectorType = ClipFragmentSelectorType.ProducerTimestamp
                timestampRange = ClipTimestampRange { startTimestamp = start; endTimestamp = end }
            }
        })
        // The whole body is read into a byte array only to count its bytes. A null payload prints
        // "null bytes".
        println("GetClip: ${clip.contentType}, ${clip.payload?.toByteArray()?.size} bytes")
    }
    attempt("GetImages") {
        // The token starts null, so the first request asks for the first page. Each later request
        // sends back the token from the previous answer, and the loop stops on the first page
        // whose nextToken is null.
        var token: String? = null
        do {
            val page = client.getImages(GetImagesRequest {
                streamName = stream
                imageSelectorType = ImageSelectorType.ProducerTimestamp
                startTimestamp = start
                endTimestamp = end
                // This is in milliseconds, so 1000 asks for one sample time per second of the
                // range.
                samplingInterval = 1000
                format = Format.Jpeg
                maxResults = 5
                nextToken = token
            })
            // A page with a null image list prints nothing, but its token still decides whether
            // the loop goes on.
            page.images?.forEach { image ->
                val content = image.imageContent?.let { "${Base64.getDecoder().decode(it).size} bytes" }
                // The line prints the error when there is one, and otherwise the decoded size. For
                // example, a 4-character base64 string with no padding decodes to 3 bytes. If both
                // are null, it prints "null". Invalid base64 makes the decoder throw
                // IllegalArgumentException, and attempt does not catch that.
                println("GetImages: ${image.timeStamp} ${image.error ?: content}")
            }
            token = page.nextToken
        } while (token != null)
    }
    attempt("GetMediaForFragmentList") {
        val media = client.getMediaForFragmentList(GetMediaForFragmentListRequest {
            streamName = stream
            // Every argument after the fourth is taken as a fragment number. When exactly four
            // arguments are given, the list is empty.
            fragments = args.drop(4)
        })
        println("GetMediaForFragmentList: ${media.contentType}, ${media.payload?.toByteArray()?.size} bytes")
    }
    attempt("GetHLSStreamingSessionURL") {
        val session = client.getHlsStreamingSessionUrl(GetHlsStreamingSessionUrlRequest {
            streamName = stream
            // On demand is set explicitly because the request's own doc says live playback is used
            // when the mode is left out.
            playbackMode = HlsPlaybackMode.OnDemand
            hlsFragmentSelector = HlsFragmentSelector {
                fragmentSelectorType = HlsFragmentSelectorType.ProducerTimestamp
                timestampRange = HlsTimestampRange { startTimestamp = start; endTimestamp = end }
            }
        })
        // The URL is only printed and never fetched. A null URL prints "null".
        println("GetHLSStreamingSessionURL: ${session.hlsStreamingSessionUrl}")
    }
}

/**
 * Only the service's base exception and its subclasses are caught. For example, a missing stream
 * prints "GetClip failed: ResourceNotFoundException: ..." with the message. Any other exception
 * passes through and ends main.
 */
private suspend fun attempt(operation: String, call: suspend () -> Unit) {
    try {
        call()
    } catch (e: KinesisVideoArchivedMediaException) {
        println("$operation failed: ${e::class.simpleName}: ${e.message}")
    }
}
