/*
 * Reads one Fragment from a JSON object by filling a Fragment.Builder member by member and then
 * building it. The field descriptors give each known JSON key an index, and the loop maps each
 * index it finds to a builder property. Lengths and sizes are read as Long, the fragment number as
 * a String, and both timestamps as epoch seconds.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.serde

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.Fragment
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeFragmentDocument(deserializer: Deserializer): Fragment {
    val builder = Fragment.Builder()
    val FRAGMENTLENGTHINMILLISECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("FragmentLengthInMilliseconds"))
    val FRAGMENTNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FragmentNumber"))
    val FRAGMENTSIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("FragmentSizeInBytes"))
    val PRODUCERTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ProducerTimestamp"))
    val SERVERTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ServerTimestamp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAGMENTLENGTHINMILLISECONDS_DESCRIPTOR)
        field(FRAGMENTNUMBER_DESCRIPTOR)
        field(FRAGMENTSIZEINBYTES_DESCRIPTOR)
        field(PRODUCERTIMESTAMP_DESCRIPTOR)
        field(SERVERTIMESTAMP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns the index of the next key's descriptor, or null once the
            // object ends. For a key not in OBJ_DESCRIPTOR it returns an index that matches no
            // descriptor, and the else branch skips that value so unknown members don't stop
            // parsing.
            when(findNextFieldIndex()) {
                // A key that appears twice overwrites the builder property, so the last value
                // wins.
                FRAGMENTLENGTHINMILLISECONDS_DESCRIPTOR.index -> builder.fragmentLengthInMilliseconds = deserializeLong()
                FRAGMENTNUMBER_DESCRIPTOR.index -> builder.fragmentNumber = deserializeString()
                FRAGMENTSIZEINBYTES_DESCRIPTOR.index -> builder.fragmentSizeInBytes = deserializeLong()
                PRODUCERTIMESTAMP_DESCRIPTOR.index -> builder.producerTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                SERVERTIMESTAMP_DESCRIPTOR.index -> builder.serverTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, so it acts on the builder only once all members present have been read.
    builder.correctErrors()
    return builder.build()
}
