/*
 * Binds the login layout to its view references. A single mapBindings pass gathers the root and
 * thirteen views that carry ids, and the constructor passes those views to ActivityLoginBinding
 * and tags the root with this binding. Nothing else is bound, so a rebind only sets and clears one
 * dirty bit: invalidateAll sets it and schedules work, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.weldera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldera.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 holds the root,
        // which the constructor reads as bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.subsView, 4);
        sViewsWithIds.put(R.id.iTvUsernameLabel, 5);
        sViewsWithIds.put(R.id.mEdtUsername, 6);
        sViewsWithIds.put(R.id.iTvPassword, 7);
        sViewsWithIds.put(R.id.mEdtPassword, 8);
        sViewsWithIds.put(R.id.ivLoginShowHidePassword, 9);
        sViewsWithIds.put(R.id.iTvBranchNoLabel, 10);
        sViewsWithIds.put(R.id.mEdtBranchNo, 11);
        sViewsWithIds.put(R.id.btnLogin, 12);
        sViewsWithIds.put(R.id.bottomBarView, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the 13 ids above plus the root, so adding an id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is tracked. The arguments follow the
        // superclass parameter order, not the index order: bottomBarView is bindings[13] because
        // its id was put at 13.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13]
                , (CardView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (EditText) bindings[11]
                , (EditText) bindings[8]
                , (EditText) bindings[6]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so this narrows mDirtyFlags from all
        // ones to 0x1 and queues the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset together under the lock, and the snapshot goes unused
        // because there is nothing to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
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
