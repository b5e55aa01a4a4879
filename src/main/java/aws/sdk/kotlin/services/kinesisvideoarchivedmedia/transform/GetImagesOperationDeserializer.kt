/*
 * Turns the HTTP response of a GetImages call into either a `GetImagesResponse` or a thrown
 * service exception. `GetImagesOperationDeserializer.deserialize` checks the status code first.
 * Any non-2xx response goes to `throwGetImagesError`, which buffers the body, reads the restJson1
 * error code and hands the call to a per-code exception deserializer. A 2xx body is parsed by
 * `deserializeGetImagesOperationBody`, which fills the builder's image list and continuation
 * token.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetImagesResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.Image
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Returns `Nothing`, so every path ends in a throw: either a typed service exception or a generic
 * `KinesisVideoArchivedMediaException`.
 */
internal suspend fun throwGetImagesError(context: ExecutionContext, call: HttpCall): Nothing {
    // the body can only be consumed once, so wrap the read payload into a fresh response
    val originalPayload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(originalPayload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // If the error document cannot be parsed, the parse failure becomes the cause of a generic
        // exception, and its metadata is set with no error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, originalPayload)
    } catch (ex: Exception) {
        val exception = KinesisVideoArchivedMediaException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // An unrecognised or null code falls to the generic exception, which carries only the parsed
    // message.
    val exception = when (errorDetails.code) {
        "ClientLimitExceededException" -> ClientLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisVideoArchivedMediaException(errorDetails.message)
    }

    // This runs after the `when`, so every branch, including the fallback, gets metadata from the
    // buffered response and the parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetImagesOperationBody(builder: GetImagesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val IMAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Images"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // `findNextFieldIndex` returns null at the end of the object, which stops the loop;
        // unknown keys are skipped rather than failing the parse.
        while (true) {
            when (findNextFieldIndex()) {
                IMAGES_DESCRIPTOR.index -> builder.images = deserializer.deserializeList(IMAGES_DESCRIPTOR) {
                    val col0 = mutableListOf<Image>()
                    while (hasNextElement()) {
                        // Null array entries are consumed and dropped, so a list of image, null,
                        // image yields two images.
                        val el0 = if (nextHasValue()) {
                            deserializeImageDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
}

internal class GetImagesOperationDeserializer {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetImagesResponse {
        // For example, a 404 leaves 200..299, so the error path throws and no builder is created.
        if (call.response.status !in 200..299) throwGetImagesError(context, call)
        val builder = GetImagesResponse.Builder()
        // If `readAll` yields null, nothing is parsed and the built response has no images and no
        // token.
        call.response.body.readAll()?.let { deserializeGetImagesOperationBody(builder, it) }
        return builder.build()
    }
}
