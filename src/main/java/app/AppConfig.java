/*
 * Keeps the device's default time zone, read once when the class initializes.
 */
package app;

import java.util.TimeZone;

/**
 * The app's settings.
 */
public class AppConfig {
    public static final TimeZone timeZone = TimeZone.getDefault();
}
