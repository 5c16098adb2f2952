package app.download;

/**
 * File Name Resolver
 *
 */
public interface FileNameResolver {
    /**
     * Produces the file name used for a download's local copy.
     */
    String resolve(DownloadInfo downloadInfo);
}
