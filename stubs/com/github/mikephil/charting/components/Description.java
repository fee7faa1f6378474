// Stand-in for MPAndroidChart's Description, because no registry serves the library; only the members the
// app calls (the app sets no description text, so there is nothing to draw).
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
