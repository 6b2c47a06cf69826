// Stands in for OkHttp's MultipartBody.Builder: collects form parts and builds a request.RequestSource.
package http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ji.m0_2;
import request.RequestSource;

public final class MultipartBuilder {

    public final List<FormPart> parts = new ArrayList<>();
    public ContentType type;

    public void setType(ContentType type) {
        this.type = type;
    }

    /**
     * Adds the text as the form field "data".
     */
    public void addBody(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        parts.add(new FormPart("data", null, new m0_2() {
            @Override
            public ContentType contentType() {
                return null;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(bytes);
            }
        }));
    }

    public RequestSource build() {
        return new RequestSource(type, new ArrayList<>(parts));
    }
}
