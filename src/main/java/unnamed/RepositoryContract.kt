package unnamed

import java.io.File

/**
 * The upload repository (AwsRepository): builds its Rocky API client, gets the S3 keys and bucket
 * from the Rocky API and uploads files to that bucket.
 */
interface RepositoryContract {
    fun initDataSource()

    suspend fun initAwsS3Sdk()

    /** True once the file is in the bucket under [key]. */
    fun uploadFile(file: File?, key: String): Boolean

    fun getBucketName(): String
}
