package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * The caller is not allowed to do this.
 */
public class NotAuthorizedException(message: String?) : KinesisVideoArchivedMediaException(message)
