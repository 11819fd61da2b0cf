/*
 * Holds typed references to the nine views of the item_order_alternative_new layout: the title,
 * description, item-code and scanned-barcode texts, the quantity, scan and done texts, and two
 * linear layouts. There are two ways in. The static inflate methods create the tree from the
 * layout resource, while bind attaches to a tree inflated elsewhere. Both paths end in a binding
 * whose fields are assigned once in the constructor. The overloads that take no component fetch
 * the default binding component first and forward to the component-taking versions.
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

public abstract class ItemOrderAlternativeNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnItemDone;

  @NonNull
  public final TextView btnItemQty;

  @NonNull
  public final TextView btnItemScan;

  @NonNull
  public final TextView mTvAlternativeDesc;

  @NonNull
  public final TextView mTvAlternativeItemCode;

  @NonNull
  public final TextView mTvAlternativeScanBarCode;

  @NonNull
  public final TextView mTvAlternativeTitle;

  /**
   * Outer container of the row; the implementation below fills it from slot 0 of the mapped views,
   * which is the root.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout mllScannedCodeView;

  /**
   * Fields are assigned purely by parameter position. Seven of the arguments share the TextView
   * type, so two of them passed in swapped order would still compile but would point the fields at
   * the wrong views.
   */
  protected ItemOrderAlternativeNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnItemDone, TextView btnItemQty, TextView btnItemScan,
      TextView mTvAlternativeDesc, TextView mTvAlternativeItemCode,
      TextView mTvAlternativeScanBarCode, TextView mTvAlternativeTitle, LinearLayout mainView,
      LinearLayout mllScannedCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItemDone = btnItemDone;
    this.btnItemQty = btnItemQty;
    this.btnItemScan = btnItemScan;
    this.mTvAlternativeDesc = mTvAlternativeDesc;
    this.mTvAlternativeItemCode = mTvAlternativeItemCode;
    this.mTvAlternativeScanBarCode = mTvAlternativeScanBarCode;
    this.mTvAlternativeTitle = mTvAlternativeTitle;
    this.mainView = mainView;
    this.mllScannedCodeView = mllScannedCodeView;
  }

  @NonNull
  public static ItemOrderAlternativeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderAlternativeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As in the other inflate overload, attachToRoot decides whether the tree joins root or root
    // only lends layout parameters.
    return ViewDataBinding.<ItemOrderAlternativeNewBinding>inflateInternal(inflater, R.layout.item_order_alternative_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderAlternativeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderAlternativeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemOrderAlternativeNewBinding>inflateInternal(inflater, R.layout.item_order_alternative_new, null, false, component);
  }

  public static ItemOrderAlternativeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderAlternativeNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view that is the root of an item_order_alternative_new tree; the cast
    // assumes the lookup built a binding for that layout.
    return (ItemOrderAlternativeNewBinding)bind(component, view, R.layout.item_order_alternative_new);
  }
}
