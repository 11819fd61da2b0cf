/*
 * Binding base for dialog_confirmation holding the title text and the no and yes TextViews; the
 * static inflate and bind methods build it for R.layout.dialog_confirmation, the no-component
 * overloads forwarding DataBindingUtil's default component.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.weldera.R;

public abstract class DialogConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNoQuit;

  @NonNull
  public final TextView btnYesQuit;

  @NonNull
  public final TextView titleMessage;

  /**
   * All three views are TextViews, so a subclass that swaps arguments still compiles but could put
   * the yes view in btnNoQuit.
   */
  protected DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNoQuit, TextView btnYesQuit, TextView titleMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoQuit = btnNoQuit;
    this.btnYesQuit = btnYesQuit;
    this.titleMessage = titleMessage;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view joins root only when attachToRoot is true.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater, R.layout.dialog_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: root layout params from the layout file are ignored and the view is left
    // detached.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater, R.layout.dialog_confirmation, null, false, component);
  }

  public static DialogConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere using this layout id.
    return (DialogConfirmationBinding)bind(component, view, R.layout.dialog_confirmation);
  }
}
