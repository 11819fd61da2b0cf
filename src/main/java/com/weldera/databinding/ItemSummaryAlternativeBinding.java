/*
 * Provides typed fields for the item_summary_alternative layout: a container plus three texts for
 * an alternative item's name, detail and quantity. Callers create the binding with a static
 * inflate method when they need a fresh tree, or with bind when the views already exist. Every
 * overload lacking a component argument resolves the default binding component and forwards, so
 * the only differences between calls are the parent and attach choices.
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

import com.weldera.R;

public abstract class ItemSummaryAlternativeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLLAltView;

  @NonNull
  public final TextView mTvAltItemDetail;

  @NonNull
  public final TextView mTvAltItemName;

  @NonNull
  public final TextView mTvAltItemQty;

  /**
   * Each field is set from the argument at its position; the three TextViews are interchangeable
   * by type, so their order has to match the declaration.
   */
  protected ItemSummaryAlternativeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLLAltView, TextView mTvAltItemDetail,
      TextView mTvAltItemName, TextView mTvAltItemQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLLAltView = mLLAltView;
    this.mTvAltItemDetail = mTvAltItemDetail;
    this.mTvAltItemName = mTvAltItemName;
    this.mTvAltItemQty = mTvAltItemQty;
  }

  @NonNull
  public static ItemSummaryAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSummaryAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, while false uses root, if non-null, only
    // for layout parameters.
    return ViewDataBinding.<ItemSummaryAlternativeBinding>inflateInternal(inflater, R.layout.item_summary_alternative, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSummaryAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSummaryAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, no layout parameters from a container are applied until the caller inserts
    // the root somewhere.
    return ViewDataBinding.<ItemSummaryAlternativeBinding>inflateInternal(inflater, R.layout.item_summary_alternative, null, false, component);
  }

  public static ItemSummaryAlternativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryAlternativeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for the root view of an item_summary_alternative tree, since the layout id picks
    // which binding the cast receives.
    return (ItemSummaryAlternativeBinding)bind(component, view, R.layout.item_summary_alternative);
  }
}
