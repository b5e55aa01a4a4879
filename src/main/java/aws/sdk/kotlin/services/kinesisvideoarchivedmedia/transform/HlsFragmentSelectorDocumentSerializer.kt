/*
 * Writes an HlsFragmentSelector as a nested JSON object into a serializer that the caller
 * supplies, so the function returns nothing itself. Only non-null fields are written. The
 * timestamp range is passed to serializeHlsTimestampRangeDocument, which writes its own nested
 * object.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.HlsFragmentSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeHlsFragmentSelectorDocument(serializer: Serializer, input: HlsFragmentSelector) {
    val FRAGMENTSELECTORTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("FragmentSelectorType"))
    val TIMESTAMPRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimestampRange"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAGMENTSELECTORTYPE_DESCRIPTOR)
        field(TIMESTAMPRANGE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written by its value string rather than by its Kotlin name.
        input.fragmentSelectorType?.let { field(FRAGMENTSELECTORTYPE_DESCRIPTOR, it.value) }
        // Passing the function reference lets the nested range be written inside this struct's
        // scope.
        input.timestampRange?.let { field(TIMESTAMPRANGE_DESCRIPTOR, it, ::serializeHlsTimestampRangeDocument) }
    }
}
