/*
 * Binds the network_config layout and exposes a container and three texts. The field names match
 * those of the order-picked binding, but the views are resolved from network_config. Instances
 * come from a static inflate method for a new tree, or from bind for an existing one. Overloads
 * missing a component argument pass the default binding component on to the versions that accept
 * one.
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

public abstract class NetworkConfigBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLLOrderView;

  @NonNull
  public final TextView mTvOrderPickedOrderNumber;

  @NonNull
  public final TextView mTvOrderPickedUserName;

  @NonNull
  public final TextView mTvOrderPickedUserNumber;

  /**
   * Field assignment follows argument position, and three of the arguments are TextViews, so a
   * subclass must supply them in declared order.
   */
  protected NetworkConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mLLOrderView, TextView mTvOrderPickedOrderNumber,
      TextView mTvOrderPickedUserName, TextView mTvOrderPickedUserNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLLOrderView = mLLOrderView;
    this.mTvOrderPickedOrderNumber = mTvOrderPickedOrderNumber;
    this.mTvOrderPickedUserName = mTvOrderPickedUserName;
    this.mTvOrderPickedUserNumber = mTvOrderPickedUserNumber;
  }

  @NonNull
  public static NetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.network_config; attachToRoot decides whether the tree joins root or root
    // only provides layout parameters.
    return ViewDataBinding.<NetworkConfigBinding>inflateInternal(inflater, R.layout.network_config, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has to be added to a container by the caller.
    return ViewDataBinding.<NetworkConfigBinding>inflateInternal(inflater, R.layout.network_config, null, false, component);
  }

  public static NetworkConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a network_config tree, since the lookup builds its binding from
    // that layout id.
    return (NetworkConfigBinding)bind(component, view, R.layout.network_config);
  }
}
