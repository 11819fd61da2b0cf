/*
 * Gives typed access to the views of the dialog_picking_accept layout: its two card buttons, its
 * message text and its header image. The static inflate methods build a new view tree from that
 * layout, and bind wraps a tree that already exists. Either way, the views end up in final fields
 * set once by the constructor. Each overload without a component argument supplies the default
 * binding component and delegates to the overload that takes one.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldera.R;

public abstract class DialogPickingAcceptBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final CardView btnBack;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final ImageView mIvHeaderLogo;

  /**
   * Only a subclass can call this, passing views it has already located in the inflated tree;
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected DialogPickingAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnAccept, CardView btnBack, TextView loadingMsg, ImageView mIvHeaderLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.loadingMsg = loadingMsg;
    this.mIvHeaderLogo = mIvHeaderLogo;
  }

  @NonNull
  public static DialogPickingAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickingAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_picking_accept and casts the result. With
    // attachToRoot true, the new tree is added to root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<DialogPickingAcceptBinding>inflateInternal(inflater, R.layout.dialog_picking_accept, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickingAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickingAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root without parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<DialogPickingAcceptBinding>inflateInternal(inflater, R.layout.dialog_picking_accept, null, false, component);
  }

  public static DialogPickingAcceptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickingAcceptBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build, so view must be the root of a
    // dialog_picking_accept tree for this cast to hold.
    return (DialogPickingAcceptBinding)bind(component, view, R.layout.dialog_picking_accept);
  }
}
