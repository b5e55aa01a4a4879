/*
 * Builds an Image from one JSON object, taking its keys in whatever order they arrive. Each known
 * key is matched to a builder property through its descriptor's index. The builder is built only
 * after the object's end is reached.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.Image
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ImageError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one Image object. Members missing from the JSON stay null; unknown keys are skipped.
 */
internal fun deserializeImageDocument(deserializer: Deserializer): Image {
    val builder = Image.Builder()
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Error"))
    val IMAGECONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ImageContent"))
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("TimeStamp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERROR_DESCRIPTOR)
        field(IMAGECONTENT_DESCRIPTOR)
        field(TIMESTAMP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The error arrives as its wire string and becomes an ImageError through
                // fromValue.
                ERROR_DESCRIPTOR.index -> builder.error = ImageError.fromValue(deserializeString())
                IMAGECONTENT_DESCRIPTOR.index -> builder.imageContent = deserializeString()
                // The wire key is TimeStamp with a capital S, read as epoch seconds; for example,
                // 1700000004 gives that Instant.
                TIMESTAMP_DESCRIPTOR.index -> builder.timeStamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // A null index marks the end of the object, which ends the loop so that the
                // builder can be built.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
