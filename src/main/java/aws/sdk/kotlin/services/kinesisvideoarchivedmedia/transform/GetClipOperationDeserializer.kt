/*
 * Turns the HTTP response of a GetClip call into either a GetClipResponse or a thrown exception.
 * GetClipOperationDeserializer.deserialize checks the status and, on a non-2xx answer, hands off
 * to throwGetClipError. That function buffers the body, reads the restJson1 error code from the
 * headers and payload, and picks the matching exception deserializer. Every exception thrown there
 * gets error metadata taken from the buffered response.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetClipResponse
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

private suspend fun throwGetClipError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once into memory, and the call is rebuilt around those bytes so that the
    // type-specific deserializers below can read the same body again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error shape itself cannot be parsed, a generic service exception is thrown, with
        // metadata but null error details.
        throw KinesisVideoArchivedMediaException("Failed to parse response as 'restJson1' error", ex)
            .also { exception -> setAseErrorMetadata(exception, wrappedResponse, null) }
    }
    // A known code selects its modeled exception. Any other code, such as an unlisted one, falls
    // back to the base exception carrying the parsed message.
    throw when (errorDetails.code) {
        "MissingCodecPrivateDataException" -> MissingCodecPrivateDataExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCodecPrivateDataException" -> InvalidCodecPrivateDataExceptionDeserializer().deserialize(context, wrappedCall)
        "ClientLimitExceededException" -> ClientLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidMediaFrameException" -> InvalidMediaFrameExceptionDeserializer().deserialize(context, wrappedCall)
        "UnsupportedStreamMediaTypeException" -> UnsupportedStreamMediaTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "NoDataRetentionException" -> NoDataRetentionExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisVideoArchivedMediaException(errorDetails.message)
    }.also { exception -> setAseErrorMetadata(exception, wrappedResponse, errorDetails) }
}

/**
 * A 2xx answer gives the clip: its type from the Content-Type header, its media from the body.
 */
internal class GetClipOperationDeserializer {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetClipResponse {
        // A status such as 404 takes the error path, which returns Nothing, so the builder below
        // runs only for 200 to 299.
        if (call.response.status !in 200..299) throwGetClipError(context, call)
        return GetClipResponse {
            contentType = call.response.headers["Content-Type"]
            // The whole body is buffered. A null read leaves payload null; otherwise the bytes are
            // wrapped in a ByteStream.
            payload = call.response.body.readAll()?.let(ByteStream::fromBytes)
        }
    }
}
