/*
 * Turns an inflated layout root into its generated binding object and answers the reverse lookups
 * a data binding mapper must serve. A layout resource id is narrowed through a static sparse table
 * to a local code from 1 to 17. A switch on that code checks the root view's tag, and only an
 * exact match yields a new binding. Tag strings map back to layout ids through a separate hash
 * table, and binding variable ids map to names through a one-entry table. One mapper from the base
 * adapters library is reported as a dependency.
 */
package com.weldera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldera.databinding.ActivityLoginBindingImpl;
import com.weldera.databinding.ActivityMainBindingImpl;
import com.weldera.databinding.ActivityOrderItemDetailsBindingImpl;
import com.weldera.databinding.ActivityOrderItemDetailsNewBindingImpl;
import com.weldera.databinding.ActivityOrderSummaryBindingImpl;
import com.weldera.databinding.ActivitySplashBindingImpl;
import com.weldera.databinding.DialogConfirmationBindingImpl;
import com.weldera.databinding.DialogConfirmationWithIconBindingImpl;
import com.weldera.databinding.DialogEnterQuantityBindingImpl;
import com.weldera.databinding.DialogFinishOrderBindingImpl;
import com.weldera.databinding.DialogPickingAcceptBindingImpl;
import com.weldera.databinding.ItemOrderAlternativeNewBindingImpl;
import com.weldera.databinding.ItemOrderPickedBindingImpl;
import com.weldera.databinding.ItemPopupMenuBindingImpl;
import com.weldera.databinding.ItemSummaryAlternativeBindingImpl;
import com.weldera.databinding.ItemSummaryOrderBindingImpl;
import com.weldera.databinding.NetworkConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYORDERITEMDETAILS = 3;

  private static final int LAYOUT_ACTIVITYORDERITEMDETAILSNEW = 4;

  private static final int LAYOUT_ACTIVITYORDERSUMMARY = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_DIALOGCONFIRMATION = 7;

  private static final int LAYOUT_DIALOGCONFIRMATIONWITHICON = 8;

  private static final int LAYOUT_DIALOGENTERQUANTITY = 9;

  private static final int LAYOUT_DIALOGFINISHORDER = 10;

  private static final int LAYOUT_DIALOGPICKINGACCEPT = 11;

  private static final int LAYOUT_ITEMORDERALTERNATIVENEW = 12;

  private static final int LAYOUT_ITEMORDERPICKED = 13;

  private static final int LAYOUT_ITEMPOPUPMENU = 14;

  private static final int LAYOUT_ITEMSUMMARYALTERNATIVE = 15;

  private static final int LAYOUT_ITEMSUMMARYORDER = 16;

  private static final int LAYOUT_NETWORKCONFIG = 17;

  /**
   * The capacity of 17 matches the seventeen entries put below, so filling the table needs no
   * growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Keys are the app's layout resource ids and values are the local codes above. Each layout
    // appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_item_details, LAYOUT_ACTIVITYORDERITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_item_details_new, LAYOUT_ACTIVITYORDERITEMDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation_with_icon, LAYOUT_DIALOGCONFIRMATIONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_quantity, LAYOUT_DIALOGENTERQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_finish_order, LAYOUT_DIALOGFINISHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picking_accept, LAYOUT_DIALOGPICKINGACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_alternative_new, LAYOUT_ITEMORDERALTERNATIVENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_picked, LAYOUT_ITEMORDERPICKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_menu, LAYOUT_ITEMPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary_alternative, LAYOUT_ITEMSUMMARYALTERNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary_order, LAYOUT_ITEMSUMMARYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config, LAYOUT_NETWORKCONFIG);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of the
   * seventeen layouts; otherwise it returns a new binding or throws, so a known layout never
   * yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 2 and selects the LAYOUT_ACTIVITYMAIN case, while
    // an id never put in the table gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from an unrelated layout may carry no
      // tag without error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // Calling equals on the literal means a tag that is not a String simply fails the test
          // instead of throwing ClassCastException.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // A tag registered for a different layout also lands here. For example, a root tagged
          // "layout/activity_main_0" passed with R.layout.activity_login throws, and the message
          // includes the received tag.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERITEMDETAILS: {
          if ("layout/activity_order_item_details_0".equals(tag)) {
            return new ActivityOrderItemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_item_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERITEMDETAILSNEW: {
          if ("layout/activity_order_item_details_new_0".equals(tag)) {
            return new ActivityOrderItemDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_item_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSUMMARY: {
          if ("layout/activity_order_summary_0".equals(tag)) {
            return new ActivityOrderSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMATION: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new DialogConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMATIONWITHICON: {
          if ("layout/dialog_confirmation_with_icon_0".equals(tag)) {
            return new DialogConfirmationWithIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTERQUANTITY: {
          if ("layout/dialog_enter_quantity_0".equals(tag)) {
            return new DialogEnterQuantityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_quantity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINISHORDER: {
          if ("layout/dialog_finish_order_0".equals(tag)) {
            return new DialogFinishOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finish_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKINGACCEPT: {
          if ("layout/dialog_picking_accept_0".equals(tag)) {
            return new DialogPickingAcceptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picking_accept is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERALTERNATIVENEW: {
          if ("layout/item_order_alternative_new_0".equals(tag)) {
            return new ItemOrderAlternativeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_alternative_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPICKED: {
          if ("layout/item_order_picked_0".equals(tag)) {
            return new ItemOrderPickedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_picked is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPMENU: {
          if ("layout/item_popup_menu_0".equals(tag)) {
            return new ItemPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYALTERNATIVE: {
          if ("layout/item_summary_alternative_0".equals(tag)) {
            return new ItemSummaryAlternativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary_alternative is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYORDER: {
          if ("layout/item_summary_order_0".equals(tag)) {
            return new ItemSummaryOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary_order is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIG: {
          if ("layout/network_config_0".equals(tag)) {
            return new NetworkConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every case above either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and, for a known layout,
   * requires a tag on the first view, but it builds no binding for any layout, so every normal
   * return is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it returns the layout resource id whose root tag is
   * the given string, or 0 for null or an unregistered tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from the map, and that null is turned into 0 rather than unboxed,
    // which avoids a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id. Only 0 is registered, giving "_all" to match
   * BR._all, and SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the other mappers the runtime must also consult. The list holds exactly one entry, a
   * new instance of the base adapters library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initializes it, filling sKeys, on the first read in convertBrIdToString
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The same lazy holder pattern, initialized on the first getLayoutId call with a non-null tag,
   * because a null tag returns before this class is touched.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each tag string must equal the literal its layout is checked against in getDataBinder so
      // that getLayoutId and getDataBinder agree. Changing one means changing the other.
      sKeys.put("layout/activity_login_0", com.weldera.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.weldera.R.layout.activity_main);
      sKeys.put("layout/activity_order_item_details_0", com.weldera.R.layout.activity_order_item_details);
      sKeys.put("layout/activity_order_item_details_new_0", com.weldera.R.layout.activity_order_item_details_new);
      sKeys.put("layout/activity_order_summary_0", com.weldera.R.layout.activity_order_summary);
      sKeys.put("layout/activity_splash_0", com.weldera.R.layout.activity_splash);
      sKeys.put("layout/dialog_confirmation_0", com.weldera.R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_confirmation_with_icon_0", com.weldera.R.layout.dialog_confirmation_with_icon);
      sKeys.put("layout/dialog_enter_quantity_0", com.weldera.R.layout.dialog_enter_quantity);
      sKeys.put("layout/dialog_finish_order_0", com.weldera.R.layout.dialog_finish_order);
      sKeys.put("layout/dialog_picking_accept_0", com.weldera.R.layout.dialog_picking_accept);
      sKeys.put("layout/item_order_alternative_new_0", com.weldera.R.layout.item_order_alternative_new);
      sKeys.put("layout/item_order_picked_0", com.weldera.R.layout.item_order_picked);
      sKeys.put("layout/item_popup_menu_0", com.weldera.R.layout.item_popup_menu);
      sKeys.put("layout/item_summary_alternative_0", com.weldera.R.layout.item_summary_alternative);
      sKeys.put("layout/item_summary_order_0", com.weldera.R.layout.item_summary_order);
      sKeys.put("layout/network_config_0", com.weldera.R.layout.network_config);
    }
  }
}
