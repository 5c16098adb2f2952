/*
 * Pairs an UpdateInfo action with a text label in one mutable object; the constructor sets both
 * fields, and setters can replace either one later.
 */
package app.holder;

import app.update.UpdateInfo;

public class ActionLabelHolder {

    private UpdateInfo action;

    private String label;

    public ActionLabelHolder(UpdateInfo action, String label) {
        this.action = action;
        this.label = label;
    }

    public UpdateInfo getAction() {
        return action;
    }

    public void setAction(UpdateInfo action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
