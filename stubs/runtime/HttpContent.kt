// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): a body held as bytes.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(val bytes: ByteArray) : HttpBody()
