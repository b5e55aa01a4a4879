// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): a byte stream held in memory.
package aws.smithy.kotlin.runtime.content

class ByteStream private constructor(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes

    companion object {
        fun fromBytes(bytes: ByteArray): ByteStream = ByteStream(bytes)
    }
}
