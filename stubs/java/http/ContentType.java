// Stands in for OkHttp's MediaType: a content type such as "image/*" or "multipart/form-data".
package http;

public final class ContentType {

    public final String text;

    public ContentType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
