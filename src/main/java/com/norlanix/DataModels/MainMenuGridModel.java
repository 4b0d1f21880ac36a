/*
 * Holds one main menu grid button as an Integer icon value, null until set, and a label, with
 * setters that only assign.
 */
package com.norlanix.DataModels;

public class MainMenuGridModel {
    private Integer btnIcon;
    private String btnText;

    public Integer getBtnIcon() {
        return btnIcon;
    }

    public void setBtnIcon(Integer btnIcon) {
        this.btnIcon = btnIcon;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
