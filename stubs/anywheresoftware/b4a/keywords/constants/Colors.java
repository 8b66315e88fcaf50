// Stand-in for the B4A runtime's Colors constants, written from this project's calls: android.graphics.Color values.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, Blue = Color.BLUE, Cyan = Color.CYAN, DarkGray = Color.DKGRAY,
            Gray = Color.GRAY, Green = Color.GREEN, LightGray = Color.LTGRAY, Red = Color.RED,
            Transparent = Color.TRANSPARENT, White = Color.WHITE, Yellow = Color.YELLOW;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }
}
