/*
 * Maps a color resource ID to the ID of the oval button drawable in the same color, so a caller
 * holding a color can pick the matching button background.
 */
package com.renledor.mec.global;

import com.renledor.mec.R;

public class ColorUtils {

    public static int getDrawableColor(int color) {
        int drawableColor;
        switch (color) {

            case R.color.blue:
                drawableColor = R.drawable.oval_button_blue;
                break;

            case R.color.orange:
                drawableColor = R.drawable.oval_button_orange;
                break;

            case R.color.cyan:
                drawableColor = R.drawable.oval_button_cyan;
                break;

            // Any color without its own case gets the orange drawable, the same one R.color.orange
            // maps to.
            default:
                drawableColor = R.drawable.oval_button_orange;
                break;
        }
        return drawableColor;

    }
}
