// Flutter engine stand-in: route commands to Dart code (there is none).
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    public void setInitialRoute(String initialRoute) {
    }

    public void pushRoute(String route) {
    }
}
