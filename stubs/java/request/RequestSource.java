// Stands in for OkHttp's MultipartBody: the multipart/form-data body that http.MultipartBuilder builds.
package request;

import http.ContentType;
import http.FormPart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public final class RequestSource extends ji.d0_2 {

    public static final ContentType FORM = new ContentType("multipart/form-data");

    public final ContentType type;
    public final List<FormPart> parts;
    public final String boundary = UUID.randomUUID().toString();

    public RequestSource(ContentType type, List<FormPart> parts) {
        this.type = type;
        this.parts = parts;
    }

    @Override
    public ContentType contentType() {
        return new ContentType(type + "; boundary=" + boundary);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (FormPart part : parts) {
            ContentType partType = part.body.contentType();
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name + "\""
                    + (part.filename == null ? "" : "; filename=\"" + part.filename + "\"") + "\r\n"
                    + (partType == null ? "" : "Content-Type: " + partType + "\r\n") + "\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            part.body.writeTo(out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
