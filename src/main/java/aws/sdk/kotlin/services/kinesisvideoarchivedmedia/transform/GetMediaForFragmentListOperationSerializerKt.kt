@file:JvmName("GetMediaForFragmentListOperationSerializerKt")

package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Null request fields are left out of the JSON object rather than written as null. For example,
 * only streamName "cam" set gives {"StreamName":"cam"}.
 */
internal fun serializeGetMediaForFragmentListOperationBody(context: ExecutionContext, input: GetMediaForFragmentListRequest): ByteArray {
    val serializer = JsonSerializer()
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
            // A null list omits "Fragments", but an empty list still writes "Fragments":[].
            if (input.fragments != null) {
                listField(FRAGMENTS_DESCRIPTOR) {
                    for (el0 in input.fragments) {
                        serializeString(el0)
                    }
                }
            }
            input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
            input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
        }
    }
    return serializer.toByteArray()
}
