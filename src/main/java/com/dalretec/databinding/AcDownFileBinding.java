/*
 * Abstract binding for the ac_down_file layout that exposes its two buttons as final fields; the
 * Impl subclass finds the buttons and passes them in.
 */
package com.dalretec.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding for ac_down_file.
 */
public abstract class AcDownFileBinding extends ViewDataBinding {
  public final Button btnCreateDir;

  public final Button btnGetPath;

  protected AcDownFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateDir, Button btnGetPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateDir = btnCreateDir;
    this.btnGetPath = btnGetPath;
  }
}
