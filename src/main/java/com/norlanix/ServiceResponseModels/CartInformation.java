package com.norlanix.ServiceResponseModels;

/**
 * One first-use hint card of a tab: its pictures, its text and its kind.
 */
public class CartInformation {
    public int[] resId;

    public String text;

    public int type;

    public int[] getResId() {
        return resId;
    }

    public void setResId(int[] resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
