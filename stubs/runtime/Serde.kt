// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): field descriptors and the
// format-neutral serializer and deserializer that the generated (de)serializers drive.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

enum class SerialKind { Enum, Integer, List, Long, String, Struct, Timestamp }

/** A format's detail of a field, such as its JSON key. */
interface FieldTrait

class SdkFieldDescriptor(val kind: SerialKind, vararg val traits: FieldTrait) {
    /** The field's place in its object descriptor; findNextFieldIndex answers with it. */
    var index: Int = -1
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

interface Serializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): Serializer
    fun endStruct()
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Int)
    fun field(descriptor: SdkFieldDescriptor, value: Long)
    fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat)
    /** Writes the field's key, then lets [serializeValue] write its value. */
    fun field(descriptor: SdkFieldDescriptor, serializeValue: (Serializer) -> Unit)
    fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)
    fun serializeString(value: String)
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) {
    beginStruct(descriptor).block()
    endStruct()
}

/** A nested document, written by its own document serializer. */
fun <T> Serializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    field(descriptor) { serializer -> serializeFn(serializer, value) }
}

interface Deserializer {
    fun beginStruct(descriptor: SdkObjectDescriptor)
    /** The next field's index in the struct's descriptor, -1 for a key it lacks, null at the struct's end. */
    fun findNextFieldIndex(): Int?
    fun skipValue()
    fun beginList()
    /** Steps onto the list's next element; false at its end. */
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
    fun deserializeNull(): Nothing?
    fun deserializeString(): String
    fun deserializeInstant(format: TimestampFormat): Instant
}

inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.() -> T): T {
    beginStruct(descriptor)
    return block()
}

inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T): T {
    beginList()
    return block()
}
