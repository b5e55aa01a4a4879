/*
 * Writes a DashTimestampRange as a JSON object whose StartTimestamp and EndTimestamp members hold
 * instants in epoch seconds. The DASH fragment selector serializer calls it to write its
 * TimestampRange member.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.serde

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.DashTimestampRange
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun serializeDashTimestampRangeDocument(serializer: Serializer, input: DashTimestampRange) {
    val ENDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTimestamp"))
    val STARTTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTimestamp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDTIMESTAMP_DESCRIPTOR)
        field(STARTTIMESTAMP_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Members are written start first, even though the descriptor lists end first. Each null
        // timestamp is omitted, so a range with both timestamps null writes no members.
        input.startTimestamp?.let { field(STARTTIMESTAMP_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.endTimestamp?.let { field(ENDTIMESTAMP_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
    }
}
