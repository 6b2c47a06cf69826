// Stands in for OkHttp's RequestBody (R8 name): a request body that names its content type and writes itself.
package ji;

import http.ContentType;

import java.io.IOException;
import java.io.OutputStream;

public abstract class m0_2 {

    public abstract ContentType contentType();

    public abstract void writeTo(OutputStream out) throws IOException;
}
