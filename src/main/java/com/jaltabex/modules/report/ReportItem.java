/*
 * Holds one report list row: its text, its id, its kind (1 header, 2 choice) and its selection
 * flag.
 */
package com.jaltabex.modules.report;

public class ReportItem {
    String description;
    String itemId;
    int type;
    boolean selected = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
