package feedback;

/**
 * One picture of the feedback list: its id and the picture address.
 */
public class FeedbackItem {

    private int id;
    /**
     * Stored as given, with no check on format or null.
     */
    private String picUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
