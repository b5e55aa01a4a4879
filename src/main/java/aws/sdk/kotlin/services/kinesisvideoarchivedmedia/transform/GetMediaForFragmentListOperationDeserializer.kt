package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListResponse
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * A 2xx answer gives the fragments' media: its type from the Content-Type header, the bytes from the body.
 */
internal class GetMediaForFragmentListOperationDeserializer {
    suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetMediaForFragmentListResponse {
        if (call.response.status !in 200..299) throwGetMediaForFragmentListError(context, call)
        return GetMediaForFragmentListResponse {
            contentType = call.response.headers["Content-Type"]
            payload = call.response.body.readAll()?.let(ByteStream::fromBytes)
        }
    }
}
