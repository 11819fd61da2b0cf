/*
 * Exposes the icon image, container and title text of the item_popup_menu layout as typed fields.
 * A binding comes from inflating the layout with one of the static inflate methods, or from bind
 * on a view tree already built from it. The shorter overloads add the default binding component
 * and pass through to the longer ones, which do the work via ViewDataBinding.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldera.R;

public abstract class ItemPopupMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvIconMenu;

  @NonNull
  public final LinearLayout mLLMenuView;

  @NonNull
  public final TextView mTvIconTitle;

  /**
   * The three views are stored in argument order and never reassigned, so a subclass has to hand
   * over mIvIconMenu, mLLMenuView and mTvIconTitle in that sequence.
   */
  protected ItemPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvIconMenu, LinearLayout mLLMenuView, TextView mTvIconTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvIconMenu = mIvIconMenu;
    this.mLLMenuView = mLLMenuView;
    this.mTvIconTitle = mTvIconTitle;
  }

  @NonNull
  public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when attachToRoot is true; otherwise root just shapes the
    // layout parameters.
    return ViewDataBinding.<ItemPopupMenuBinding>inflateInternal(inflater, R.layout.item_popup_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root must be added to a container by the caller.
    return ViewDataBinding.<ItemPopupMenuBinding>inflateInternal(inflater, R.layout.item_popup_menu, null, false, component);
  }

  public static ItemPopupMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an item_popup_menu tree, since that layout id
    // drives the lookup.
    return (ItemPopupMenuBinding)bind(component, view, R.layout.item_popup_menu);
  }
}
