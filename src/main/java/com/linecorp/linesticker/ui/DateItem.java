package com.linecorp.linesticker.ui;

/**
 * One day of DateSelectToolBar: the key sent back to the server and the two lines shown.
 */
public class DateItem
{
    /**
     * Final and package-private: set once here and read directly by code in this package.
     */
    final String key;
    final String dateText;
    final String weekText;

    public DateItem(String key, String dateText, String weekText)
    {
        this.key = key;
        this.dateText = dateText;
        this.weekText = weekText;
    }
}
