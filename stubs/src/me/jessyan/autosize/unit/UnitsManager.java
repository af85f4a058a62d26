// Stand-in for AndroidAutoSize (me.jessyan.autosize): which units AutoSize adapts (dp and sp by
// default, no sub-unit, no screen-size dp).
package me.jessyan.autosize.unit;

public class UnitsManager {

    private final boolean supportDP = true;
    private final boolean supportSP = true;
    private final boolean supportScreenSizeDP = false;
    private final Subunits supportSubunits = Subunits.NONE;

    public boolean isSupportDP() {
        return supportDP;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public boolean isSupportScreenSizeDP() {
        return supportScreenSizeDP;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}
