package com.dalretec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.R;

public class AcFilePickerUploadBindingImpl extends AcFilePickerUploadBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rcv_list, 2);
    sViewsWithIds.put(R.id.tv_cancle, 3);
    sViewsWithIds.put(R.id.et_search, 4);
    sViewsWithIds.put(R.id.ll_classify, 5);
    sViewsWithIds.put(R.id.view_bg, 6);
    sViewsWithIds.put(R.id.ll_pdf, 7);
    sViewsWithIds.put(R.id.ll_ppt, 8);
    sViewsWithIds.put(R.id.ll_txt, 9);
    sViewsWithIds.put(R.id.ll_word, 10);
    sViewsWithIds.put(R.id.ll_xls, 11);
    sViewsWithIds.put(R.id.rl_search_classify, 12);
    sViewsWithIds.put(R.id.tv_no_file, 13);
    sViewsWithIds.put(R.id.tv_classify, 14);
    sViewsWithIds.put(R.id.iv_classify, 15);
    sViewsWithIds.put(R.id.ll_file_type_content, 16);
  }

  /** 0x1: isCanUpload, 0x2: invalidateAll. */
  private long mDirtyFlags = -1;

  public AcFilePickerUploadBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sViewsWithIds));
  }

  private AcFilePickerUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[4],
        (ImageView) bindings[15], (LinearLayout) bindings[5], (LinearLayout) bindings[16],
        (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9],
        (LinearLayout) bindings[10], (LinearLayout) bindings[11], (RecyclerView) bindings[2],
        (RelativeLayout) bindings[12], (TextView) bindings[3], (TextView) bindings[14],
        (TextView) bindings[13], (View) bindings[6]);
    this.btnUpload.setTag(null);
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
  public void setIsCanUpload(Boolean isCanUpload) {
    this.mIsCanUpload = isCanUpload;
    mDirtyFlags |= 0x1L;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      // android:enabled="@{isCanUpload}"
      this.btnUpload.setEnabled(Boolean.TRUE.equals(mIsCanUpload));
    }
  }
}
