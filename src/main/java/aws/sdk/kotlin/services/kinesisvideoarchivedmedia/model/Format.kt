/*
 * Maps the image format strings "JPEG" and "PNG" to singleton objects, and keeps any other string
 * in SdkUnknown. The value property is what is sent, and toString gives the Kotlin name.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class Format {
    public abstract val value: String

    public object Jpeg : Format() {
        override val value: String = "JPEG"
        override fun toString(): String = "Jpeg"
    }

    public object Png : Format() {
        override val value: String = "PNG"
        override fun toString(): String = "Png"
    }

    public data class SdkUnknown(override val value: String) : Format() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * An exact, case-sensitive match. "PNG" gives Png, and "png" gives SdkUnknown("png").
         */
        public fun fromValue(value: String): Format = when (value) {
            "JPEG" -> Jpeg
            "PNG" -> Png
            else -> SdkUnknown(value)
        }

        public fun values(): List<Format> = values

        /**
         * Only the two known formats are listed. The lazy delegate builds the list once.
         */
        private val values: List<Format> by lazy { listOf(Jpeg, Png) }
    }
}
