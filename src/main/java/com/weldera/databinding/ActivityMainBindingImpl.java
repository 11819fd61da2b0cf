/*
 * Concrete binding for activity_main: a static table maps six view ids to slots in an array that
 * mapBindings fills from the inflated tree, and the private constructor hands those slots to the
 * parent's fields. With no layout variables, the dirty-flag methods only track whether one rebind
 * is pending, and executeBindings clears that flag without touching any view.
 */
package com.weldera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.weldera.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1; these numbers are the indices the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvFilterType, 1);
        sViewsWithIds.put(R.id.pullToRefresh, 2);
        sViewsWithIds.put(R.id.mIvFilter, 3);
        sViewsWithIds.put(R.id.mIvHeaderLogout, 4);
        sViewsWithIds.put(R.id.mTvDataNotAvailable, 5);
        sViewsWithIds.put(R.id.rvOrderPickingList, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id got in the table, e.g. mIvFilter is slot 3 and
        // rvOrderPickingList slot 6.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root view once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so a new instance goes from all bits set to just
        // bit 0 before the rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings next runs and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock; no view updates follow.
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
