/*
 * Holds an app's display label and icon for the list adapters that render it.
 */
package app.charging.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    public String label;
    public Drawable icon;

    public String getLabel() {
        return label;
    }

}
