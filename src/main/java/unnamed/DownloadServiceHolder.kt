/*
 * Holds one RemoteDataService, exposed read-only as downloadService.
 */
package unnamed

class DownloadServiceHolder(val downloadService: RemoteDataService)
