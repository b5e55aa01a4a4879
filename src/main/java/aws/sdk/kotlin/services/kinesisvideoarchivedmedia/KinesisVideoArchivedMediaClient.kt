/*
 * Wraps one HTTP transport and one execution context, both created with the client and reused by
 * every operation. Each operation is a single expression. A new serializer turns the request model
 * into an HTTP request, the transport sends it and suspends until the answer comes back, and a new
 * deserializer turns that answer into the response model or throws. Serialization always finishes
 * before sending, and deserialization starts only after the answer arrives.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetClipRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetClipResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetHlsStreamingSessionUrlRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetHlsStreamingSessionUrlResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetImagesRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetImagesResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListRequest
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetClipOperationDeserializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetClipOperationSerializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetHLSStreamingSessionURLOperationDeserializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetHLSStreamingSessionURLOperationSerializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetImagesOperationDeserializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetImagesOperationSerializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetMediaForFragmentListOperationDeserializer
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform.GetMediaForFragmentListOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpTransport
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The library's start: each call serializes its request, sends it to [endpointUrl] and reads the
 * answer into the response model, or throws the modelled exception that the answer names.
 */
public class KinesisVideoArchivedMediaClient(endpointUrl: String) {
    /**
     * The endpoint is fixed when the client is built, so every request from this client goes to
     * that one URL.
     */
    private val transport = HttpTransport(endpointUrl)
    /**
     * The same context object is passed to the serializer and the deserializer of every call.
     * Nothing here resets it, so whatever either stores in it stays visible to later calls.
     */
    private val context = ExecutionContext()

    /**
     * The calls nest, so they run from the inside out: serialize the request, send it, then
     * deserialize the answer. Any exception from one step stops the later steps.
     */
    public suspend fun getClip(input: GetClipRequest): GetClipResponse =
        GetClipOperationDeserializer().deserialize(context, transport.send(GetClipOperationSerializer().serialize(context, input)))

    public suspend fun getImages(input: GetImagesRequest): GetImagesResponse =
        GetImagesOperationDeserializer().deserialize(context, transport.send(GetImagesOperationSerializer().serialize(context, input)))

    public suspend fun getMediaForFragmentList(input: GetMediaForFragmentListRequest): GetMediaForFragmentListResponse =
        GetMediaForFragmentListOperationDeserializer().deserialize(context, transport.send(GetMediaForFragmentListOperationSerializer().serialize(context, input)))

    public suspend fun getHlsStreamingSessionUrl(input: GetHlsStreamingSessionUrlRequest): GetHlsStreamingSessionUrlResponse =
        GetHLSStreamingSessionURLOperationDeserializer().deserialize(context, transport.send(GetHLSStreamingSessionURLOperationSerializer().serialize(context, input)))
}
