/*
 * Typed view holder for activity_order_summary: the back icon, order number, customer name and
 * phone text views, an empty-state text, the summary RecyclerView and the completion button with
 * its container are public final fields. The four inflate overloads and two bind overloads build
 * an instance; each no-component overload looks up DataBindingUtil's default component and
 * delegates, so all paths share R.layout.activity_order_summary.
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
import androidx.recyclerview.widget.RecyclerView;
import com.weldera.R;

public abstract class ActivityOrderSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCompleteOrderSummary;

  @NonNull
  public final LinearLayout completeBtnView;

  @NonNull
  public final ImageView mIvBackOrderSummary;

  @NonNull
  public final TextView mTvCustomerName;

  @NonNull
  public final TextView mTvCustomerTelNo;

  @NonNull
  public final TextView mTvDataNotAvailable;

  @NonNull
  public final TextView mTvOrderNo;

  @NonNull
  public final RecyclerView rvOrderSummary;

  /**
   * Five of the eight view parameters are TextViews, so argument order alone keeps, say, the
   * customer name from landing in mTvOrderNo.
   */
  protected ActivityOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCompleteOrderSummary, LinearLayout completeBtnView, ImageView mIvBackOrderSummary, TextView mTvCustomerName, TextView mTvCustomerTelNo, TextView mTvDataNotAvailable, TextView mTvOrderNo, RecyclerView rvOrderSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompleteOrderSummary = btnCompleteOrderSummary;
    this.completeBtnView = completeBtnView;
    this.mIvBackOrderSummary = mIvBackOrderSummary;
    this.mTvCustomerName = mTvCustomerName;
    this.mTvCustomerTelNo = mTvCustomerTelNo;
    this.mTvDataNotAvailable = mTvDataNotAvailable;
    this.mTvOrderNo = mTvOrderNo;
    this.rvOrderSummary = rvOrderSummary;
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new view; if attachToRoot is true the view is also added to
    // root.
    return ViewDataBinding.<ActivityOrderSummaryBinding>inflateInternal(inflater, R.layout.activity_order_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the layout root's layout params are dropped and the view stays
    // detached.
    return ViewDataBinding.<ActivityOrderSummaryBinding>inflateInternal(inflater, R.layout.activity_order_summary, null, false, component);
  }

  public static ActivityOrderSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an existing view, resolved through DataBindingUtil by this layout id.
    return (ActivityOrderSummaryBinding)bind(component, view, R.layout.activity_order_summary);
  }
}
