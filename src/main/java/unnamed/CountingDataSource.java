/*
 * Wraps another DataSource and forwards every call to it, while totalling the bytes returned by
 * reads and caching the URI and response headers seen at the latest open. Calls follow the usual
 * order of open, then reads, then close. open clears the cached headers, delegates, and then
 * copies the upstream's reported URI and headers. close and listener registration go straight to
 * the upstream. Nothing in this class resets bytesRead, so it keeps adding up across successive
 * opens.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CountingDataSource implements DataSource {
    /**
     * Running total of the bytes returned by read; the -1 end-of-input result is not counted.
     */
    public long bytesRead;
    public final DataSource upstream;
    public Map<String, List<String>> responseHeaders;
    public Uri uri;

    public CountingDataSource(DataSource upstream) {
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
        // Uri.EMPTY and an empty map make the cached fields non-null before any open.
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    @Override // unnamed.DataSource
    public int read(byte[] buffer, int offset, int readLength) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        DataSource dataSource = this.upstream;
        int read = dataSource.read(buffer, offset, readLength);
        // -1 marks end of input and must not be added; reads returning 100 and then -1 leave
        // bytesRead at 100.
        if (read != -1) {
            this.bytesRead += (long) read;
        }
        return read;
    }

    @Override // unnamed.DataSource
    public void close() throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException {
        this.upstream.close();
    }

    @Override // unnamed.DataSource
    public long open(DataSpec dataSpec) throws ParserException, DataSourceException, UnsupportedEncodingException {
        // Set to the requested URI before the upstream call, so a failing open still leaves it
        // pointing at what was asked for.
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.emptyMap();
        long length = this.upstream.open(dataSpec);
        // The upstream's reported URI then replaces the requested one; a null URI throws
        // NullPointerException instead of being stored.
        Uri currentUri = getUri();
        Objects.requireNonNull(currentUri);
        this.uri = currentUri;
        this.responseHeaders = getResponseHeaders();
        return length;
    }

    @Override // unnamed.DataSource
    public void addTransferListener(TransferListener transferListener) {
        Objects.requireNonNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override // unnamed.DataSource
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // unnamed.DataSource
    public Uri getUri() {
        return this.upstream.getUri();
    }
}
