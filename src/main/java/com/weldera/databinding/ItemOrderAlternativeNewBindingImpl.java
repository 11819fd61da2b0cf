/*
 * Concrete binding for item_order_alternative_new, a layout that declares no variables or
 * expressions. The constructor finds the root and the eight id-bearing views in one pass, hands
 * them to the base class and tags the root. After that, the dirty-flag methods only record whether
 * a rebind was requested, and executeBindings simply clears the flags.
 */
package com.weldera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldera.R;

public class ItemOrderAlternativeNewBindingImpl extends ItemOrderAlternativeNewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. For example,
   * R.id.btnItemDone maps to 8, so bindings[8] becomes the btnItemDone argument below; slot 0
   * holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTvAlternativeTitle, 1);
    sViewsWithIds.put(R.id.mTvAlternativeDesc, 2);
    sViewsWithIds.put(R.id.mTvAlternativeItemCode, 3);
    sViewsWithIds.put(R.id.mllScannedCodeView, 4);
    sViewsWithIds.put(R.id.mTvAlternativeScanBarCode, 5);
    sViewsWithIds.put(R.id.btnItemQty, 6);
    sViewsWithIds.put(R.id.btnItemScan, 7);
    sViewsWithIds.put(R.id.btnItemDone, 8);
  }

  /**
   * Starts with all bits set, so the binding reports pending work until executeBindings first
   * resets it.
   */
  private long mDirtyFlags = -1L;

  public ItemOrderAlternativeNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots cover the root at index 0 plus ids 1 through 8 from sViewsWithIds; adding an id
    // needs a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemOrderAlternativeNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        );
    // The root's layout tag is cleared once the views are mapped, and setRootTag then stores this
    // binding on the root so it can be retrieved from the view.
    this.mainView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag bit suffices because there are no variables; any nonzero value counts as
        // pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable fields are registered, so no change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and reset under the same lock that invalidateAll uses, so a request made
    // at the same moment is not lost between the read and the reset.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
