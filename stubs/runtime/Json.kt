// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): JSON on top of jackson-core.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

class JsonSerialName(val name: String) : FieldTrait

private val factory = JsonFactory()

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().single().name

class JsonSerializer : Serializer {
    private val buffer = ByteArrayOutputStream()
    private val generator = factory.createGenerator(buffer)

    override fun beginStruct(descriptor: SdkObjectDescriptor): Serializer = apply { generator.writeStartObject() }
    override fun endStruct() = generator.writeEndObject()
    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName, value)
    override fun field(descriptor: SdkFieldDescriptor, value: Int) = generator.writeNumberField(descriptor.serialName, value)
    override fun field(descriptor: SdkFieldDescriptor, value: Long) = generator.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) {
        generator.writeFieldName(descriptor.serialName)
        // The format argument is ignored here, so every Instant is written as an epoch-seconds
        // number. The library's JSON serializer writes by the given format, for example a string
        // for TimestampFormat.ISO_8601.
        generator.writeNumber(value.toEpochSecondsDecimal().toPlainString())
    }

    override fun field(descriptor: SdkFieldDescriptor, serializeValue: (Serializer) -> Unit) {
        generator.writeFieldName(descriptor.serialName)
        serializeValue(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName)
        block()
        generator.writeEndArray()
    }

    override fun serializeString(value: String) = generator.writeString(value)

    fun toByteArray(): ByteArray {
        generator.flush()
        return buffer.toByteArray()
    }
}

/**
 * Reads one JSON document. After findNextFieldIndex or hasNextElement the parser stands on the value
 * to read next.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val parser = factory.createParser(payload)
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun expect(token: JsonToken) {
        if (parser.currentToken() == null) parser.nextToken()
        check(parser.currentToken() == token) { "expected $token but found ${parser.currentToken()}" }
    }

    override fun beginStruct(descriptor: SdkObjectDescriptor) {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
    }

    override fun findNextFieldIndex(): Int? {
        if (parser.nextToken() == JsonToken.END_OBJECT) {
            structs.removeLast()
            return null
        }
        val name = parser.currentName()
        parser.nextToken()
        return structs.last().fields.find { it.serialName == name }?.index ?: -1
    }

    override fun skipValue() {
        parser.skipChildren()
    }

    override fun beginList() = expect(JsonToken.START_ARRAY)
    override fun hasNextElement(): Boolean = parser.nextToken() != JsonToken.END_ARRAY
    override fun nextHasValue(): Boolean = parser.currentToken() != JsonToken.VALUE_NULL
    override fun deserializeNull(): Nothing? = null

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return parser.text
    }

    /**
     * The format is ignored here and the current token is read as a decimal number of epoch
     * seconds. The library also reads formats given as strings, such as ISO-8601.
     */
    override fun deserializeInstant(format: TimestampFormat): Instant = Instant.fromEpochSecondsDecimal(parser.decimalValue)
}
