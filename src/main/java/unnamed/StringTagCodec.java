/*
 * Bundles several separate conversions in one class. write and read move a String to and from a
 * stream as UTF-8, and writeTag emits a KMS Tag as a JSON object. writeFile stores a ByteBuffer in
 * a file, and createExecutor builds a single-thread executor. The constructor's type argument is
 * not kept, and none of the methods read instance state.
 */
package unnamed;

import com.amazonaws.services.kms.model.Tag;
import com.amazonaws.util.json.AwsJsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StringTagCodec implements Codec, Serializer, Deserializer, ExecutorProvider {

    public static StringTagCodec stringCodec;

    public StringTagCodec(int type) {}

    @Override
    public void write(OutputStream outputStream, Object object) throws IOException {
        String string = (String) object;
        // A null stream or a null string writes nothing and raises no error.
        if (outputStream != null && string != null) {
            byte[] bytes = string.getBytes("utf-8");
            outputStream.write(bytes, 0, bytes.length);
        }
    }

    public static StringTagCodec tagCodec;

    public void writeTag(Tag tag, AwsJsonWriter writer) {
        writer.beginObject();
        // Each field is written only when it is non-null, so a tag with neither gives an empty
        // object {}.
        if(tag.getTagKey() != null) {
            String tagKey = tag.getTagKey();
            writer.name("TagKey");
            writer.value(tagKey);
        }
        if(tag.getTagValue() != null) {
            String tagValue = tag.getTagValue();
            writer.name("TagValue");
            writer.value(tagValue);
        }
        writer.endObject();
    }

    @Override

    public Object read(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        } else {
            // The whole stream is buffered in memory before decoding, so a UTF-8 character split
            // across reads still decodes whole.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            StreamUtil.copy(stream, output);
            return output.toString("utf-8");
        }
    }

    @Override
    public boolean writeFile(Object object, File file, EncodeOptions encodeOptions) {
        // A non-ByteBuffer argument throws a ClassCastException, which is not caught; only an
        // IOException from the write turns into false.
        ByteBuffer buffer = (ByteBuffer) object;
        boolean result = true;
        try {
            FileUtil.write(buffer, file);
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    @Override public  Object createExecutor() {
        ExecutorService service =
                (ExecutorService) Executors.newSingleThreadExecutor(
                        ExecutorFactory.THREAD_FACTORY);
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    }
}
