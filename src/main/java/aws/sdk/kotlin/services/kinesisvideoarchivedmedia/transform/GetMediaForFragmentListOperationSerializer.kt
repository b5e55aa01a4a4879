/*
 * Builds the HTTP request for GetMediaForFragmentList as a POST to a fixed path with a JSON body.
 * The serializer class sets the method, path and headers, and delegates the body bytes to
 * serializeGetMediaForFragmentListOperationBody. That function describes the three request fields
 * with descriptors and writes only the ones that are non-null.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListRequest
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

class GetMediaForFragmentListOperationSerializer : HttpSerialize<GetMediaForFragmentListRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetMediaForFragmentListRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/getMediaForFragmentList"
        }
        body = ByteArrayContent(serializeGetMediaForFragmentListOperationBody(context, input))
        // setMissing keeps any Content-Type header already on the builder and only fills it in
        // when it is absent.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/json")
    }
}

internal fun serializeGetMediaForFragmentListOperationBody(context: ExecutionContext, input: GetMediaForFragmentListRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and their serial names are the exact JSON keys
    // written.
    val FRAGMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Fragments"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    run {
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(FRAGMENTS_DESCRIPTOR)
            field(STREAMARN_DESCRIPTOR)
            field(STREAMNAME_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null fragments list omits the key entirely, while an empty list is still written,
            // as "Fragments": [].
            if (input.fragments != null) {
                listField(FRAGMENTS_DESCRIPTOR) {
                    // Fragments are written as JSON strings in list order; for example, ["a","b"]
                    // becomes "Fragments":["a","b"].
                    for (el0 in input.fragments) {
                        serializeString(el0)
                    }
                }
            }
            // Null stream identifiers are skipped rather than written as JSON null.
            input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
            input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
        }
    }
    // If every field is null, the body is an empty JSON object.
    return serializer.toByteArray()
}
