/*
 * Names a download's file by passing its url and the charset name utf-8 to UrlCodec.encode.
 */
package app.download;

import app.util.UrlCodec;

/**
 * Url file name resolver
 */
public class UrlFileNameResolver implements FileNameResolver {

    @Override
    public String resolve(DownloadInfo downloadInfo) {
        return UrlCodec.encode(downloadInfo.getUrl(), "utf-8");
    }
}
