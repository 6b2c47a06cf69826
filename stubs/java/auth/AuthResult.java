// Stands in for an auth result pair (only uncalled code needs it).
package auth;

import sessions.Session;

public class AuthResult {
    public AuthResult(String token, Session session) {
    }
}
