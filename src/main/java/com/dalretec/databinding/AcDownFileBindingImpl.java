/*
 * Concrete binding for ac_down_file. The static table gives each button id a slot in the array
 * that mapBindings fills, and the constructor casts those slots into the parent's fields. The
 * layout has no bound variables, so a rebind only clears the dirty flag.
 */
package com.dalretec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.dalretec.R;

public class AcDownFileBindingImpl extends AcDownFileBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers must match the casts in the private constructor: slot 2 is btnCreateDir and
    // slot 1 is btnGetPath.
    sViewsWithIds.put(R.id.btn_get_path, 1);
    sViewsWithIds.put(R.id.btn_create_dir, 2);
  }

  private long mDirtyFlags = -1;

  public AcDownFileBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sViewsWithIds));
  }

  private AcDownFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1]);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A single dirty bit marks that a first binding pass is still pending.
    mDirtyFlags = 0x1L;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  protected void executeBindings() {
    // The layout has no expressions.
    mDirtyFlags = 0;
  }
}
