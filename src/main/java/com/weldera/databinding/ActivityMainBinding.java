/*
 * Typed view holder for the activity_main layout, exposing its filter and logout icons, two text
 * views, a refresh icon and the order-picking RecyclerView as public final fields. Instances come
 * from the static inflate and bind methods, which all end in ViewDataBinding calls keyed on
 * R.layout.activity_main. The no-component overloads pass DataBindingUtil's default component to
 * the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;
import com.weldera.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvFilter;

  @NonNull
  public final ImageView mIvHeaderLogout;

  @NonNull
  public final TextView mTvDataNotAvailable;

  @NonNull
  public final TextView mTvFilterType;

  @NonNull
  public final ImageView pullToRefresh;

  @NonNull
  public final RecyclerView rvOrderPickingList;

  /**
   * Called by a subclass with views it has already located; three ImageView parameters sit side by
   * side, so their order alone decides which view lands in mIvFilter, mIvHeaderLogout and
   * pullToRefresh.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mIvFilter, ImageView mIvHeaderLogout, TextView mTvDataNotAvailable, TextView mTvFilterType, ImageView pullToRefresh, RecyclerView rvOrderPickingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvFilter = mIvFilter;
    this.mIvHeaderLogout = mIvHeaderLogout;
    this.mTvDataNotAvailable = mTvDataNotAvailable;
    this.mTvFilterType = mTvFilterType;
    this.pullToRefresh = pullToRefresh;
    this.rvOrderPickingList = rvOrderPickingList;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main under root; attachToRoot true also adds the new view to
    // root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere rather than creating one.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
