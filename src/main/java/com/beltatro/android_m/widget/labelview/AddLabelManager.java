package com.beltatro.android_m.widget.labelview;

import java.util.List;

/**
 * Rules for adding labels to one picture.
 */
public class AddLabelManager {

    private AddLabelManager() {
    }

    /**
     * True when one of labels already carries a label of this name and type.
     */
    public static boolean isAddBefore(String name, List<LabelView> labels, int type) {
        // A null list holds no labels.
        if (labels == null) {
            return false;
        }
        for (LabelView label : labels) {
            TagItem tag = label.getTagInfo();
            // Name and type must both match, and a null name matches only a null name. Empty
            // labels have no TagItem and never match.
            if (tag != null && tag.getType() == type
                    && (name == null ? tag.getName() == null : name.equals(tag.getName()))) {
                return true;
            }
        }
        return false;
    }
}
