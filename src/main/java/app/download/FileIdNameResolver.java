package app.download;

/**
 * name resolver that uses the download info's id as name
 */
public class FileIdNameResolver implements FileNameResolver {

    /**
     * The id is the name as is, so ids must be valid, unique file names.
     */
    @Override
    public String resolve(DownloadInfo downloadInfo) {
        return downloadInfo.getId();
    }
}
