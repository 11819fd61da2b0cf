/*
 * Shows the order saved in PreferenceHelper.selectSummaryOrder (number, customer and line items)
 * and lets the user send a pick-end request for it through ApiViewModel. onCreate registers the
 * click handlers and LiveData observers before it fills the views and starts watching the network.
 * A successful pick-end clears the saved order and opens MainActivity on a cleared stack. A failed
 * pick-end, or a network reconnect after the first observed value, requests the order again, and
 * the response replaces the saved header and redraws the screen.
 */
package com.weldera.ui.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldera.R
import com.weldera.adapter.OrderSummaryListAdapter
import com.weldera.databinding.ActivityOrderSummaryBinding
import com.weldera.model.orderResModel.OrderHeaderItem
import com.weldera.model.orderResModel.OrderLineItem
import com.weldera.retrofit.ApiViewModel
import com.weldera.ui.base.BaseActivity
import com.weldera.ui.base.MyApplication
import com.weldera.utils.ConstantManager
import com.weldera.utils.CustomToast
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderSummaryActivity : BaseActivity(),View.OnClickListener {

    private lateinit var apiViewModel: ApiViewModel
    private lateinit var orderSummaryListAdapter: OrderSummaryListAdapter
    /**
     * Line items on screen: setItemData reassigns this from the saved header, and the observer
     * clears it when a reload returns no header.
     */
    private var pickerList: ArrayList<OrderLineItem> = ArrayList()
    lateinit var binding: ActivityOrderSummaryBinding
    /**
     * Stays true until the first network-state value is observed, so that initial value does not
     * trigger a reload.
     */
    private var isFirstTimeCall = true
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the content lays out full screen behind the system bars
        // with stable insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        isFirstTimeCall = true
        apiViewModel = ViewModelProvider(this)[ApiViewModel::class.java]
        setClickListener()
        // Observers are registered before any request can be sent, so every ApiViewModel result
        // reaches a handler.
        apiObserve()
        setItemData()
        observeNetworkState()
        resetTimer()
    }

    private fun observeNetworkState() {
        val application = application as MyApplication
        // The first emission is skipped; later reconnects reload the selected order
        application.isNetworkAvailable.observe(this) { isNetworkAvailable ->
            if (isNetworkAvailable && !isFirstTimeCall) {
                PreferenceHelper.selectSummaryOrder?.ordNo?.let { callGetOrder(it, true) }
            }
            isFirstTimeCall = false
        }
    }
    /**
     * When offline, only shows the no-internet toast and sends no request. When loader is false,
     * the call runs without a progress dialog, as after a failed pick-end.
     */
    private fun callGetOrder(ordNo : String, loader : Boolean){
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(loader)
            apiViewModel.callGetOrder(ordNo)
        } else {
            val message = resources.getString(R.string.no_internet)
            showMsg(message, CustomToast.TYPE_ERROR)
        }
    }
    private fun showMsg(message: String, messageType: Int) {
        appUtils.showToast(this, message, lifecycleScope, messageType)
    }

    /**
     * Each request that shows the dialog relies on its LiveData observer to call this with false.
     */
    private fun showLoader(isShow: Boolean) {
        if (isShow) {
            appUtils.showSimpleProgressDialog(this, false)
        } else {
            appUtils.removeSimpleProgressDialog()
        }
    }

    private fun setClickListener() {
        binding.mIvBackOrderSummary.setOnClickListener(this)
        binding.btnCompleteOrderSummary.setOnClickListener(this)
    }

    private fun setItemData() {
        val data = PreferenceHelper.selectSummaryOrder
        data?.let {
            binding.mTvOrderNo.text = it.ordNo.toString()
            binding.mTvCustomerName.text = it.custName
            binding.mTvCustomerTelNo.text = it.custTelNo.toString()
            // The cast keeps the same list object, so pickerList.clear() also empties the saved
            // header's orderLine.
            pickerList = it.orderLine as ArrayList<OrderLineItem>
            setOrderPickerList()
            setButton(it)

        }
    }

    /**
     * Hidden first, so only ordStat 1 or 2 shows the complete button. Any other status, for
     * example 3, leaves it gone.
     */
    private fun setButton(data: OrderHeaderItem) {
        binding.completeBtnView.visibility = View.GONE
        when (data.ordStat) {
            1, 2 -> {
                binding.completeBtnView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A new adapter is built on every non-empty call, so a reload replaces the whole list. An
     * empty list swaps the recycler for the not-available text.
     */
    private fun setOrderPickerList() {
        if (pickerList.isNotEmpty()) {
            orderSummaryListAdapter = OrderSummaryListAdapter(
                mActivity,
                pickerList
            )
            binding.mTvDataNotAvailable.visibility = View.GONE
            binding.rvOrderSummary.visibility = View.VISIBLE
            binding.rvOrderSummary.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvOrderSummary.itemAnimator = DefaultItemAnimator()
            binding.rvOrderSummary.setHasFixedSize(true)
            binding.rvOrderSummary.adapter = orderSummaryListAdapter

        } else {
            binding.rvOrderSummary.visibility = View.GONE
            binding.mTvDataNotAvailable.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        v?.let { appUtils.initNextClickAnimation(it,ConstantManager.clickSpeed, 0.9f, 1f) }

        // The delay of clickSpeed lets the press animation finish before the action runs.
        lifecycleScope.launch(Dispatchers.Main) {
        delay(ConstantManager.clickSpeed)
            appUtils.playButtonSound(this@OrderSummaryActivity)
            v?.let { appUtils.disableViewForSeconds(it) }
            when (v?.id) {
                R.id.mIvBackOrderSummary -> {
                    onBackPressedDispatcher.onBackPressed()
                }

                R.id.btnCompleteOrderSummary -> {
                    // If orderChanges is true, a yes to the confirmation sends the pick-end. If it
                    // is false, a yes only leaves the screen without sending anything.
                    if (Manager.orderChanges) {
                        appUtils.showConfirmationDialogWithIcon(this@OrderSummaryActivity, getString(R.string.are_you_sure_that_this_order_is_correct), getString(
                            R.string.yes), getString(R.string.no),R.drawable.icon_box) { result ->
                            resetTimer()
                            if (result) {
                                orderCompleteApi()
                            }
                        }
                    } else {
                        appUtils.showConfirmationDialog(this@OrderSummaryActivity, getString(R.string.you_haven_t_picked_any_items_are_you_sure_you_want_to_complete_this_task), getString(R.string.yes), getString(R.string.no)) { result ->
                            if (result) {
                                onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The request body holds a single ordNo key, which is null when no order is saved. The reply
     * arrives in mutableLiveOrderPickEnd.
     */
    internal fun orderCompleteApi() {
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(true)
            val json = LinkedHashMap<String, String?>()
            json["ordNo"] = PreferenceHelper.selectSummaryOrder?.ordNo
            apiViewModel.orderPickEnd(json)
        } else {
            val message = resources.getString(R.string.no_internet)
            showMsg(message, CustomToast.TYPE_ERROR)
        }
    }

    private fun apiObserve() {
        // A non-null first means success. Otherwise second is appended to
        // ConstantManager.serverError for the error toast.
        apiViewModel.mutableLiveOrderPickEnd.observe(this) { result ->
            if (result.first != null) {
                showLoader(false)
                // Cleared before leaving, so later screens find no selected order.
                PreferenceHelper.selectSummaryOrder = null
                showMsg(getString(R.string.order_update_successfully), CustomToast.TYPE_SUCCESS)
                appUtils.openActivityAndClearPreviousStack(this, MainActivity::class.java)

            } else {
                showMsg(ConstantManager.serverError + result.second.toString(), CustomToast.TYPE_ERROR)
                showLoader(false)
                // Fetches the order again without a dialog, so the screen reflects the server's
                // current state after the failure.
                PreferenceHelper.selectSummaryOrder?.ordNo?.let { callGetOrder( it,false) }

            }
        }

        apiViewModel.mutableLiveOrderResponses.observe(this) { result ->
            if (result.first != null) {
                // Only the first header is used. A missing or empty header list empties the items
                // but keeps the saved header and the text fields as they were.
                if (result.first?.response?.dsOnlineOrder?.dsOnlineOrder != null &&
                    result.first?.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader?.isNotEmpty() == true) {
                    showLoader(false)
                    // setItemData then redraws the number, customer, items and button from this
                    // new header.
                    PreferenceHelper.selectSummaryOrder = result.first?.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader?.get(0)
                    setItemData()
                } else {
                    showLoader(false)
                    pickerList.clear()
                    setOrderPickerList()
                }

            } else {
                // On error, the screen keeps the data it already showed.
                showMsg(ConstantManager.serverError + result.second.toString(), CustomToast.TYPE_ERROR)
                showLoader(false)

            }
        }
    }

}
