// Stands in for OkHttp's MediaType.parse and MultipartBody.Part.createFormData.
package httputil;

import http.ContentType;
import http.FileRequestBody;
import http.FormPart;

public final class HttpUtils {

    public static ContentType parseMediaType(String text) {
        return new ContentType(text);
    }

    public static FormPart createFormData(String name, String filename, FileRequestBody body) {
        return new FormPart(name, filename, body);
    }
}
