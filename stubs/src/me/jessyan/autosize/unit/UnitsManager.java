// Stand-in for AndroidAutoSize (me.jessyan.autosize): which units AutoSize adapts (dp and sp by
// default, no sub-unit, no screen-size dp).
package me.jessyan.autosize.unit;

public class UnitsManager {

    private boolean supportDP = true;
    private boolean supportSP = true;
    private boolean supportScreenSizeDP;
    private Subunits supportSubunits = Subunits.NONE;

    public boolean isSupportDP() {
        return supportDP;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public boolean isSupportScreenSizeDP() {
        return supportScreenSizeDP;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
