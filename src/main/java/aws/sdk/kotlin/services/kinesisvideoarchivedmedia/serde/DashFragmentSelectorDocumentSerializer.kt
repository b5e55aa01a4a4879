/*
 * Writes a DashFragmentSelector as a JSON object with up to two members: FragmentSelectorType
 * holds the enum's value, and TimestampRange is a nested object written by
 * serializeDashTimestampRangeDocument. When a property is null, its member is left out of the
 * output entirely.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.serde

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.DashFragmentSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDashFragmentSelectorDocument(serializer: Serializer, input: DashFragmentSelector) {
    val FRAGMENTSELECTORTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("FragmentSelectorType"))
    val TIMESTAMPRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimestampRange"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAGMENTSELECTORTYPE_DESCRIPTOR)
        field(TIMESTAMPRANGE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null selector type emits no key. Otherwise the enum's value property is written, not
        // its Kotlin name.
        input.fragmentSelectorType?.let { field(FRAGMENTSELECTORTYPE_DESCRIPTOR, it.value) }
        input.timestampRange?.let { field(TIMESTAMPRANGE_DESCRIPTOR, it, ::serializeDashTimestampRangeDocument) }
    }
}
