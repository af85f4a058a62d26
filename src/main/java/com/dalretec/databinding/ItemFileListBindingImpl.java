package com.dalretec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalretec.beans.FileData;
import com.dalretec.ext.ImageViewExtKt;
import com.dalretec.ext.ViewExtKt;

public class ItemFileListBindingImpl extends ItemFileListBinding {
  private final ImageView mboundView1;

  private final TextView mboundView2;

  private final TextView mboundView3;

  /** 0x1: file, 0x2: invalidateAll. */
  private long mDirtyFlags = -1;

  public ItemFileListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null));
  }

  private ItemFileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[4]);
    this.ivFileSelect.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    mDirtyFlags = 0x2L;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  public void setFile(FileData file) {
    this.mFile = file;
    mDirtyFlags |= 0x1L;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
    FileData file = mFile;
    // A null file binds the defaults, as generated code does.
    if ((dirtyFlags & 0x3L) != 0) {
      // app:imageUri="@{file.resId}"
      ImageViewExtKt.setImageUrl(this.mboundView1, file != null ? file.getResId() : 0);
      // android:text="@{file.fileName}"
      this.mboundView2.setText(file != null ? file.getFileName() : null);
      // android:text="@{file.date + `  ` + file.size}"
      this.mboundView3.setText(file != null ? file.getDate() + "  " + file.getSize() : null);
      // app:visibleOrGone="@{file.isFile}"
      ViewExtKt.setVisibleOrGone(this.ivFileSelect, file != null && file.isFile());
    }
  }
}
