/*
 * Immutable holder for the text content of a received push message.
 */
package app.push;

public class PushMessage {

    private final String content;

    public PushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
