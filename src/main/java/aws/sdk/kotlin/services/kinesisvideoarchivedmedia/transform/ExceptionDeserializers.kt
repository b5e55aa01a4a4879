/*
 * Turns an error response into one of the service's modelled exceptions. Each concrete class below
 * binds the shared base to one exception constructor. Its deserialize parses the body again with
 * the restJson1 error reader and passes only the parsed message to that constructor. Choosing the
 * deserializer by error code happens in the thrower beforehand, and the code and HTTP status are
 * attached there afterwards.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ClientLimitExceededException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.InvalidArgumentException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.InvalidCodecPrivateDataException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.InvalidMediaFrameException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.KinesisVideoArchivedMediaException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.MissingCodecPrivateDataException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.NoDataRetentionException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.NotAuthorizedException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.ResourceNotFoundException
import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.UnsupportedStreamMediaTypeException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds a modelled exception from an error answer's message. The call's body must be readable
 * again, as the throwers' withPayload makes it.
 */
internal open class ErrorMessageDeserializer<T : KinesisVideoArchivedMediaException>(private val create: (String?) -> T) {
    /**
     * The context is not read. Only the message of the parsed details reaches the exception, so
     * errorCode and statusCode stay unset until a caller such as throwGetMediaForFragmentListError
     * runs setAseErrorMetadata on the result.
     */
    fun deserialize(context: ExecutionContext, call: HttpCall): T =
        create(RestJsonErrorDeserializer.deserialize(call.response.headers, call.response.body.readAll()).message)
}

/**
 * Each subclass only fixes T and hands over the exception's constructor reference taking the
 * message. For example, a body {"message":"x"} given to this class yields
 * ClientLimitExceededException("x").
 */
internal class ClientLimitExceededExceptionDeserializer : ErrorMessageDeserializer<ClientLimitExceededException>(::ClientLimitExceededException)
internal class InvalidArgumentExceptionDeserializer : ErrorMessageDeserializer<InvalidArgumentException>(::InvalidArgumentException)
internal class InvalidCodecPrivateDataExceptionDeserializer : ErrorMessageDeserializer<InvalidCodecPrivateDataException>(::InvalidCodecPrivateDataException)
internal class InvalidMediaFrameExceptionDeserializer : ErrorMessageDeserializer<InvalidMediaFrameException>(::InvalidMediaFrameException)
internal class MissingCodecPrivateDataExceptionDeserializer : ErrorMessageDeserializer<MissingCodecPrivateDataException>(::MissingCodecPrivateDataException)
internal class NoDataRetentionExceptionDeserializer : ErrorMessageDeserializer<NoDataRetentionException>(::NoDataRetentionException)
internal class NotAuthorizedExceptionDeserializer : ErrorMessageDeserializer<NotAuthorizedException>(::NotAuthorizedException)
internal class ResourceNotFoundExceptionDeserializer : ErrorMessageDeserializer<ResourceNotFoundException>(::ResourceNotFoundException)
internal class UnsupportedStreamMediaTypeExceptionDeserializer : ErrorMessageDeserializer<UnsupportedStreamMediaTypeException>(::UnsupportedStreamMediaTypeException)
