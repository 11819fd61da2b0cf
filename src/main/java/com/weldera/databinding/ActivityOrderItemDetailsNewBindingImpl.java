/*
 * Concrete binding for the item-details layout: twenty-eight view ids are assigned array slots,
 * mapBindings fills a 29-slot array from the inflated tree, and the private constructor casts each
 * slot and passes it to the parent constructor in that constructor's parameter order rather than
 * slot order. Afterwards the root's marker tag is cleared, the binding is attached to the root and
 * a rebind is requested; because the layout has no variables, the rebind only clears the single
 * dirty bit.
 */
package com.weldera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.weldera.R;

public class ActivityOrderItemDetailsNewBindingImpl extends ActivityOrderItemDetailsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids' order in this table and start at 1, leaving 0 for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.mIvBackOrderDetails, 2);
        sViewsWithIds.put(R.id.mIvHeaderLogo, 3);
        sViewsWithIds.put(R.id.mTvVersion, 4);
        sViewsWithIds.put(R.id.subsView, 5);
        sViewsWithIds.put(R.id.mTvOrderNo, 6);
        sViewsWithIds.put(R.id.mTvCustomerName, 7);
        sViewsWithIds.put(R.id.mTvCustomerTelNo, 8);
        sViewsWithIds.put(R.id.mTvLineNumOfTotal, 9);
        sViewsWithIds.put(R.id.mTvOrderItemName, 10);
        sViewsWithIds.put(R.id.mTvOrderItemNo, 11);
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.tabUnit, 13);
        sViewsWithIds.put(R.id.tabWeighted, 14);
        sViewsWithIds.put(R.id.btnUOMUnit, 15);
        sViewsWithIds.put(R.id.mRvScannerView, 16);
        sViewsWithIds.put(R.id.mRvScannerBlank, 17);
        sViewsWithIds.put(R.id.rvOrderItemList, 18);
        sViewsWithIds.put(R.id.mTvDataNotAvailableOrderItem, 19);
        sViewsWithIds.put(R.id.rvOrderItemAlternative, 20);
        sViewsWithIds.put(R.id.mTvDataNotAvailable, 21);
        sViewsWithIds.put(R.id.btnOutOfStock, 22);
        sViewsWithIds.put(R.id.btnAddAuxiliaryItem, 23);
        sViewsWithIds.put(R.id.btnAddAdditionalLine, 24);
        sViewsWithIds.put(R.id.bottomBarView, 25);
        sViewsWithIds.put(R.id.btnPrevItem, 26);
        sViewsWithIds.put(R.id.btnNextItem, 27);
        sViewsWithIds.put(R.id.btnUpdateOrderItem, 28);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOrderItemDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 covers the 28 ids in the table plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActivityOrderItemDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first is slot 25
        // (bottomBarView), then 24, 23, 27; a cast type that does not match the view in its slot
        // fails with a ClassCastException, while two swapped TextView slots compile and bind the
        // wrong views.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[25]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[27]
                , (TextView) bindings[22]
                , (TextView) bindings[26]
                , (TextView) bindings[15]
                , (TextView) bindings[28]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[20]
                , (RecyclerView) bindings[18]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (CardView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout marker tag now that mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set so hasPendingBindings reports true until the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; only bit 0 is defined in the flag
                // mapping.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that executeBindings uses to zero the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock; the snapshot is then unused
            // because there is nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
