package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * A request member is missing or out of range.
 */
public class InvalidArgumentException(message: String?) : KinesisVideoArchivedMediaException(message)
