/*
 * Turns the HTTP response of the GetHlsStreamingSessionUrl call into either a response object or a
 * thrown exception. The deserializer class reads the whole body into memory first, then sends any
 * status outside 200..299 to the error function and any other status to the body function. The
 * error function reads the restJson1 error code and hands the call to a deserializer for that
 * code. The body function fills the response builder from the JSON object. The error path relies
 * on the payload having been read already, because it rebuilds the response around those same
 * bytes.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetHlsStreamingSessionUrlResponse
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetHlsStreamingSessionUrlError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The body stream has already been drained into payload, so the response is rebuilt around
    // those bytes; otherwise the per-code deserializers below would find nothing left to read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The code and message come from the headers and the payload. If parsing fails, a generic
        // exception is thrown that keeps the cause and metadata but has no error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = KinesisVideoArchivedMediaException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }
    // A code not listed here falls back to the generic service exception, which carries only the
    // server's message.
    val exception = when (errorDetails.code) {
        "MissingCodecPrivateDataException" -> MissingCodecPrivateDataExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidCodecPrivateDataException" -> InvalidCodecPrivateDataExceptionDeserializer().deserialize(context, wrappedCall)
        "ClientLimitExceededException" -> ClientLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "UnsupportedStreamMediaTypeException" -> UnsupportedStreamMediaTypeExceptionDeserializer().deserialize(context, wrappedCall)
        "NoDataRetentionException" -> NoDataRetentionExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisVideoArchivedMediaException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, specific or generic, before it is
    // thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 *  Deserialize the [GetHlsStreamingSessionUrl] operation body.
 */
internal fun deserializeGetHLSStreamingSessionURLOperationBody(builder: GetHlsStreamingSessionUrlResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val HLSSTREAMINGSESSIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HLSStreamingSessionURL"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HLSSTREAMINGSESSIONURL_DESCRIPTOR)
    }
    // findNextFieldIndex returns null at the end of the object, which ends the loop. Unknown keys
    // are skipped, so an extra field from the server does not break parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                HLSSTREAMINGSESSIONURL_DESCRIPTOR.index -> builder.hlsStreamingSessionUrl = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal class GetHLSStreamingSessionURLOperationDeserializer {
    fun deserialize(context: ExecutionContext, call: HttpCall): GetHlsStreamingSessionUrlResponse {
        val payload = call.response.body.readAll()
        // The range is inclusive, so 204 counts as success and 400 throws. The error function
        // returns Nothing, so the lines below run only on success.
        if (call.response.status !in 200..299) throwGetHlsStreamingSessionUrlError(context, call, payload)
        val builder = GetHlsStreamingSessionUrlResponse.Builder()
        // A null payload leaves the builder empty, so build() returns a response with no URL set.
        payload?.let { deserializeGetHLSStreamingSessionURLOperationBody(builder, it) }
        return builder.build()
    }
}
