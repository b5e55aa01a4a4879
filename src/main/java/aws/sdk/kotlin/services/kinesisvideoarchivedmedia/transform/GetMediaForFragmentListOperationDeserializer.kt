/*
 * Turns the HTTP answer of a GetMediaForFragmentList call into a response, or throws a service
 * error. The deserializer checks the status first. On a non-2xx answer, control passes to
 * throwGetMediaForFragmentListError, which reads the body once and rebuilds the call around those
 * bytes. It then picks an exception by the parsed error code, records the code and HTTP status on
 * it, and throws.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwGetMediaForFragmentListError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The per-code deserializers receive wrappedCall, whose body holds the bytes already read
    // here.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If parsing fails, the thrown base exception carries the parse failure as its cause and a
    // null error code.
    val errorDetails = try { RestJsonErrorDeserializer.deserialize(call.response.headers, payload) } catch(ex: Exception) { throw KinesisVideoArchivedMediaException("Failed to parse response as 'restJson1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) } }
    // A null or unlisted code falls to the base exception with the parsed message.
    val ex = when (errorDetails.code) {
        "ClientLimitExceededException" -> ClientLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisVideoArchivedMediaException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * A 2xx answer gives the fragments' media: its type from the Content-Type header, the bytes from the body.
 */
internal class GetMediaForFragmentListOperationDeserializer {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetMediaForFragmentListResponse {
        // The range is inclusive: 204 is read as success, while 300 throws.
        if (call.response.status !in 200..299) throwGetMediaForFragmentListError(context, call)
        return GetMediaForFragmentListResponse {
            // Headers match case-insensitively, so a "content-type" header is found too.
            contentType = call.response.headers["Content-Type"]
            // The payload is null when the body holds no bytes.
            payload = call.response.body.readAll()?.let(ByteStream::fromBytes)
        }
    }
}
