/*
 * Holds typed references to the views of the activity_order_item_details_new layout, one public
 * final field per view with an id. The fields are set once by the protected constructor, which a
 * subclass calls with views it has already found. Compared with ActivityOrderItemDetailsBinding,
 * this class adds rvOrderItemList and mTvDataNotAvailableOrderItem and drops the original-item
 * fields and buttons. Code shared between the two layouts therefore cannot rely on the same field
 * set. Inflate overloads build the layout through inflateInternal, and bind overloads wrap an
 * existing view tree.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldera.R;

public abstract class ActivityOrderItemDetailsNewBinding extends ViewDataBinding {
    /**
     * Each view field is declared non-null and final, so it stays bound to one widget for the life
     * of the binding.
     */
    @NonNull
    public final LinearLayout bottomBarView;
    @NonNull
    public final TextView btnAddAdditionalLine;
    @NonNull
    public final TextView btnAddAuxiliaryItem;
    @NonNull
    public final TextView btnNextItem;
    @NonNull
    public final TextView btnOutOfStock;
    @NonNull
    public final TextView btnPrevItem;
    @NonNull
    public final TextView btnUOMUnit;
    @NonNull
    public final TextView btnUpdateOrderItem;
    @NonNull
    public final ImageView mIvBackOrderDetails;
    @NonNull
    public final ImageView mIvHeaderLogo;
    @NonNull
    public final RelativeLayout mRvScannerBlank;
    @NonNull
    public final RelativeLayout mRvScannerView;
    @NonNull
    public final TextView mTvCustomerName;
    @NonNull
    public final TextView mTvCustomerTelNo;
    @NonNull
    public final TextView mTvDataNotAvailable;
    /**
     * This is a separate view from mTvDataNotAvailable, so showing one leaves the other untouched.
     */
    @NonNull
    public final TextView mTvDataNotAvailableOrderItem;
    @NonNull
    public final TextView mTvLineNumOfTotal;
    @NonNull
    public final TextView mTvOrderItemName;
    @NonNull
    public final TextView mTvOrderItemNo;
    @NonNull
    public final TextView mTvOrderNo;
    @NonNull
    public final TextView mTvVersion;
    /**
     * Of the two RecyclerViews, this class sets an adapter on neither.
     */
    @NonNull
    public final RecyclerView rvOrderItemAlternative;
    @NonNull
    public final RecyclerView rvOrderItemList;
    @NonNull
    public final LinearLayout statusBarView;
    @NonNull
    public final LinearLayout subsView;
    @NonNull
    public final CardView tabLayout;
    @NonNull
    public final TextView tabUnit;
    @NonNull
    public final TextView tabWeighted;
    /**
     * The parameters come in sorted field-name order, and each is stored in the same-named field.
     * _localFieldCount is passed to the base class as the number of observable fields to track.
     * Many parameters share the TextView type, so a call that lists two of them in the wrong order
     * compiles but swaps the widgets.
     */
    protected ActivityOrderItemDetailsNewBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, LinearLayout bottomBarView,
                                                 TextView btnAddAdditionalLine, TextView btnAddAuxiliaryItem,
                                                 TextView btnNextItem, TextView btnOutOfStock, TextView btnPrevItem,
                                                 TextView btnUOMUnit, TextView btnUpdateOrderItem,
                                                 ImageView mIvBackOrderDetails, ImageView mIvHeaderLogo,
                                                 RelativeLayout mRvScannerBlank, RelativeLayout mRvScannerView,
                                                 TextView mTvCustomerName, TextView mTvCustomerTelNo,
                                                 TextView mTvDataNotAvailable, TextView mTvDataNotAvailableOrderItem,
                                                 TextView mTvLineNumOfTotal, TextView mTvOrderItemName,
                                                 TextView mTvOrderItemNo, TextView mTvOrderNo,
                                                 TextView mTvVersion, RecyclerView rvOrderItemAlternative,
                                                 RecyclerView rvOrderItemList, LinearLayout statusBarView,
                                                 LinearLayout subsView, CardView tabLayout, TextView tabUnit,
                                                 TextView tabWeighted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarView = bottomBarView;
        this.btnAddAdditionalLine = btnAddAdditionalLine;
        this.btnAddAuxiliaryItem = btnAddAuxiliaryItem;
        this.btnNextItem = btnNextItem;
        this.btnOutOfStock = btnOutOfStock;
        this.btnPrevItem = btnPrevItem;
        this.btnUOMUnit = btnUOMUnit;
        this.btnUpdateOrderItem = btnUpdateOrderItem;
        this.mIvBackOrderDetails = mIvBackOrderDetails;
        this.mIvHeaderLogo = mIvHeaderLogo;
        this.mRvScannerBlank = mRvScannerBlank;
        this.mRvScannerView = mRvScannerView;
        this.mTvCustomerName = mTvCustomerName;
        this.mTvCustomerTelNo = mTvCustomerTelNo;
        this.mTvDataNotAvailable = mTvDataNotAvailable;
        this.mTvDataNotAvailableOrderItem = mTvDataNotAvailableOrderItem;
        this.mTvLineNumOfTotal = mTvLineNumOfTotal;
        this.mTvOrderItemName = mTvOrderItemName;
        this.mTvOrderItemNo = mTvOrderItemNo;
        this.mTvOrderNo = mTvOrderNo;
        this.mTvVersion = mTvVersion;
        this.rvOrderItemAlternative = rvOrderItemAlternative;
        this.rvOrderItemList = rvOrderItemList;
        this.statusBarView = statusBarView;
        this.subsView = subsView;
        this.tabLayout = tabLayout;
        this.tabUnit = tabUnit;
        this.tabWeighted = tabWeighted;
    }

    /**
     * With attachToRoot false, the parent only lends layout params. With true, the new root is
     * added to it.
     */
    @NonNull
    public static ActivityOrderItemDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated inflate forms reach inflateInternal with the same layout id. The other forms
     * call them with DataBindingUtil's default component.
     */
    @NonNull
    @Deprecated
    public static ActivityOrderItemDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object component) {
        return ViewDataBinding.<ActivityOrderItemDetailsNewBinding>inflateInternal(inflater, R.layout.activity_order_item_details_new, root, attachToRoot, component);
    }

    /**
     * There is no parent, so the root is created without parent layout params and is returned
     * detached.
     */
    @NonNull
    public static ActivityOrderItemDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrderItemDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // A null parent with attachToRoot false matches the detached case of the four-argument
        // form.
        return ViewDataBinding.<ActivityOrderItemDetailsNewBinding>inflateInternal(inflater, R.layout.activity_order_item_details_new, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of building a new one.
     */
    public static ActivityOrderItemDetailsNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderItemDetailsNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind finds the binding for this layout id, and the cast assumes it is of this
        // type, so the view must come from activity_order_item_details_new.
        return (ActivityOrderItemDetailsNewBinding)bind(component, view, R.layout.activity_order_item_details_new);
    }
}
