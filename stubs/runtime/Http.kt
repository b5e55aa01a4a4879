// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): HTTP messages, and a transport that
// sends a built request to the endpoint with the JDK's java.net.http client.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import java.util.TreeMap

enum class HttpMethod { POST }

/** A message body; bodies are held as bytes. */
abstract class HttpBody {
    object Empty : HttpBody()
}

/** The body's bytes, or null when it has none. */
fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

/** Header names match whatever their case. */
class Headers : TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {
    fun setMissing(name: String, value: String) {
        putIfAbsent(name, value)
    }
}

data class HttpResponse(val status: Int, val headers: Headers, val body: HttpBody)

data class HttpCall(val response: HttpResponse)

class HttpTransport(private val endpointUrl: String) {
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    suspend fun send(request: HttpRequestBuilder): HttpCall {
        val body = request.body.readAll() ?: ByteArray(0)
        val builder = HttpRequest.newBuilder(URI.create(endpointUrl.trimEnd('/') + request.url.path))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(body))
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        val answer = client.send(builder.build(), BodyHandlers.ofByteArray())
        val headers = Headers()
        answer.headers().map().forEach { (name, values) -> headers.setMissing(name, values.first()) }
        return HttpCall(HttpResponse(answer.statusCode(), headers, ByteArrayContent(answer.body())))
    }
}
