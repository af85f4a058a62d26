// Stand-in for AndroidAutoSize (me.jessyan.autosize): the sub-unit AutoSize may also adapt.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
