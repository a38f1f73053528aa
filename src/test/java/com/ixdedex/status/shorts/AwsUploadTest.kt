/*
 * A Robolectric test that takes AwsRepository from Koin while StandInServer.start() serves on the
 * local machine. The call order is fixed. uploadFile returns false before initDataSource and
 * initAwsS3Sdk have run. After both, it returns true and the server records the bytes. Once the
 * server is stopped it returns false again.
 */
package com.ixdedex.status.shorts

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.keeper.R
import com.ixdedex.status.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.AwsRepository
import java.io.File

/** AwsRepository as Koin gives it: S3 keys from the Rocky API, then the upload to the bucket they name. */
@RunWith(RobolectricTestRunner::class)
class AwsUploadTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // The app's remote config defaults are loaded from R.xml.remote_config_defaults before the
        // server starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        server = StandInServer.start()
    }

    @After
    fun stopContainer() {
        // The server stops before Koin, and calling stop again after the test's own stop is part
        // of every run.
        server.stop()
        stopKoin()
    }

    @Test
    fun uploadsWithTheKeysTheRockyApiGivesAndFailsWithoutThem() = runBlocking {
        val file = File.createTempFile("status", ".jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val aws = GlobalContext.get().get<AwsRepository>(AwsRepository::class)
        // No S3 client yet: nothing is tried.
        assertFalse(aws.uploadFile(file, "statuses/a.jpg"))

        aws.initDataSource()
        aws.initAwsS3Sdk()
        assertEquals("local-bucket", aws.getBucketName())
        assertTrue(aws.uploadFile(file, "statuses/a.jpg"))
        // The server keys each upload by path, with the bucket name first and then the object key.
        assertArrayEquals(byteArrayOf(7, 8, 9), server.uploads["/local-bucket/statuses/a.jpg"])

        // The server gone: three tries, then false.
        server.stop()
        assertFalse(aws.uploadFile(file, "statuses/b.jpg"))
    }
}
