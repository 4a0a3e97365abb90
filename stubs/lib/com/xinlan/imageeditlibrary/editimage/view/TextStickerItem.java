/* Stand-in for the xinlan image editor (ImageEditor-Android, com.xinlan.imageeditlibrary), which no registry serves. */
package com.xinlan.imageeditlibrary.editimage.view;

/** One text on a TextStickerView: its words and where its centre lies. */
public class TextStickerItem {
    private String text;
    float centerX;
    float centerY;

    public TextStickerItem(String text, float centerX, float centerY) {
        this.text = text;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
