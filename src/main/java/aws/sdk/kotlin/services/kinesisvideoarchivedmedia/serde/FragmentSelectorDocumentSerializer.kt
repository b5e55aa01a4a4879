/*
 * Writes a FragmentSelector as a JSON object with FragmentSelectorType and TimestampRange members.
 * The TimestampRange member is nested through serializeTimestampRangeDocument.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.serde

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.FragmentSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFragmentSelectorDocument(serializer: Serializer, input: FragmentSelector) {
    val FRAGMENTSELECTORTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("FragmentSelectorType"))
    val TIMESTAMPRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimestampRange"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAGMENTSELECTORTYPE_DESCRIPTOR)
        field(TIMESTAMPRANGE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Unlike the DASH selector, the type is written without a null check, so every output
        // carries FragmentSelectorType as the enum's value property.
        field(FRAGMENTSELECTORTYPE_DESCRIPTOR, input.fragmentSelectorType.value)
        // A null timestampRange leaves the TimestampRange key out of the object.
        input.timestampRange?.let { field(TIMESTAMPRANGE_DESCRIPTOR, it, ::serializeTimestampRangeDocument) }
    }
}
