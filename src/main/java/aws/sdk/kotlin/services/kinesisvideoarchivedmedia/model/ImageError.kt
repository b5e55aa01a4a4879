/*
 * Maps the two per-image error strings to singleton objects, and keeps any other string in
 * SdkUnknown. The value property holds the wire form, and toString gives the Kotlin name that the
 * example prints.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class ImageError {
    public abstract val value: String

    public object MediaError : ImageError() {
        override val value: String = "MEDIA_ERROR"
        override fun toString(): String = "MediaError"
    }

    public object NoMedia : ImageError() {
        override val value: String = "NO_MEDIA"
        override fun toString(): String = "NoMedia"
    }

    public data class SdkUnknown(override val value: String) : ImageError() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Exact match. "NO_MEDIA" gives NoMedia, and any other text gives SdkUnknown holding it.
         */
        public fun fromValue(value: String): ImageError = when (value) {
            "MEDIA_ERROR" -> MediaError
            "NO_MEDIA" -> NoMedia
            else -> SdkUnknown(value)
        }

        public fun values(): List<ImageError> = values

        /**
         * Lists only MediaError and NoMedia, built lazily once.
         */
        private val values: List<ImageError> by lazy { listOf(MediaError, NoMedia) }
    }
}
