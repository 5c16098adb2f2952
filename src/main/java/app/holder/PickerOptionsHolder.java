/*
 * A mutable holder for one picker option or one event notice. It holds a type code, name,
 * description, subtitle, limit, selected index and position, each set and read through plain
 * accessors. Callers compare these fields against the public static constants. The TYPE_ constants
 * and SELECTED_INDEX are separate sets of codes: TYPE_8 and SELECTED_INDEX both equal 8, so a
 * check must know whether it is reading type or selectedIndex. The SUBTITLE_ strings are matched
 * against subtitle.
 */
package app.holder;

/**
 * @description 选项类型实体
 */
public class PickerOptionsHolder {

    public static int TYPE_0 = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;
    public static int TYPE_6 = 6;
    public static int TYPE_7 = 7;
    public static int TYPE_8 = 8;

    /**
     * A comment was sent (CommentActivity); position is the commented item's.
     */
    public static int TYPE_COMMENT = 9;

    /**
     * The selected index that tells the user info was updated: MainFragment reloads the unread
     * counts and OwnerFragment its header.
     */
    public static final int SELECTED_INDEX = 8;

    /**
     * Subtitles posted by the talent publish screen: the upload starts, the post is published.
     */
    public static final String SUBTITLE_SUBMIT = "submit";
    public static final String SUBTITLE_PUBLISH_SUCCESS = "publish_success";

    /**
     * Defaults to 0, the same value as TYPE_0, so a holder whose type is never set reads as
     * TYPE_0.
     */
    public int type = 0;
    public String name;
    public String description;
    public String subtitle;
    private int limit;

    /**
     * -1 means no index was chosen; any value from 0 up, including SELECTED_INDEX, is a real
     * selection.
     */
    private int selectedIndex = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Starts at -1, and this class has a setter for it but no getter.
     */
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
