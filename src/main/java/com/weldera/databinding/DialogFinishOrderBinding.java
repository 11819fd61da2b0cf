/*
 * Gives typed access to the dialog_finish_order layout through static factories. The class exposes
 * no view fields, so a caller mainly gets the root view and the ViewDataBinding lifecycle. All
 * inflate and bind overloads pass R.layout.dialog_finish_order to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default one.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.weldera.R;

public abstract class DialogFinishOrderBinding extends ViewDataBinding {
  protected DialogFinishOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<DialogFinishOrderBinding>inflateInternal(inflater, R.layout.dialog_finish_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFinishOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFinishOrderBinding>inflateInternal(inflater, R.layout.dialog_finish_order, null, false, component);
  }

  public static DialogFinishOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFinishOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_finish_order layout for this cast to hold.
    return (DialogFinishOrderBinding)bind(component, view, R.layout.dialog_finish_order);
  }
}
