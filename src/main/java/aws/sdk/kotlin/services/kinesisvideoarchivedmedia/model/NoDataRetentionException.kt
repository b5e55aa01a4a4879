package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * The stream keeps no data, so there is nothing archived to read.
 */
public class NoDataRetentionException(message: String?) : KinesisVideoArchivedMediaException(message)
