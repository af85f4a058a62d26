package com.dalretec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding for ac_show_image.
 */
public abstract class AcShowImageBinding extends ViewDataBinding {
  public final ImageView photoView;

  public final TextView tvCancel;

  protected AcShowImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoView, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.tvCancel = tvCancel;
  }
}
