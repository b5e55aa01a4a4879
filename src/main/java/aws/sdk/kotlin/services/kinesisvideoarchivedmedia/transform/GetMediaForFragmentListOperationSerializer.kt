package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.transform

import aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model.GetMediaForFragmentListRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds a POST to /getMediaForFragmentList whose body is the JSON form of the request.
 */
class GetMediaForFragmentListOperationSerializer : HttpSerialize<GetMediaForFragmentListRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetMediaForFragmentListRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/getMediaForFragmentList"
        }
        body = ByteArrayContent(serializeGetMediaForFragmentListOperationBody(context, input))
        val contentType = "application/json"
        // setMissing keeps any Content-Type already on the builder; the JSON type is only added
        // for a non-empty body.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", contentType)
    }
}
