/*
 * Pairs an Integer icon value, null until set, with a label string for one grid button, and
 * neither setter checks its input.
 */
package com.norlanix.DataModels;

public class ChatAttachmentGridModel {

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
