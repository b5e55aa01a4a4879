package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * A media frame could not be decoded.
 */
public class InvalidMediaFrameException(message: String?) : KinesisVideoArchivedMediaException(message)
