/*
 * Builds a Retrofit API client from a remotely configured domain, uses it to fetch S3 credentials
 * and a bucket name, then creates an S3 client that uploads files with public-read access.
 * initDataSource must run before initAwsS3Sdk, whose credential request goes through apiService,
 * and initAwsS3Sdk must finish before uploadFile returns anything but false. Each step logs its
 * exceptions instead of throwing, so a failed step leaves its field unchanged.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

class AwsRepository(context: Context, private val okHttpClient: OkHttpClient) :
    RepositoryContract {

    private var apiService: RockyApiClient? = null
    private var amazonS3Client: AmazonS3? = null
    private var bucketName = ""

    override fun initDataSource() {


        try {
            val baseUrl = RemoteConfig.getInstance().getString("rocky_api_domain")

            // 1.Service Api建立
            apiService = Retrofit.Builder().run {
                baseUrl(baseUrl)
                // Adds Gson to the builder's own converter list so that responses are deserialized
                // into the auth result types.
                converterFactories().add(GsonConverterFactory.create(Gson()))
                client(okHttpClient)
                build()
            }.create(RockyApiService::class.java).let {
                RockyApiClient(it)
            }
        } catch (e: Exception) {
            ErrorLogger.log("initDataSource exception: ", e, "AwsRepository", e)
        }
    }

    override suspend fun initAwsS3Sdk() {
        Log.e("AwsRepository", "initAwsS3Sdk")

        var accessKey = ""
        var secretKey = ""
        val authToken = RemoteConfig.getInstance().getString("rocky_api_auth_token")


        try {
            apiService?.let { client ->
                val params = HashMap<String, Any>()
                params["token"] = authToken
                val response = client.service.authenticate(params)
                // Only a non-null successful response with a data body sets the keys and bucket;
                // otherwise the keys keep their initial values and the client below is still built
                // with them.
                if (response != null && response.isSuccessful()) {
                    val authResult = response.body()
                    authResult?.let {
                        it.data?.run {
                            accessKey = accessKeyID
                            secretKey = secretAccessKey
                            // Qualified because inside run the data object's own bucketName would
                            // shadow this field.
                            this@AwsRepository.bucketName = bucketName
                        }
                    }
                }

            }
        } catch (e: Exception) {
            ErrorLogger.log("get AWS S3 Auth fail: ", e, "AwsRepository", e)
        }

        val region = RemoteConfig.getInstance().getString("aws_region")

        try {
            val credentials = BasicAWSCredentials(accessKey, secretKey)
            // Multiplying by 1000 turns the configured number into milliseconds, for example 30
            // gives 30000 for both timeouts.
            val timeout =
                1000 * RemoteConfig.getInstance().getNumber("aws_upload_timeout_duration").toInt()

            ClientConfiguration().apply {
                connectionTimeout = timeout
                socketTimeout = timeout
            }.run {
                val client = AmazonS3Client(credentials, this)
                client.setRegion(Region.getRegion(region))
                // The S3 host is a setting (aws_s3_endpoint), path-style so that any host serves the bucket.
                RemoteConfig.getInstance().getString("aws_s3_endpoint").takeIf { it.isNotEmpty() }?.let {
                    client.setEndpoint(it)
                    client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
                }
                // Assigned last, so a failure in setRegion or setEndpoint leaves amazonS3Client
                // unset.
                amazonS3Client = client
            }
        } catch (e: Exception) {
            ErrorLogger.log("init AWS S3 Client fail: ", e, "AwsRepository", e)
        }
    }


    /**
     * Tries putObject at most three times (i = 1, 2, 3) and returns true on the first success.
     * After three failures, or when no client exists, it returns false. Each failure is logged and
     * reported, not rethrown.
     */
    override fun uploadFile(file: File?, key: String) =
        amazonS3Client?.run {
            var i = 1

            while (i < 4) {
                Log.e("AwsRepository", "上傳第 $i 次")

                try {
                    amazonS3Client!!.putObject(
                        PutObjectRequest(bucketName, key, file)
                            .withCannedAcl(CannedAccessControlList.PublicRead)
                    )
                    // The labelled return leaves run at once and skips the remaining attempts.
                    return@run true
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(
                        "AwsRepository",
                        "upload " + file + " to bucket " + bucketName + " fail, " + e
                    )
                    ErrorReporter.getInstance().report(e)
                }

                i++
            }

            false
        } ?: false

    /**
     * Returns the bucket from the last successful auth response, or the initial value if none
     * arrived.
     */
    override fun getBucketName() = bucketName

}
