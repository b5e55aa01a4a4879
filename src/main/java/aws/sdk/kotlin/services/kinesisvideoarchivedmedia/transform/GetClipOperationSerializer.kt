/*
 * Turns a GetClipRequest into an HTTP POST to /getClip with a JSON body. serialize sets the method
 * and path and delegates the body bytes to serializeGetClipOperationBody. That function describes
 * the three JSON fields and writes only those whose request value is non-null.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetClipRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class GetClipOperationSerializer : HttpSerialize<GetClipRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetClipRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/getClip"
        }
        builder.body = ByteArrayContent(serializeGetClipOperationBody(context, input))
        // setMissing keeps any Content-Type the caller already placed on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeGetClipOperationBody(context: ExecutionContext, input: GetClipRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor binds a request member to its JSON key and kind. They are rebuilt on every
    // call.
    val CLIPFRAGMENTSELECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ClipFragmentSelector"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    // The object descriptor lists every field the struct may hold, in the order declared here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIPFRAGMENTSELECTOR_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null members are skipped, so a request with only streamName set becomes
        // {"StreamName":"..."}. The selector is written as a nested object by its own document
        // serializer.
        input.clipFragmentSelector?.let { field(CLIPFRAGMENTSELECTOR_DESCRIPTOR, it, ::serializeClipFragmentSelectorDocument) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
    }.endStruct()
    // The bytes are taken after endStruct has closed the object.
    return serializer.toByteArray()
}
