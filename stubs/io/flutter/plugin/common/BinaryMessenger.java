// Flutter engine stand-in: the channel transport to Dart code (there is no Dart code here).
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
