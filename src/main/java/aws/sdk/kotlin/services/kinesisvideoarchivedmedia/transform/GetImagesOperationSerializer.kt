/*
 * Builds the HTTP request for GetImages: a POST to a fixed path whose JSON body carries the
 * request members. `serialize` sets the method and path and fills the body from
 * `serializeGetImagesOperationBody`, then adds a JSON content type. The body function pairs each
 * request property with a field descriptor that fixes its JSON key and value kind. It then writes
 * only the properties that are set, in descriptor order. Nothing goes into the URL query or
 * headers except the content type.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetImagesRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class GetImagesOperationSerializer : HttpSerialize<GetImagesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetImagesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every member travels in the body, so the path carries no stream name or ARN.
        builder.url {
            path = "/getImages"
        }
        builder.body = ByteArrayContent(serializeGetImagesOperationBody(context, input))
        // `setMissing` adds the header only when it is absent, so a Content-Type that is already
        // set is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Null request members are left out of the JSON object; enums are written as their wire value.
 */
internal fun serializeGetImagesOperationBody(context: ExecutionContext, input: GetImagesRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor's serial name is the exact JSON key written, and its kind selects the
    // encoding.
    val ENDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTimestamp"))
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Format"))
    val HEIGHTPIXELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("HeightPixels"))
    val IMAGESELECTORTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ImageSelectorType"))
    // `MaxResults` is written as a Long, while the pixel and interval fields are Integers.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val SAMPLINGINTERVAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("SamplingInterval"))
    val STARTTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTimestamp"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val WIDTHPIXELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("WidthPixels"))
    // Adding a request member needs three things: a descriptor, an entry here and a write line in
    // the struct block below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDTIMESTAMP_DESCRIPTOR)
        field(FORMAT_DESCRIPTOR)
        field(HEIGHTPIXELS_DESCRIPTOR)
        field(IMAGESELECTORTYPE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(SAMPLINGINTERVAL_DESCRIPTOR)
        field(STARTTIMESTAMP_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(WIDTHPIXELS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Timestamps are written as epoch-seconds numbers rather than date strings.
        input.endTimestamp?.let { field(ENDTIMESTAMP_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.format?.let { field(FORMAT_DESCRIPTOR, it.value) }
        input.heightPixels?.let { field(HEIGHTPIXELS_DESCRIPTOR, it) }
        input.imageSelectorType?.let { field(IMAGESELECTORTYPE_DESCRIPTOR, it.value) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.samplingInterval?.let { field(SAMPLINGINTERVAL_DESCRIPTOR, it) }
        // The start uses the same epoch-seconds format as the end, so both bounds of the time
        // range are encoded alike.
        input.startTimestamp?.let { field(STARTTIMESTAMP_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
        input.widthPixels?.let { field(WIDTHPIXELS_DESCRIPTOR, it) }
    }
    // The serializer's buffer becomes the request body bytes wrapped by `serialize`.
    return serializer.toByteArray()
}
