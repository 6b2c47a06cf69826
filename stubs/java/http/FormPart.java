// Stands in for OkHttp's MultipartBody.Part: one form field, a file when filename is set.
package http;

import ji.m0_2;

public final class FormPart {

    public final String name, filename;
    public final m0_2 body;

    public FormPart(String name, String filename, m0_2 body) {
        this.name = name;
        this.filename = filename;
        this.body = body;
    }
}
