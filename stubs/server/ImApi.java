// Placeholder for the IM endpoints of the server stand-in; the IM helper's real ImApi replaces this file.
package server;

import com.sun.net.httpserver.HttpServer;

public final class ImApi {
    public static void install(HttpServer http) {
    }
}
