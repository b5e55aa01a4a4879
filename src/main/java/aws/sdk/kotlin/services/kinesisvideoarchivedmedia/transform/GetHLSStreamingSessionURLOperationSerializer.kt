/*
 * Builds the HTTP request for the GetHlsStreamingSessionUrl call. The serializer class fixes the
 * method as POST and sets a constant path. It puts the JSON produced by the body function into the
 * request body. The body function describes every request field by its JSON key and value kind,
 * then writes only the fields that are set on the input. A Content-Type of application/json is
 * added only when no Content-Type header exists yet.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetHlsStreamingSessionUrlRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class GetHLSStreamingSessionURLOperationSerializer : HttpSerialize<GetHlsStreamingSessionUrlRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetHlsStreamingSessionUrlRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is constant, so every request parameter travels in the JSON body rather
            // than in the URL or query string.
            path = "/getHLSStreamingSessionURL"
        }
        builder.body = ByteArrayContent(serializeGetHLSStreamingSessionURLOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already present and adds
            // application/json only when none is set.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 *  Serialize the [GetHlsStreamingSessionUrl] operation body.
 */
internal fun serializeGetHLSStreamingSessionURLOperationBody(context: ExecutionContext, input: GetHlsStreamingSessionUrlRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call. Each name is the exact JSON key sent on the wire,
    // and the SerialKind tells the serializer how to encode the value, as an enum, an integer, a
    // long, a string or a nested struct.
    val CONTAINERFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ContainerFormat"))
    val DISCONTINUITYMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DiscontinuityMode"))
    val DISPLAYFRAGMENTTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DisplayFragmentTimestamp"))
    val EXPIRES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Expires"))
    val HLSFRAGMENTSELECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("HLSFragmentSelector"))
    val MAXMEDIAPLAYLISTFRAGMENTRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MaxMediaPlaylistFragmentResults"))
    val PLAYBACKMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("PlaybackMode"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    // Only fields registered on the object descriptor can be written by serializeStruct below, so
    // a new request field needs both a descriptor and an entry here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTAINERFORMAT_DESCRIPTOR)
        field(DISCONTINUITYMODE_DESCRIPTOR)
        field(DISPLAYFRAGMENTTIMESTAMP_DESCRIPTOR)
        field(EXPIRES_DESCRIPTOR)
        field(HLSFRAGMENTSELECTOR_DESCRIPTOR)
        field(MAXMEDIAPLAYLISTFRAGMENTRESULTS_DESCRIPTOR)
        field(PLAYBACKMODE_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Enum fields are written as their .value string. Null properties are left out entirely
        // rather than written as JSON null, so an input with only streamName "cam" yields
        // {"StreamName":"cam"}.
        input.containerFormat?.let { field(CONTAINERFORMAT_DESCRIPTOR, it.value) }
        input.discontinuityMode?.let { field(DISCONTINUITYMODE_DESCRIPTOR, it.value) }
        input.displayFragmentTimestamp?.let { field(DISPLAYFRAGMENTTIMESTAMP_DESCRIPTOR, it.value) }
        input.expires?.let { field(EXPIRES_DESCRIPTOR, it) }
        // The nested selector is written by serializeHlsFragmentSelectorDocument as an inner JSON
        // object under the HLSFragmentSelector key.
        input.hlsFragmentSelector?.let { field(HLSFRAGMENTSELECTOR_DESCRIPTOR, it, ::serializeHlsFragmentSelectorDocument) }
        input.maxMediaPlaylistFragmentResults?.let { field(MAXMEDIAPLAYLISTFRAGMENTRESULTS_DESCRIPTOR, it) }
        input.playbackMode?.let { field(PLAYBACKMODE_DESCRIPTOR, it.value) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
    }

    // The bytes returned here become the request body through ByteArrayContent in serialize above.
    return serializer.toByteArray()
}
