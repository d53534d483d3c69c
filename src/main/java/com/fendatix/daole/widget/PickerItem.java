/*
 * Text and value pair a wheel works with: getText is what BaseWheelView draws, getValue is what
 * setSelection(String) compares.
 */
package com.fendatix.daole.widget;

/**
 * 轮盘选项：显示的文字与其值
 */
public interface PickerItem {

    String getText();

    String getValue();

    /**
     * 只有文字与值的选项
     */
    class Item implements PickerItem {
        /**
         * Both fields are final and public, so an Item never changes after construction.
         */
        public final String text;
        public final String value;

        public Item(String text, String value) {
            this.text = text;
            this.value = value;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
