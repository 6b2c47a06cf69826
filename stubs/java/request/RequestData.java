// Stands in for OkHttp's RequestBody under the name the list tasks use; the same body type as ji.m0_2.
package request;

public abstract class RequestData extends ji.m0_2 {
}
