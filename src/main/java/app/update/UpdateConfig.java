/*
 * Process-wide mutable update settings, read and written through UpdateUtils.
 */
package app.update;

public class UpdateConfig {
    public static int mode = UpdateUtils.MODE_DEFAULT;
    public static String url = "";
    public static String fileName = "my_download.apk";
}
