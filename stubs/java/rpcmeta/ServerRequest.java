// Stands in for an RPC request (only uncalled code needs it).
package rpcmeta;

public class ServerRequest {
}
