/*
 * Static theme values set when the class first loads; shader stays null until assigned.
 */
package com.altelor.manfacephotoeditor;

import android.graphics.Color;
import android.graphics.Shader;

class ThemeConfig {
    public static int mode, primaryColor;
    static {
        mode = 1;
        primaryColor = Color.parseColor("#f37735");
    }

    public static Shader shader;
}
