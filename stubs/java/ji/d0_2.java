// Stands in for OkHttp's MultipartBody (R8 name) as the tasks take it; request.RequestSource is the body.
package ji;

public abstract class d0_2 extends request.RequestData {
}
