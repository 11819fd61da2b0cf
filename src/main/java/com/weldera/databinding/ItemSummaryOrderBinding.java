/*
 * Gives typed access to the item_summary_order layout, which holds a container, texts for an
 * item's name, detail and quantity, and a RecyclerView for alternative items. The static inflate
 * methods produce a new tree, and bind wraps an existing one. In both cases the constructor stores
 * the five views once. Overloads without a component use the default binding component and
 * delegate. The binding only references the RecyclerView; its adapter and layout manager are not
 * set here.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldera.R;

public abstract class ItemSummaryOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLLOrderView;

  @NonNull
  public final TextView mTvOrderItemDetail;

  @NonNull
  public final TextView mTvOrderItemName;

  @NonNull
  public final TextView mTvOrderItemQty;

  /**
   * Nested list inside the row; whoever uses this binding must attach an adapter and layout
   * manager for items to appear.
   */
  @NonNull
  public final RecyclerView rvOrderAltItemSummary;

  /**
   * Arguments are stored by position, so the three TextViews must come in the declared order.
   */
  protected ItemSummaryOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mLLOrderView, TextView mTvOrderItemDetail, TextView mTvOrderItemName,
      TextView mTvOrderItemQty, RecyclerView rvOrderAltItemSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLLOrderView = mLLOrderView;
    this.mTvOrderItemDetail = mTvOrderItemDetail;
    this.mTvOrderItemName = mTvOrderItemName;
    this.mTvOrderItemQty = mTvOrderItemQty;
    this.rvOrderAltItemSummary = rvOrderAltItemSummary;
  }

  @NonNull
  public static ItemSummaryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSummaryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_summary_order, adding it to root when attachToRoot is true and
    // otherwise using root only for layout parameters.
    return ViewDataBinding.<ItemSummaryOrderBinding>inflateInternal(inflater, R.layout.item_summary_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSummaryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSummaryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to its container.
    return ViewDataBinding.<ItemSummaryOrderBinding>inflateInternal(inflater, R.layout.item_summary_order, null, false, component);
  }

  public static ItemSummaryOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an item_summary_order tree, because the lookup is keyed by
    // that layout id.
    return (ItemSummaryOrderBinding)bind(component, view, R.layout.item_summary_order);
  }
}
