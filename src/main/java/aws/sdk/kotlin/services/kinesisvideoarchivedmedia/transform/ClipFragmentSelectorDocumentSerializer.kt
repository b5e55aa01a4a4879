/*
 * Writes a clip fragment selector as a JSON object with up to two keys, FragmentSelectorType and
 * TimestampRange. It writes into the caller's serializer rather than a new one, so the object
 * lands wherever the caller is in the GetClip body. The nested range is passed on to the timestamp
 * range serializer through that same serializer.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClipFragmentSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes into the caller's serializer, so the selector nests inside the GetClip body.
 */
internal fun serializeClipFragmentSelectorDocument(serializer: Serializer, input: ClipFragmentSelector) {
    // The descriptors are built again on every call. They carry the JSON key names and tell the
    // serializer what kind of value each field holds.
    val FRAGMENTSELECTORTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("FragmentSelectorType"))
    val TIMESTAMPRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimestampRange"))
    // Both field descriptors are registered on the object descriptor that serializeStruct receives
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAGMENTSELECTORTYPE_DESCRIPTOR)
        field(TIMESTAMPRANGE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // An enum is written as its wire value, so ProducerTimestamp becomes "PRODUCER_TIMESTAMP".
        // When the type is null the key is left out entirely rather than written as null.
        input.fragmentSelectorType?.let { field(FRAGMENTSELECTORTYPE_DESCRIPTOR, it.value) }
        // The nested range is written by passing a function reference, so it becomes an object
        // under TimestampRange. A null range leaves the key out.
        input.timestampRange?.let { field(TIMESTAMPRANGE_DESCRIPTOR, it, ::serializeClipTimestampRangeDocument) }
    }
}
