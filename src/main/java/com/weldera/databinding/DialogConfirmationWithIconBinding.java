/*
 * Binding base for dialog_confirmation_with_icon exposing a header ImageView, a title TextView and
 * yes and no TextViews; all six static factories end in ViewDataBinding calls for
 * R.layout.dialog_confirmation_with_icon, and the three overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.weldera.R;

public abstract class DialogConfirmationWithIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvHeaderLogo;

  @NonNull
  public final TextView mTvBtnConfirmDialogNo;

  @NonNull
  public final TextView mTvBtnConfirmDialogYes;

  @NonNull
  public final TextView titleMsg;

  /**
   * The three TextView parameters share a type, so only their order keeps titleMsg, the yes view
   * and the no view apart.
   */
  protected DialogConfirmationWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mIvHeaderLogo, TextView mTvBtnConfirmDialogNo, TextView mTvBtnConfirmDialogYes, TextView titleMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvHeaderLogo = mIvHeaderLogo;
    this.mTvBtnConfirmDialogNo = mTvBtnConfirmDialogNo;
    this.mTvBtnConfirmDialogYes = mTvBtnConfirmDialogYes;
    this.titleMsg = titleMsg;
  }

  @NonNull
  public static DialogConfirmationWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmationWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new view to root only when attachToRoot is true.
    return ViewDataBinding.<DialogConfirmationWithIconBinding>inflateInternal(inflater, R.layout.dialog_confirmation_with_icon, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmationWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmationWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned view.
    return ViewDataBinding.<DialogConfirmationWithIconBinding>inflateInternal(inflater, R.layout.dialog_confirmation_with_icon, null, false, component);
  }

  public static DialogConfirmationWithIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationWithIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout.
    return (DialogConfirmationWithIconBinding)bind(component, view, R.layout.dialog_confirmation_with_icon);
  }
}
