/*
 * Holds an int array of colours in a public final field.
 */
package com.alralio.rule;

public class ColorPalette {

    public final int[] colors;

    public ColorPalette(int[] colors) {
        this.colors = colors;
    }

}
