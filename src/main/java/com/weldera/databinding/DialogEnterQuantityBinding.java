/*
 * Declares the typed binding for the dialog_enter_quantity layout: four final view fields set once
 * by the constructor, and static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in a ViewDataBinding call given
 * R.layout.dialog_enter_quantity. The shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.weldera.R;

public abstract class DialogEnterQuantityBinding extends ViewDataBinding {
  @NonNull
  public final EditText mEdtQuantity;

  @NonNull
  public final TextView mTvBtnAddQtyNo;

  @NonNull
  public final TextView mTvBtnAddQtyYes;

  @NonNull
  public final TextView mTvOrderItemQty;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * DialogEnterQuantityBindingImpl passes 0 and hands over the views already cast.
   */
  protected DialogEnterQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText mEdtQuantity, TextView mTvBtnAddQtyNo, TextView mTvBtnAddQtyYes, TextView mTvOrderItemQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mEdtQuantity = mEdtQuantity;
    this.mTvBtnAddQtyNo = mTvBtnAddQtyNo;
    this.mTvBtnAddQtyYes = mTvBtnAddQtyYes;
    this.mTvOrderItemQty = mTvOrderItemQty;
  }

  @NonNull
  public static DialogEnterQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnterQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEnterQuantityBinding>inflateInternal(inflater, R.layout.dialog_enter_quantity, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnterQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnterQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view comes back detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<DialogEnterQuantityBinding>inflateInternal(inflater, R.layout.dialog_enter_quantity, null, false, component);
  }

  public static DialogEnterQuantityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnterQuantityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout; the view should be the root
    // inflated from dialog_enter_quantity for the cast to hold.
    return (DialogEnterQuantityBinding)bind(component, view, R.layout.dialog_enter_quantity);
  }
}
