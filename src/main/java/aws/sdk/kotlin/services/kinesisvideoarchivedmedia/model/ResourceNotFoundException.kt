package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * The stream, or the media asked for, cannot be found.
 */
public class ResourceNotFoundException(message: String?) : KinesisVideoArchivedMediaException(message)
