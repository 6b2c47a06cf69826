// Stands in for OkHttp's RequestBody.create(File, MediaType): a body that sends a file's bytes.
package http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import ji.m0_2;

public final class FileRequestBody extends m0_2 {

    public final File file;
    public final ContentType type;

    public FileRequestBody(File file, ContentType type) {
        this.file = file;
        this.type = type;
    }

    @Override
    public ContentType contentType() {
        return type;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        Files.copy(file.toPath(), out);
    }
}
