package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Percent-encoding of text for URLs and file names.
 */
public class UrlCodec {

    private UrlCodec() {
    }

    /**
     * Encodes the text in the given charset, for example "a/b c" gives "a%2Fb+c". An unknown
     * charset leaves the text unchanged.
     */
    public static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            // The text is then returned unencoded, so it may hold characters not allowed in a URL.
            return text;
        }
    }
}
