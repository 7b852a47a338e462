// Flutter engine stand-in: background mode of a Flutter view.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque, transparent
}
