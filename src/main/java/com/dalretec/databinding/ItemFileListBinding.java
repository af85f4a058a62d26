package com.dalretec.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dalretec.beans.FileData;

/**
 * Generated-style binding for item_file_list; variable file.
 */
public abstract class ItemFileListBinding extends ViewDataBinding {
  public final ImageView ivFileSelect;

  protected FileData mFile;

  protected ItemFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFileSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileSelect = ivFileSelect;
  }

  public abstract void setFile(FileData file);

  public FileData getFile() {
    return mFile;
  }
}
