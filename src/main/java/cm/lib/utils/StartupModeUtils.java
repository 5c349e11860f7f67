package cm.lib.utils;

/**
 * The startup mode kept under "startup_mode"; 1 and 2 defer the config load, 0 is a normal start.
 */
public class StartupModeUtils {
    public static int getStartupMode() {
        // Stored as a long and narrowed to int; 0 when never set.
        return (int) MmkvStore.getLong("startup_mode", 0);
    }
}
