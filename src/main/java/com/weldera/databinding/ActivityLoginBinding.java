/*
 * Typed view holder for the activity_login layout: the constructor stores each laid-out view in a
 * public final field, and the static inflate and bind methods create an instance for
 * R.layout.activity_login through ViewDataBinding. The short overloads fetch DataBindingUtil's
 * default component and forward to the overloads that take it explicitly, so every path ends at
 * inflateInternal or bind with the same layout id. Callers use fields such as mEdtUsername or
 * btnLogin directly after inflating.
 */
package com.weldera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.weldera.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBarView;

  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final TextView iTvBranchNoLabel;

  @NonNull
  public final TextView iTvPassword;

  @NonNull
  public final TextView iTvUsernameLabel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoginShowHidePassword;

  @NonNull
  public final EditText mEdtBranchNo;

  @NonNull
  public final EditText mEdtPassword;

  @NonNull
  public final EditText mEdtUsername;

  @NonNull
  public final LinearLayout playerView;

  @NonNull
  public final LinearLayout statusBarView;

  @NonNull
  public final LinearLayout subsView;

  /**
   * Stores the thirteen views passed in by a subclass; several share a type (three EditTexts, four
   * LinearLayouts), so swapped arguments still compile but put the wrong view in a field.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomBarView, CardView btnLogin, TextView iTvBranchNoLabel, TextView iTvPassword, TextView iTvUsernameLabel, ImageView ivIcon, ImageView ivLoginShowHidePassword, EditText mEdtBranchNo, EditText mEdtPassword, EditText mEdtUsername, LinearLayout playerView, LinearLayout statusBarView, LinearLayout subsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarView = bottomBarView;
    this.btnLogin = btnLogin;
    this.iTvBranchNoLabel = iTvBranchNoLabel;
    this.iTvPassword = iTvPassword;
    this.iTvUsernameLabel = iTvUsernameLabel;
    this.ivIcon = ivIcon;
    this.ivLoginShowHidePassword = ivLoginShowHidePassword;
    this.mEdtBranchNo = mEdtBranchNo;
    this.mEdtPassword = mEdtPassword;
    this.mEdtUsername = mEdtUsername;
    this.playerView = playerView;
    this.statusBarView = statusBarView;
    this.subsView = subsView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent yields whatever DataBindingUtil.setDefaultComponent registered, or null
    // when nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout params; with true the inflated view is
    // also added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means LayoutInflater ignores layout params on the layout's root element, and
    // the view comes back detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating, resolving it through DataBindingUtil
    // with the activity_login id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
