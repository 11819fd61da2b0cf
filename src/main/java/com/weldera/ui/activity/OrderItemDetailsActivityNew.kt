/*
 * Runs the picking screen for one order, showing its lines one at a time: the current line's
 * original item and its alternatives sit in two lists, and barcodes read by a camera scanner are
 * checked against the expected item before a quantity dialog opens. Changes go to the server
 * through ApiViewModel, and the replies come back as LiveData handled in apiObserve. Shared state
 * carries work across those calls: pickerList and selectPosition pick the line, while isOrderItem,
 * scannedBarcode, selectScanAuxQty and the selected items are set before a request and read when
 * its reply arrives. onResume loads the order from PreferenceHelper and draws it. Next and
 * Complete post the line's quantity with isLast true, and that reply either moves to the next line
 * or finishes the order.
 */
package com.weldera.ui.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldera.R
import com.weldera.adapter.OrderItemAlternativeListAdapter
import com.weldera.adapter.OrderItemListAdapter
import com.weldera.databinding.ActivityOrderItemDetailsNewBinding
import com.weldera.model.oderItemAltResSend.DsPosOrdlnAlt1
import com.weldera.model.oderItemAltResSend.DsPosOrdlnAlt2
import com.weldera.model.oderItemAltResSend.OrderItemAltResponse
import com.weldera.model.oderItemAltResSend.TtPosOrdlnAltItem
import com.weldera.model.orderResModel.LineAlternativeItem
import com.weldera.model.orderResModel.OrderHeaderItem
import com.weldera.model.orderResModel.OrderLineItem
import com.weldera.model.requestWeightedItem.DsPosOrdln1
import com.weldera.model.requestWeightedItem.DsPosOrdln2
import com.weldera.model.requestWeightedItem.RequestWeighted
import com.weldera.model.requestWeightedItem.RequestWeightedItem
import com.weldera.model.requestWeightedItem.TtPosOrdlnItem
import com.weldera.retrofit.ApiViewModel
import com.weldera.ui.base.BaseActivity
import com.weldera.ui.base.MyApplication
import com.weldera.utils.AppUtils
import com.weldera.utils.ConstantManager
import com.weldera.utils.CustomToast
import com.weldera.utils.ConstantManager.ClickType
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Also serves as the click listener for every button that clickListner registers, so all taps pass
 * through onClick.
 */
class OrderItemDetailsActivityNew : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityOrderItemDetailsNewBinding
    lateinit var orderItemAlternativeAdapter : OrderItemAlternativeListAdapter
    lateinit var orderItemAdapter : OrderItemListAdapter
    lateinit var apiViewModel: ApiViewModel
    /**
     * When true, the next order reload opens OrderSummaryActivity instead of drawing the line
     * again. Only the completion path sets it; the network and added-item reloads clear it first.
     */
    var isLastOrderItem: Boolean = false
    internal var mScannerView: ZXingScannerView? = null
    /**
     * Set when a scan for an alternative starts and cleared in clickDone, so CLICK_DONE on the
     * original list can also close a pending alternative.
     */
    private var selectAlternativeItem : LineAlternativeItem? = null
    /**
     * Index into pickerList for the line on screen. Drawing reads pickerList[selectPosition] with
     * no bounds check, so it must stay between 0 and pickerList.size - 1.
     */
    var selectPosition : Int = 0
    /**
     * Order header loaded from PreferenceHelper in onResume and after every reload, and written
     * back in onPause.
     */
    var selectOrderItem: OrderHeaderItem? = null
    /**
     * Set to the header's own orderLine list by a cast, which never copies. Edits to lines
     * therefore change selectOrderItem, which onPause saves.
     */
    internal var pickerList : ArrayList<OrderLineItem> = arrayListOf()
    /**
     * Tells the weighted-item reply whether the scan came from the original item (true) or from
     * the auxiliary item flow (false). It must be set before callWeightedItem runs.
     */
    var isOrderItem : Boolean = false
    /**
     * Original row that restartOrderItemScan is working on. The weighted-item reply reads it and
     * clickDone clears it.
     */
    internal var selectOriginalItem : LineAlternativeItem? = null
    /**
     * Last barcode that matched. Every scan handler empties it first, and clickDone or the
     * weighted-item reply copies it onto an item.
     */
    internal var scannedBarcode : String = ""
    /**
     * Barcode sent to the branch item lookup. If a lookup finds nothing, the observer may prefix
     * it with one "0" and try again.
     */
    var auxiliaryDetailBarcode : String = ""
    /**
     * Follows the Weighted tab and is written only by selectTab. When true, scans must be weighted
     * barcodes and quantities are locked.
     */
    var isSelectWeighted : Boolean = false
    /**
     * Quantity chosen in the auxiliary dialog, or 1 for a weighted scan. It is sent in the
     * add-alternative request once the item lookup or the weighted lookup replies.
     */
    internal var selectScanAuxQty : Int = 0
    /**
     * Lets the network observer ignore the first value LiveData delivers when it starts observing,
     * so opening the screen does not trigger a reload.
     */
    var isFirstTimeCall = true
    // Override onCreate method
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the layout is stable and fullscreen from the first frame.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        super.onCreate(savedInstanceState)
        binding = ActivityOrderItemDetailsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display awake while the picker moves between shelves and scans.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Initialize scanner
        initScanner()
        // The view model is owned by this activity. apiObserve needs it, so it must be assigned
        // before that call.
        apiViewModel = ViewModelProvider(this).get(ApiViewModel::class.java)
        // Reset before observeNetworkState so that observer's first value only clears the flag and
        // does not reload.
        isFirstTimeCall = true
        // Observe API responses
        apiObserve()
        clickListner()
        observeNetworkState()
        // Back moves to the previous line and stops the camera. The screen closes only when the
        // first line is showing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (selectPosition > 0){
                    selectPosition -= 1
                    stopScanner()
                    setItemData()
                }else {
                    finish()
                }
            }
        })
        resetTimer()
    }

    private fun observeNetworkState() {
        val myApp = application as MyApplication
        // When connectivity returns after the first value, the order is fetched again without a
        // loader. isLastOrderItem is cleared so the reply draws the current line instead of
        // opening the summary.
        myApp.isNetworkAvailable.observe(this) { isNetworkAvailable ->
            if (isNetworkAvailable && !isFirstTimeCall){
                isLastOrderItem = false
                selectOrderItem?.ordNo?.let { callGetOrder(it,false) }
            }
            isFirstTimeCall = false
        }
    }

    private fun clickListner() {
        binding.mIvBackOrderDetails.setOnClickListener(this)
        binding.btnNextItem.setOnClickListener(this)
        binding.btnUpdateOrderItem.setOnClickListener(this)
        binding.btnPrevItem.setOnClickListener(this)
        binding.btnAddAuxiliaryItem.setOnClickListener(this)
        binding.tabWeighted.setOnClickListener(this)
        binding.tabUnit.setOnClickListener(this)
        binding.btnAddAdditionalLine.setOnClickListener(this)
    }

    // Initialize scanner
    private fun initScanner() {
        // The one scanner view, created here and reused. Each scan method stops the camera, sets
        // its own result handler and starts it again.
        mScannerView = ZXingScannerView(this)
        mScannerView!!.getFramingRectInPreview(100,100)
        binding.mRvScannerView.addView(mScannerView)
    }

    /**
     * Shows a dialog for entering the picked quantity.
     *
     * This function presents a dialog that allows the user to enter the quantity
     * picked for an order item. It initializes the dialog with the current picked quantity,
     * sets up the input field and buttons, and handles the user's actions.
     */
    private fun enterQuantityDialog(
        pickQty: Int,
        totalPickedQty: Int,
        isMains: Boolean,
        isChangeQty: Boolean,
        completion: (Int, Boolean) -> Unit
    ) {
        // pickQty is the starting value, and 0 is shown as 1. When isMains is set, the entered
        // quantity is checked against ordQty minus totalPickedQty. isChangeQty false makes the
        // field read-only. completion receives the entered quantity and true on Yes, or the
        // original pickQty and false on No.
        try {
            // Read from the current line, so the dialog must open while selectPosition still
            // points at the line being edited.
            val ordQty = pickerList[selectPosition].ordQty  // Get the order quantity from the list
            val dialog = Dialog(this, R.style.FullScreen)  // Create the dialog
            dialog.setContentView(R.layout.dialog_enter_quantity)  // Set the content view
            dialog.window?.statusBarColor = Color.TRANSPARENT  // Set status bar color to transparent
            // Together with the next line, this means the dialog closes only through its two
            // buttons, and each of them calls completion.
            dialog.setCancelable(false)  // Make the dialog non-cancelable
            dialog.setCanceledOnTouchOutside(false)  // Prevent closing on touch outside
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  // Set background to transparent

            // Initialize the UI components
            val mTvBtnYes = dialog.findViewById<TextView>(R.id.mTvBtnAddQtyYes)
            val mTvBtnNo = dialog.findViewById<TextView>(R.id.mTvBtnAddQtyNo)
            val mTvOrderItemQty = dialog.findViewById<TextView>(R.id.mTvOrderItemQty)
            val mEdtQuantity = dialog.findViewById<EditText>(R.id.mEdtQuantity)
            mTvOrderItemQty.visibility = View.GONE

            // Set the initial quantity in the edit text based on the pickQty
            if (pickQty == 0) {
                mEdtQuantity.setText("1")
            } else {
                mEdtQuantity.setText(pickQty.toString())
            }

            // Configure the EditText based on whether the user can change the quantity
            if (!isChangeQty) {
                with(mEdtQuantity) {
                    isFocusable = false
                    isEnabled = false
                    isClickable = false
                    isLongClickable = false
                    isCursorVisible = false
                }
            } else {
                with(mEdtQuantity) {
                    isFocusable = true
                    isEnabled = true
                    isClickable = true
                    isLongClickable = true
                    isCursorVisible = true
                    // The cursor is moved to the end, then everything is selected, so the first
                    // keystroke replaces the old value.
                    setSelection(this.text.length)
                    requestFocus()
                    selectAll()
                }
            }

            // Handle cancel button click
            mTvBtnNo.setOnClickListener {
                appUtils.playButtonSound(this)
                resetTimer()
                // Cancel hands back the original pickQty with false. Callers only act when the
                // flag is true.
                completion(pickQty,false)
                dialog.dismiss()  // Dismiss the dialog
            }

            // Handle confirm button click
            mTvBtnYes.setOnClickListener(OrderItemDetailsActivityNewQuantityYesListener(mEdtQuantity, isMains, this, completion, dialog, ordQty, totalPickedQty))

            // Set layout parameters for the dialog window
            val lp = WindowManager.LayoutParams()
            lp.gravity = Gravity.TOP
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = lp
            dialog.show()  // Show the dialog

            // Focus on the EditText and show the keyboard
            lifecycleScope.launch {
                // The short wait lets the dialog window attach before focus is requested, or the
                // keyboard may not open.
                delay(100)  // Introduce a delay of 100 milliseconds
                focusAndShowKeyboard(mEdtQuantity)  // Call the function to focus and show the keyboard
            }
        } catch (e: Exception) {

        }
    }

    private fun focusAndShowKeyboard(editText: EditText) {
        with(editText) {
            requestFocus()  // Focus on the EditText
            selectAll()  // Select all text in the EditText
            // Posting the request lets focus settle before the soft keyboard is asked for with
            // SHOW_IMPLICIT.
            post {
                (context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    this,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }

    // Starts scanning for the original item of the current line
    private fun restartOrderItemScan(data: LineAlternativeItem?,totalPickedQty:Int) {
        // Each error dialog calls this method again with the same arguments to arm the scanner
        // once more. A match then goes one of two ways. The first non-weighted scan of a row
        // without a barcode adds one to pickQty and opens the limited quantity dialog. Weighted
        // items, and rows that already have a barcode, go to callWeightedItem with isOrderItem
        // true.
        if (mScannerView != null){
            // Saved so the weighted-item reply knows which original row the scan belongs to.
            this.selectOriginalItem = data
            // Stopped before the handler is replaced so the old handler cannot receive a scan.
            mScannerView!!.stopCamera()
            mScannerView!!.setResultHandler(ZXingScannerView.ResultHandler { result ->
                scannedBarcode = ""
                var isCompare = false
                val isWeighted = result.toString().isWeighted()
                // With the Weighted tab on, any non-weighted barcode is refused before matching
                // starts.
                if (isSelectWeighted && !isWeighted){
                    appUtils.showConfirmationDialogWithIcon(this,
                        getString(R.string.the_barcode_is_not_found),
                        getString(R.string.back),
                        "",
                        R.drawable.icon_scanner_error
                    ,{
                            restartOrderItemScan(data,totalPickedQty)
                        })
                    return@ResultHandler
                }

                when {
                    isWeighted -> {
                        if (data?.barCde.equals(result.toString(), ignoreCase = false)) {
                            isCompare = true
                        } else {
                            // Weighted barcodes carry a "20" prefix before the product code
                            if (result.toString().removePrefix("20")
                                    .startsWith(data?.barCde.toString())
                            ) {
                                isCompare = true
                            } else if (data?.barCde?.startsWith("0") == true && data?.barCde?.drop(1) == result.toString()) {
                                isCompare = true
                            }
                        }
                    }

                    else -> {
                        if (data?.barCde.equals(result.toString(), ignoreCase = false)) {
                            isCompare = true
                        } else {
                            if (data?.barCde?.startsWith("0") == true && data?.barCde?.drop(1) == result.toString()) {
                                isCompare = true
                            }
                        }
                    }
                }

                if (isCompare) {
                    scannedBarcode = result.toString()

                    // An empty barcode means this original row has not been scanned yet. Both !!
                    // assume data and its barcode are present.
                    if (data?.barcode!!.isEmpty()){
                        val isWeight = data?.barCde.toString().isWeighted() || isSelectWeighted
                        if (isWeight) {
                            isOrderItem = true
                            callWeightedItem(scannedBarcode)
                        } else {
                            // Adds one for this scan before the dialog opens. Example: pickQty 0
                            // becomes 1, and the dialog shows 1.
                            var pickQty = data?.pickQty
                            data?.pickQty = pickQty?.plus(1)
                            data?.barcode = scannedBarcode
                            pickQty = data?.pickQty
                            // This branch runs only when the item is not weighted, so !isWeight is
                            // always true and the field can be edited.
                            enterQuantityDialog(pickQty!!,totalPickedQty,true,!isWeight, completion = { selectPickQty, isCheckChange ->
                                if (isCheckChange) {
                                    data?.pickQty = selectPickQty
                                    Manager.orderChanges = true
                                    lifecycleScope.launch {
                                        // Sent with isLast false, so the update observer takes no
                                        // action for this reply.
                                        callUpdateAlternativeItem(false,data?.ordNo.toString(),selectPickQty.toFloat(),data?.itemNo.toString(),data?.altItem.toString(),false)
                                    }
                                }
                                restartOrderItemScan(data,0)
                            })
                        }
                    }else{
                        // For a row that already has a barcode, the weighted-item reply adds a new
                        // original row instead of editing this one.
                        isOrderItem = true
                        callWeightedItem(scannedBarcode)
                    }
                } else {
                    appUtils.showConfirmationDialogWithIcon(this,
                        getString(R.string.the_barcode_scanned_does_not_match),
                        getString(R.string.back),
                        "",
                        R.drawable.icon_scanner_error
                        ,{
                            restartOrderItemScan(data,totalPickedQty)
                        })
                }
            })
            mScannerView!!.startCamera()
        }
    }

    // Starts scanning for the chosen alternative item
    fun restartAlternativeItemScan(data: LineAlternativeItem?,totalPickedQty:Int) {
        // Same matching rules as the original-item scan. A match always opens the quantity dialog
        // without the ordered-quantity limit, since isMains is false, and pickQty goes up by one
        // only for items that are not weighted.
        if (mScannerView != null){
            this.selectAlternativeItem = data
            mScannerView!!.stopCamera()
            mScannerView!!.setResultHandler(ZXingScannerView.ResultHandler { result ->
                scannedBarcode = ""
                var isCompare = false
                val isWeighted = result.toString().isWeighted()
                if (isSelectWeighted && !isWeighted){
                    appUtils.showConfirmationDialogWithIcon(this,
                        getString(R.string.the_barcode_is_not_found),
                        getString(R.string.back),
                        "",
                        R.drawable.icon_scanner_error
                        ,{
                            restartAlternativeItemScan(data,totalPickedQty)
                        })
                    return@ResultHandler
                }
                when {
                    isWeighted -> {
                        if (data?.barCde.equals(result.toString(), ignoreCase = false)) {
                            isCompare = true
                        } else {
                            // Weighted barcodes carry a "20" prefix before the product code
                            if (result.toString().removePrefix("20")
                                    .startsWith(data?.barCde.toString())
                            ) {
                                isCompare = true
                            } else if (data?.barCde?.startsWith("0") == true && data?.barCde?.drop(1) == result.toString()) {
                                isCompare = true
                            }
                        }
                    }

                    else -> {
                        if (data?.barCde.equals(result.toString(), ignoreCase = false)) {
                            isCompare = true
                        } else {
                            if (data?.barCde?.startsWith("0") == true && data?.barCde?.drop(1) == result.toString()) {
                                isCompare = true
                            }
                        }
                    }
                }

                if (isCompare) {
                    scannedBarcode = result.toString()
                    // The item counts as weighted if its stored code is weighted or the Weighted
                    // tab is on. Weighted items keep their quantity, and the dialog is locked.
                    val isWeight = data?.barCde.toString().isWeighted() || isSelectWeighted
                    if (!isWeight){
                        var pickQty = data?.pickQty
                        data?.pickQty = pickQty?.plus(1)
                    }
                    data?.barcode = scannedBarcode
                    val pickQty = data?.pickQty
                    enterQuantityDialog(pickQty!!,totalPickedQty,false,!isWeight, completion = { selectPickQty, isCheckChange ->
                        if (isCheckChange) {
                            data?.pickQty = selectPickQty
                            Manager.orderChanges = true
                            lifecycleScope.launch {
                                // The alternative's altItem is sent, and when it is not empty it
                                // replaces itemNo in the request map.
                                callUpdateAlternativeItem(false,data?.ordNo.toString(),selectPickQty.toFloat(),data?.itemNo.toString(),data?.altItem.toString(),false)
                            }
                        }
                        restartAlternativeItemScan(data,0)
                    })
                } else {
                    appUtils.showConfirmationDialogWithIcon(this,
                        getString(R.string.the_barcode_scanned_does_not_match),
                        getString(R.string.back),
                        "",
                        R.drawable.icon_scanner_error
                        ,{
                            restartAlternativeItemScan(data,totalPickedQty)
                        })
                }
            })
            mScannerView!!.startCamera()
        }
    }

    // Starts scanning for the given order line
    fun restartOrderItemScans(data: OrderLineItem,totalPickedQty:Int) {
        // Scans against a whole order line. Whether the line is weighted comes from the current
        // line's barCde or the tab, not from the scanned code, so data should be
        // pickerList[selectPosition].
        if (mScannerView != null){
            mScannerView!!.stopCamera()
            mScannerView!!.setResultHandler(ZXingScannerView.ResultHandler { result ->
                scannedBarcode = ""
                var isCompare = false
                val isWeighted = pickerList[selectPosition].barCde.toString().isWeighted() || isSelectWeighted
                if (isSelectWeighted && !isWeighted){
                    appUtils.showConfirmationDialogWithIcon(this,
                        getString(R.string.the_barcode_is_not_found),
                        getString(R.string.back),
                        "",
                        R.drawable.icon_scanner_error
                        ,{
                            restartOrderItemScans(data,totalPickedQty)
                        })
                    return@ResultHandler
                }
                when {
                    isWeighted -> {
                        if (data.barCde.equals(result.toString(), ignoreCase = false)) {
                            isCompare = true
                        } else {
                            // Weighted barcodes carry a "20" prefix before the product code
                            if (result.toString().removePrefix("20")
                                    .startsWith(data.barCde.toString())
                            ) {
                                isCompare = true
                            } else if (data.barCde?.startsWith("0") == true && data.barCde?.drop(1) == result.toString()) {
                                isCompare = true
                            }
                        }
                    }

                    else -> {
                        if (data.barCde.equals(result.toString(), ignoreCase = false)) {
                            isCompare = true
                        } else {
                            if (data.barCde?.startsWith("0") == true && data.barCde?.drop(1) == result.toString()) {
                                isCompare = true
                            }
                        }
                    }
                }

                if (isCompare) {
                    scannedBarcode = result.toString()
                    if (!isWeighted){
                        // pickQty rises only while it is below ordQty. Example: ordQty 3 with
                        // pickQty 3 stays at 3, and the dialog then reports what is still
                        // available.
                        if (pickerList[selectPosition].ordQty!! > data.pickQty?.toInt()!!){
                            data.pickQty = data.pickQty?.plus(1)
                        }
                    }
                    data.barcode = scannedBarcode
                    var pickQty = data.pickQty
                    enterQuantityDialog(pickQty!!.toInt(),totalPickedQty,true,!isWeighted, completion = { selectPickQty, isCheckChange ->
                        if (isCheckChange) {
                            Manager.orderChanges = true
                            lifecycleScope.launch {
                                // An empty altItem means the map keeps the line's own itemNo.
                                callUpdateAlternativeItem(false,data.ordNo.toString(),selectPickQty.toFloat(),data.itemNo.toString(),"",false)
                            }
                        }
                        restartOrderItemScans(data,0)
                    })
                } else {
                    appUtils.showConfirmationDialogWithIcon(this,
                        getString(R.string.the_barcode_scanned_does_not_match),
                        getString(R.string.back),
                        "",
                        R.drawable.icon_scanner_error
                        ,{
                            restartOrderItemScans(data,totalPickedQty)
                        })
                }
            })
            mScannerView!!.startCamera()
        }
    }

    // Sets the data for the current order item
    fun setItemData() {
        // Does nothing until selectOrderItem is set. Callers make sure pickerList is not empty,
        // because every field here reads pickerList[selectPosition].
        selectOrderItem?.let {

            // Set order details to UI elements
            binding.mTvOrderNo.text = it.ordNo.toString()
            binding.mTvCustomerName.text = it.custName
            binding.mTvCustomerTelNo.text = it.custTelNo.toString()
            // Positions are shown from 1. Example: selectPosition 0 with 4 lines passes "1" and
            // "4".
            binding.mTvLineNumOfTotal.text = getString(R.string.line_no_s_of_s,(selectPosition + 1).toString(),pickerList.size.toString())
            binding.mTvOrderItemName.text = "${pickerList[selectPosition].ordQty} x  ${pickerList[selectPosition].itemDesc}"
            binding.mTvOrderItemNo.text = pickerList[selectPosition].itemNo
            binding.btnUOMUnit.text = pickerList[selectPosition].uom
                // A UOM containing "EACH" selects the Unit tab. Any other UOM selects the Weighted
                // tab, which sets isSelectWeighted for every scan and dialog on this line.
                if (pickerList[selectPosition].uom!!.contains("EACH")) {
                    selectTab(1)
                } else {
                    selectTab(2)
                }

            // Both buttons are hidden first, then status 3 shows the out-of-stock button and
            // status 4 shows the additional-line button.
            binding.btnOutOfStock.visibility = View.GONE
            binding.btnAddAdditionalLine.visibility = View.GONE
            when (pickerList[selectPosition].ordLnStat) {
                3 -> {
                    binding.btnOutOfStock.visibility = View.VISIBLE
                }

                4 -> {
                    binding.btnAddAdditionalLine.visibility = View.VISIBLE
                }

                else -> {

                }
            }

            // Both lists are rebuilt before setButton. clickDone notifies both adapters, so both
            // must exist first.
            setOriginalItem()
            setOrderPickerList()
            setButton()
        }
    }

    /**
     * Replaces the line's originalItem with one new row copied from the line, dropping any rows
     * added earlier. The row starts at 1 when barCde is weighted and at 0 otherwise. barCde!!
     * requires the line to carry a code.
     */
    fun setOriginalItem(){
        val lineData = LineAlternativeItem()
            lineData.ordNo = pickerList[selectPosition].ordNo
            lineData.itemDesc = pickerList[selectPosition].itemDesc
            lineData.itemNo = pickerList[selectPosition].itemNo
            lineData.barCde = pickerList[selectPosition].barCde
            lineData.pickQty = if (lineData.barCde!!.isWeighted()) 1 else 0
        pickerList[selectPosition].originalItem = arrayListOf(lineData)
        setOrderItemList()
    }

    // Shows a message using a toast
    fun showMsg(message: String?, type: Int) =
        appUtils.showToast(this, message.orEmpty(), lifecycleScope,type)

    fun showLoader(isShow: Boolean) {
        if (isShow) {
            appUtils.showSimpleProgressDialog(this, false)
        } else {
            appUtils.removeSimpleProgressDialog()
        }
    }

    /**
     * Builds a new adapter over the current line's original rows each time it is called. Every
     * row's scan flag is cleared first so no row opens in the scanning state.
     */
    private fun setOrderItemList() {
        if (pickerList.isNotEmpty()){
        pickerList[selectPosition].originalItem!!.forEach { sData ->
            sData?.isScan = false
        }

        orderItemAdapter = OrderItemListAdapter(mActivity,pickerList[selectPosition].originalItem as ArrayList<LineAlternativeItem>){ pos, data, clickType ->
            when (clickType) {
                ClickType.CLICK_QTY -> {
                    pickerList[selectPosition].originalItem?.forEach { sData ->
                        sData?.isScan = false
                    }
                    data?.let {
                        var totalPickedQty = 0
                        // Weighted items skip the total and lock the dialog, so their quantity is
                        // not checked against the other rows.
                        val isItemCheckForecdWeight = (data.barCde.toString().isWeighted() || isSelectWeighted)

                        // Only non-weighted items count towards the ordered quantity
                        if (!isItemCheckForecdWeight) {
                            // Accumulate the picked quantity of the other original rows
                            pickerList[selectPosition].originalItem?.forEach {
                                // The tapped row's own quantity is left out, as it is the one being
                                // changed. Example: rows of 2 and 1 with ordQty 5 give 1 when the
                                // row of 2 is tapped, so the dialog accepts at most 4.
                                if (it !== data) totalPickedQty += it?.pickQty!!
                            }
                        }

                        // Enter quantity in the dialog
                        enterQuantityDialog(data.pickQty!!, totalPickedQty, true, !isItemCheckForecdWeight
                            , completion = { selectPickQty, isCheckChange ->
                                if (isCheckChange) {
                                    OrderItemDetailsActivityNewOrderItemListQtyCallback(data, this)(selectPickQty, isCheckChange)
                                    Manager.orderChanges = true

                                    // Update alternative item
                                    lifecycleScope.launch {
                                        // Shows the loader. isLast false means the reply does not
                                        // move to another line.
                                        callUpdateAlternativeItem(
                                            true,
                                            data.ordNo.toString(),
                                            selectPickQty.toFloat(),
                                            data.itemNo.toString(),
                                            "",
                                            false
                                        )
                                    }
                                }
                            })
                    }
                }
                ClickType.CLICK_SCAN -> {
                    // With as many rows as ordQty and a barcode already on the tapped row, a new
                    // scan is refused. The row is finished instead. Example: ordQty 1 with one
                    // scanned row.
                    if (pickerList[selectPosition].originalItem!!.size >= pickerList[selectPosition].ordQty!! && data?.barcode?.length!! > 0){
                        showMsg(getString(R.string.the_available_quantity_for_this_line,pickerList[selectPosition].ordQty.toString()), CustomToast.TYPE_ERROR)
                        pickerList[selectPosition].originalItem!!.forEach { sData ->
                            sData?.isScan = false
                        }
                        clickDone(data)
                        return@OrderItemListAdapter
                    }

                    // Scanning starts only after camera permission is granted. Hiding the blank
                    // overlay shows the live preview.
                    appUtils.askCameraPermission(this) {
                        pickerList[selectPosition].isScan = false
                        binding.mRvScannerBlank.visibility = View.GONE
                        restartOrderItemScan(data,0)
                    }
                }

                ClickType.CLICK_DONE -> {
                    // A pending alternative is finished before the tapped row. clickDone clears
                    // selectAlternativeItem, so the order of these two calls matters.
                    if (selectAlternativeItem != null){
                        clickDone(selectAlternativeItem)
                    }
                    clickDone(data)
                }

                else -> {}
            }
        }

        binding.mTvDataNotAvailableOrderItem.visibility = View.GONE
        binding.rvOrderItemList.visibility = View.VISIBLE
        binding.rvOrderItemList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvOrderItemList.itemAnimator = DefaultItemAnimator()
        binding.rvOrderItemList.setHasFixedSize(true)
        binding.rvOrderItemList.adapter = orderItemAdapter
        }else{
            binding.rvOrderItemList.visibility = View.GONE
            binding.mTvDataNotAvailableOrderItem.visibility = View.VISIBLE
        }
    }

    // Sets up the list of alternative items for the current line
    private fun setOrderPickerList() {
        // Builds the alternatives list for the current line and sets its click actions. Scan flags
        // are cleared first, as for the original rows.
        if (pickerList.isNotEmpty()){
        pickerList[selectPosition].lineAlternative!!.forEach { sData ->
            sData?.isScan = false
        }

        orderItemAlternativeAdapter = OrderItemAlternativeListAdapter(mActivity,pickerList[selectPosition].lineAlternative as ArrayList<LineAlternativeItem>){ pos, data, clickType ->
            when (clickType) {
                ClickType.CLICK_QTY -> {
                    data?.let {
                        val isWeight = data.barCde.toString().isWeighted() || isSelectWeighted
                        // Alternative quantities pass a total of 0 with isMains false, so they are
                        // not limited by ordQty. The update uses ordNo and altItem.
                        enterQuantityDialog(data.pickQty!!,0,false,!isWeight
                            , completion = { selectPickQty, isCheckChange ->
                                if (isCheckChange) {
                                    OrderItemDetailsActivityNewOrderPickerQtyCallback(data, this)(selectPickQty, isCheckChange)
                                    Manager.orderChanges = true
                                    lifecycleScope.launch {
                                        callUpdateAlternativeItem(
                                            false,
                                            data.ordNo.toString(),
                                            selectPickQty.toFloat(),
                                            data.altItem.toString(),
                                            "",
                                            false
                                        )
                                    }
                                }
                            })
                    }
                }
                ClickType.CLICK_SCAN -> {
                    appUtils.askCameraPermission(this) {
                        pickerList[selectPosition].isScan = false
                        orderItemAlternativeAdapter.notifyDataSetChanged()
                        // Starting an alternative scan resets the original row to its starting
                        // quantity through setOriginalItem.
                        setOriginalItem()
                        binding.mRvScannerBlank.visibility = View.GONE
                        restartAlternativeItemScan(data,0)
                    }
                }

                ClickType.CLICK_DONE -> {
                    clickDone(data)
                }

                else -> {}
            }
        }

        binding.mTvDataNotAvailable.visibility = View.GONE
        binding.rvOrderItemAlternative.visibility = View.VISIBLE
        binding.rvOrderItemAlternative.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvOrderItemAlternative.itemAnimator = DefaultItemAnimator()
        binding.rvOrderItemAlternative.setHasFixedSize(true)
        binding.rvOrderItemAlternative.adapter = orderItemAlternativeAdapter
        }else{
            binding.rvOrderItemAlternative.visibility = View.GONE
            binding.mTvDataNotAvailable.visibility = View.VISIBLE
        }
    }

    // Handle completion of the scan done action
    fun clickDone(data : LineAlternativeItem?){
        // Copies any pending scannedBarcode onto the item and empties it so it is used only once.
        // It then refreshes both lists, clears both selected items and hides the keyboard.
        data?.isScan = false
        stopScanner()

        if (scannedBarcode.isNotEmpty()) {
            data?.barcode = scannedBarcode
            scannedBarcode = ""
        }
        orderItemAlternativeAdapter.notifyDataSetChanged()
        orderItemAdapter.notifyDataSetChanged()
        selectAlternativeItem = null
        selectOriginalItem = null
        AppUtils().hideKeyboard(this)
        if (mScannerView != null)
            mScannerView!!.stopCamera()
    }

    // Sets up the buttons for navigation and actions
    private fun setButton() {
        // The Prev button is dimmed and made unclickable on the first line.
        binding.btnPrevItem.alpha =
            if (selectPosition == 0) 0.5f else 1f
        binding.btnPrevItem.isClickable = selectPosition != 0

        // The label also acts as state: the update observer compares it with "Next" to decide
        // between moving on and completing the order. It reads Complete only on the last line.
        binding.btnNextItem.text =
            if (selectPosition < pickerList.size - 1) getString(R.string.next) else getString(
                R.string.complete
            )

        // Stopping the camera on every redraw keeps a handler set for the previous line from
        // firing.
        if (mScannerView != null)
            mScannerView!!.stopCamera()


    }

    // Calls the API to get order response for the given order number
    private fun callGetOrder(ordNo: String,loader:Boolean) {
        // The reply arrives in mutableLiveOrderResponses. loader decides whether the progress
        // dialog shows while the request runs.
        if(appUtils.isNetworkConnected(mActivity)) {
            showLoader(loader)
            apiViewModel.callGetOrder(ordNo)
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    // Calls the API to update the alternative item
    internal suspend fun callUpdateAlternativeItem(isLoader:Boolean,ordNo:String,pickQty:Float,itemNo:String,altItem:String,isLast : Boolean) {
        // ordLnStat is 2 when pickQty is above 0 and 3 otherwise. Example: 0f sends 3. isLast goes
        // to the view model, and the update observer reads it from the reply.
        val updUserId: String? = PreferenceHelper.profileData?.userID
        val ordLnStat = if (pickQty > 0) 2 else 3

        if(appUtils.isNetworkConnected(mActivity)) {
            showLoader(isLoader)
            apiViewModel.callUpdateAlternativeItem(mutableMapOf<String, String?>().apply {
                put("ordNo", ordNo)
                put("pickQty", pickQty.toString())
                // Both values use the "itemNo" key, so a non-empty altItem replaces itemNo.
                // Example: itemNo "A" with altItem "B" sends "B". If both are empty, the key is
                // left out.
                if (itemNo.isNotEmpty()) {
                    put("itemNo", itemNo)
                }
                if (altItem.isNotEmpty()){
                    put("itemNo", altItem)
                }
                put("ordLnStat", ordLnStat.toString())
                put("updUserId", updUserId)
            },isLast)
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    // Calls the API to add an alternative item
    private fun callAddOrderAltItem(data: OrderItemAltResponse){
        // The reply arrives in mutableLiveAddAltItem. That observer reloads the order on success
        // or arms the auxiliary scanner again on error.
        if(appUtils.isNetworkConnected(mActivity)) {
            showLoader(true)
            apiViewModel.addOrderItemAlt(data)
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    // Calls the API to get order response for a weighted item
    private fun callWeightedItem(barcode: String) {
        // Sends the current line's ordNo and the barcode inside the nested request the endpoint
        // expects. isOrderItem must be set before this call because the reply handler branches on
        // it.
        if(appUtils.isNetworkConnected(mActivity)) {

            val orderRequest = RequestWeightedItem(
                RequestWeighted(
                    DsPosOrdln1(
                        DsPosOrdln2(
                            listOf(
                                TtPosOrdlnItem(
                                    pickerList[selectPosition].ordNo, barcode
                                )
                            )
                        )
                    )
                )
            )

            showLoader(true)
            lifecycleScope.launch {
                apiViewModel.orderWeightedItem(orderRequest)
            }
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    // Calls the API to scan an item and get its details
    internal fun callScanToGetDetail(barcode: String) {
        // Looks up the barcode for the saved branch number. The reply arrives in
        // mutableLiveScanItem, and selectScanAuxQty must already hold the chosen quantity.
        if(appUtils.isNetworkConnected(mActivity)) {
            showLoader(true)
            lifecycleScope.launch {
                apiViewModel.getBranchItemScan(mutableMapOf<String, String>().apply {
                    put("ipBranchNo", PreferenceHelper.branchNo)
                    put("ipItemNo", barcode)
                })
            }
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    // Starts the auxiliary item scan process
    internal fun startAuxiliaryItemScan() {
       // With the Weighted tab on, only weighted barcodes are accepted, and they go straight to
       // callWeightedItem with isOrderItem false. Otherwise a quantity is asked for first: it
       // starts at 1, can be edited and is not limited. On Yes the barcode is looked up. On No
       // nothing further runs and the scanner is not armed again.
       if (mScannerView != null){
           mScannerView!!.stopCamera()
           mScannerView!!.setResultHandler(ZXingScannerView.ResultHandler { result ->
               if (isSelectWeighted) {
                   if (!result.toString().isWeighted()) {
                       appUtils.showConfirmationDialogWithIcon(this,
                           getString(R.string.the_barcode_is_not_found), getString(R.string.back), "", R.drawable.icon_scanner_error
                       ,{
                               startAuxiliaryItemScan()
                           })
                       return@ResultHandler
                   }
                   stopScanner()
                   isOrderItem = false
                   // A weighted extra item is added as one piece
                   selectScanAuxQty = 1
                   callWeightedItem(result.toString())
               }else{
                   // Enter quantity in the dialog
                   enterQuantityDialog(0,0,false,true, completion = { selectPickQty, isCheckChange ->
                       if (isCheckChange) {
                           selectScanAuxQty = selectPickQty
                           auxiliaryDetailBarcode = result.toString()
                           callScanToGetDetail(auxiliaryDetailBarcode)
                       }
                   })
               }
           })
           mScannerView!!.startCamera()
       }
    }

    /**
     * Tab 1 is Unit and tab 2 is Weighted. isSelectWeighted is true only for tab 2.
     */
    internal fun selectTab(tabType: Int) {
        binding.tabUnit.isSelected = tabType == 1
        binding.tabWeighted.isSelected = tabType == 2
        isSelectWeighted = tabType == 2
    }

    override fun onResume() {
        super.onResume()
        // Any running scan is ended, because the camera must be released while the screen is away.
        if (mScannerView != null) {
            stopScanner()
            mScannerView!!.stopCamera()
        }
            // Reloads the saved order and draws it again. selectPosition is not reset, so the same
            // line comes back.
            selectOrderItem = PreferenceHelper.selectSummaryOrder
            if (selectOrderItem != null){
                pickerList.clear()
                pickerList = selectOrderItem?.orderLine as ArrayList<OrderLineItem>
                if (pickerList.isNotEmpty())
                    setItemData()
            }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released while the screen is away; the picker arms a scan again on return.
        stopScanner()
        // Saves the header, including edits to its lines, so onResume and other screens read the
        // latest picks.
        PreferenceHelper.selectSummaryOrder = selectOrderItem
    }

    // Stops the camera and shows the blank scanner overlay
    fun stopScanner() {
        if (mScannerView != null)
            mScannerView!!.stopCamera()
        binding.mRvScannerBlank.visibility = View.VISIBLE
    }

    // Handle the onClick events

    override fun onClick(v: View?) {
        v?.let { view ->
            appUtils.initNextClickAnimation(view,ConstantManager.clickSpeed,0.9f,1f)
        }
        // Perform the click action on the main thread
        lifecycleScope.launch(Dispatchers.Main) {
            when (v?.id) {
                R.id.mIvBackOrderDetails -> onBackPressedDispatcher.onBackPressed()
                R.id.btnPrevItem -> {
                    if (selectPosition > 0) {
                        selectPosition -= 1
                        stopScanner()
                        setItemData()
                    }
                }
                R.id.btnNextItem, R.id.btnUpdateOrderItem -> {
                    if (pickerList.isNotEmpty()) {
                        val line = pickerList[selectPosition]
                        // The line's quantity is the sum of its original rows, with null counted
                        // as 0. Example: rows of 2 and 1 send 3.0.
                        val pickQty = line.originalItem?.sumOf { it?.pickQty ?: 0 } ?: 0
                        // isLast true, so the reply either moves to the next line or starts the
                        // completion checks.
                        callUpdateAlternativeItem(true, line.ordNo.toString(), pickQty.toFloat(), line.itemNo.toString(), "", true)
                    }
                }
                R.id.btnAddAuxiliaryItem, R.id.btnAddAdditionalLine -> {
                    appUtils.askCameraPermission(this@OrderItemDetailsActivityNew) {
                        binding.mRvScannerBlank.visibility = View.GONE
                        startAuxiliaryItemScan()
                    }
                }
                R.id.tabUnit -> selectTab(1)
                R.id.tabWeighted -> selectTab(2)
            }
        }
    }

    /**
     * Compares each line, by index, with the snapshot in Manager.selectedDataJson. It reports true
     * when a line has more alternatives than the snapshot, or when any alternative or the line
     * itself differs in pickQty, itemNo or trimmed barcode. Lines or alternatives missing from the
     * snapshot are skipped.
     */
    internal fun checkIsChangeData(callback: (Boolean) -> Unit) {
        for ((position, newOrder) in pickerList.withIndex()) {
            val oldOrder = Manager.selectedDataJson?.orderLine?.getOrNull(position) ?: continue // Skip if old order is missing

            val newAlternatives = newOrder.lineAlternative.orEmpty()
            val oldAlternatives = oldOrder.lineAlternative.orEmpty()

            // Ensure newAlternatives items are not missing in oldAlternatives
            if (newAlternatives.size > oldAlternatives.size) {
                // newAlternatives have more items than oldAlternatives, so we have an extra item
                callback(true)
                return
            }

            // Check each alternative
            for ((altIndex, newAlt) in newAlternatives.withIndex()) {
                val oldAlt = oldAlternatives.getOrNull(altIndex) ?: continue // Skip if missing
                if (newAlt?.pickQty != oldAlt.pickQty || newAlt?.itemNo != oldAlt.itemNo ||
                    newAlt?.barcode?.trim() != oldAlt.barcode?.trim()) {
                    callback(true)
                    return
                }
            }

            // Check order itself
            if (newOrder.pickQty != oldOrder.pickQty || newOrder.itemNo != oldOrder.itemNo ||
                newOrder.barcode?.trim() != oldOrder.barcode?.trim()) {
                callback(true)
                return
            }
        }

        // Any original row with a barcode also counts as a change. A return inside forEach leaves
        // this whole method, so callback runs exactly once.
        pickerList.forEach { newOrder ->
            if (newOrder.originalItem!!.isNotEmpty()){
                newOrder.originalItem!!.forEach { newAlt ->
                    if (newAlt!!.barcode!!.isNotEmpty()) {
                        callback(true)
                        return
                    }
                }
            }
        }
        callback(false)
    }

    /**
     * Registers the five reply observers. It runs once from onCreate, because registering again
     * would add duplicate observers.
     */
    private fun apiObserve() {
        apiViewModel.mutableLiveScanItem.observe(this@OrderItemDetailsActivityNew) {
            if (it.first != null) {
                if (it.first?.response?.dsBranchItems?.dsBranchItems?.ttBranchItems != null) {
                    if (it.first?.response?.dsBranchItems!!.dsBranchItems!!.ttBranchItems!!.isNotEmpty()) {
                        // The first matching branch item is turned into an add-alternative request
                        // with status 2. It uses the current line's ordNo and itemNo and the
                        // quantity saved in selectScanAuxQty.
                        val item = it.first?.response?.dsBranchItems!!.dsBranchItems!!.ttBranchItems!![0]!!
                        val orderRequest = OrderItemAltResponse(
                            com.weldera.model.oderItemAltResSend.Request(
                                DsPosOrdlnAlt1(
                                    DsPosOrdlnAlt2(
                                        listOf(
                                            TtPosOrdlnAltItem(
                                                2,
                                                item.itemNo,
                                                pickerList[selectPosition].ordNo,
                                                item.itemPrice,
                                                item.costPrc,
                                                item.qtyPer,
                                                selectScanAuxQty,
                                                pickerList[selectPosition].itemNo,
                                                item.itemDesc
                                            )
                                        )
                                    )
                                )
                            )
                        )
                        callAddOrderAltItem(orderRequest)
                    } else {
                        // Retry once with a leading zero
                        if (!auxiliaryDetailBarcode.startsWith("0")) {
                            // An empty result is retried once with a leading zero. Example: "123"
                            // is retried as "0123". A code that already starts with "0" ends the
                            // attempt and arms the scanner again.
                            auxiliaryDetailBarcode = "0$auxiliaryDetailBarcode"
                            callScanToGetDetail(auxiliaryDetailBarcode)
                        } else {
                            showMsg(getString(R.string.can_t_getting_item_details_try_again), CustomToast.TYPE_ERROR)
                            showLoader(false)
                            startAuxiliaryItemScan()
                        }
                    }
                } else {
                    // Retry once with a leading zero
                    if (!auxiliaryDetailBarcode.startsWith("0")) {
                        auxiliaryDetailBarcode = "0$auxiliaryDetailBarcode"
                        callScanToGetDetail(auxiliaryDetailBarcode)
                    } else {
                        startAuxiliaryItemScan()
                        showMsg(getString(R.string.can_t_getting_item_details_try_again), CustomToast.TYPE_ERROR)
                        startAuxiliaryItemScan()
                        showLoader(false)
                    }
                }
            } else {
                // A null result means the request failed. The message adds the error from second,
                // and the auxiliary scanner is armed again.
                showMsg(ConstantManager.serverError + it.second.toString(), CustomToast.TYPE_ERROR)
                startAuxiliaryItemScan()
                showLoader(false)
            }
        }

        apiViewModel.mutableLiveAddAltItem.observe(this@OrderItemDetailsActivityNew) {
            Log.d("PRODUCT_DETAILS", "apiObserve: "+it.first)
            if (it.first != null) {
                if (it.first?.response?.dsPosOrdlnAlt?.dsPosOrdlnAlt?.ttPosOrdlnAlt != null) {
                    if (it.first?.response?.dsPosOrdlnAlt!!.dsPosOrdlnAlt!!.ttPosOrdlnAlt!!.isNotEmpty()) {
                        try {
                            Manager.orderChanges = true
                            isLastOrderItem = false
                            // On success the order is fetched again with a loader. isLastOrderItem
                            // is cleared so the reply draws the current line with the new
                            // alternative.
                            val item = it.first?.response?.dsPosOrdlnAlt?.dsPosOrdlnAlt!!.ttPosOrdlnAlt!![0]
                            item?.ordNo?.let { ordNo -> callGetOrder(ordNo,true) }

                        } catch (ignored: Exception) {
                            startAuxiliaryItemScan()
                            showLoader(false)
                        }
                        return@observe
                    }
                }
                // A reply without the added row is reported, and the auxiliary scanner is armed again.
                showMsg(getString(R.string.something_went_wrong), CustomToast.TYPE_ERROR)
                startAuxiliaryItemScan()
                showLoader(false)
            } else {
                showMsg(ConstantManager.serverError + it.second.toString(), CustomToast.TYPE_ERROR)
                startAuxiliaryItemScan()
                showLoader(false)
            }
        }

        apiViewModel.mutableLiveOrderWeightedItem.observe(this@OrderItemDetailsActivityNew) {
            if (it.first != null) {
                if (it.first!!.response?.responseCode == 200) {
                    if (it.first!!.response!!.dsPosOrdln?.dsPosOrdln?.ttPosOrdln != null) {
                        if (it.first!!.response!!.dsPosOrdln?.dsPosOrdln?.ttPosOrdln!!.isNotEmpty()) {
                            val item = it.first!!.response!!.dsPosOrdln?.dsPosOrdln?.ttPosOrdln!![0]
                            // For an original-row scan, a row without a barcode takes the scanned
                            // code, and a locked dialog opens whose answer becomes the row's quantity.
                            // Otherwise a new original row is added from the reply, starting at 1
                            // for a weighted scan and at 0 otherwise.
                            if (isOrderItem) {
                                if (selectOriginalItem!!.barcode!!.isEmpty()) {
                                    selectOriginalItem?.barcode = scannedBarcode
                                    enterQuantityDialog(selectOriginalItem?.pickQty!!,0,true,false, completion = OrderItemDetailsActivityNewWeightedItemQtyCallback(this))
                                }else {
                                    val lineData = LineAlternativeItem()
                                    lineData.itemDesc = item?.itemDesc
                                    lineData.pickQty = if (scannedBarcode.isWeighted()) 1 else 0
                                    lineData.itemNo = item?.itemNo
                                    lineData.barcode = scannedBarcode
                                    lineData.barCde = scannedBarcode
                                    lineData.ordNo = item?.ordNo
                                    val originalItemList = pickerList[selectPosition].originalItem as ArrayList<LineAlternativeItem>?
                                    originalItemList?.add(lineData)
                                    pickerList[selectPosition].originalItem = originalItemList
                                    pickerList[selectPosition].originalItem?.forEach { sData ->
                                        sData?.isScan = false
                                    }
                                    Manager.orderChanges = true
                                    clickDone(selectOriginalItem)
                                }
                                // Only the original-row branch hides the loader here. In the other
                                // branch the loader stays up for the add-alternative request.
                                showLoader(false)
                            } else {
                                try {
                                    // In the auxiliary flow, the item from the reply becomes an
                                    // add-alternative request with status 2 and the quantity from
                                    // selectScanAuxQty. The reply's itemNo is used in both item
                                    // positions.
                                    val orderRequest = OrderItemAltResponse(
                                        com.weldera.model.oderItemAltResSend.Request(
                                            DsPosOrdlnAlt1(
                                                DsPosOrdlnAlt2(
                                                    listOf(
                                                        TtPosOrdlnAltItem(
                                                            2,
                                                            item?.itemNo,
                                                            item?.ordNo,
                                                            item?.slsPrc,
                                                            item?.costPrc,
                                                            item?.ordQty,
                                                            selectScanAuxQty,
                                                            item?.itemNo,
                                                            item?.itemDesc
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    )
                                    callAddOrderAltItem(orderRequest)
                                } catch (ignored: Exception) {
                                }
                            }
                            // Leaves the observer so the error message below appears only when the
                            // code is not 200 or the list is empty.
                            return@observe
                        }
                    }
                }
                showLoader(false)
                showMsg(ConstantManager.serverError + it.second.toString(), CustomToast.TYPE_ERROR)
            } else {
                showMsg(ConstantManager.serverError + it.second.toString(), CustomToast.TYPE_ERROR)

                // Arms the scanner that sent the request again, chosen by isOrderItem.
                if (isOrderItem) {
                    restartOrderItemScan(selectOriginalItem,0)
                }else{
                    startAuxiliaryItemScan()
                }
                showLoader(false)
            }
        }

        apiViewModel.mutableLiveOrderResponses.observe(this@OrderItemDetailsActivityNew) {
            if (it.first != null) {
                if (it.first?.response?.dsOnlineOrder?.dsOnlineOrder != null) {
                    if (it.first?.response?.dsOnlineOrder?.dsOnlineOrder!!.orderHeader?.isNotEmpty() == true) {
                        showLoader(false)
                        // Saves the first header, then reads it back from PreferenceHelper so the
                        // screen and the stored copy match. pickerList then points at the new
                        // lines.
                        PreferenceHelper.selectSummaryOrder = it.first?.response?.dsOnlineOrder?.dsOnlineOrder!!.orderHeader!![0]
                        selectOrderItem = PreferenceHelper.selectSummaryOrder
                        if (selectOrderItem != null) {
                            pickerList.clear()
                            pickerList = selectOrderItem?.orderLine as ArrayList<OrderLineItem>
                            // During completion the summary opens. Otherwise the current line is
                            // drawn again at the same selectPosition.
                            if (isLastOrderItem){
                                appUtils.openActivity(this@OrderItemDetailsActivityNew, OrderSummaryActivity::class.java)
                            }else{
                                if (pickerList.isNotEmpty())
                                    setItemData()
                            }
                        }
                    }else{
                        showLoader(false)

                        // An empty header list clears the lines without drawing anything.
                        pickerList.clear()
                    }
                } else {
                    showLoader(false)
                    pickerList.clear()
                }
            } else {
                showMsg(ConstantManager.serverError + it.second.toString(), CustomToast.TYPE_ERROR)
                showLoader(false)
            }

        }

        apiViewModel.mutableLiveAlternativeItemUpdateResponses.observe(this@OrderItemDetailsActivityNew) {
            if (it.first != null) {
                // Only updates sent with isLast true are acted on here. Quantity edits send false
                // and only take the loader down.
                if (it.first?.isLast!!) {
                    if (binding.btnNextItem.text.toString().equals(getString(R.string.next),true)){
                        showLoader(false)
                        // Moving forward is safe because the label reads Next only while
                        // selectPosition is below pickerList.size - 1.
                        selectPosition += 1
                        setItemData()
                    }else{
                        // On the last line, the change check's result goes to Manager.orderChanges
                        // and the order is reloaded with isLastOrderItem set, so that reply opens the
                        // summary. Finding no change asks for confirmation first: Yes goes on, Cancel
                        // leaves the screen as it was.
                        val openSummary = OrderItemDetailsActivityNewNextItemChangeCallback(this@OrderItemDetailsActivityNew)
                        checkIsChangeData { isChanget ->
                            if (!isChanget){
                                showLoader(false)
                                appUtils.showConfirmationDialog(
                                    this@OrderItemDetailsActivityNew,
                                    getString(R.string.there_is_no_scan_item_for_this_order_are_you_sure_want_to_complete_this_order),
                                    getString(R.string.yes),
                                    getString(R.string.cancel)
                                ) { isConfirmed ->
                                    if (isConfirmed) {
                                        showLoader(true)
                                        openSummary(false)
                                    }
                                }
                            } else {
                                openSummary(true)
                            }
                        }
                    }
                } else {
                    showLoader(false)
                }
            } else {
                // A null result means the update failed. The picker stays on the same line.
                showMsg(ConstantManager.serverError + it.second.toString(), CustomToast.TYPE_ERROR)
                showLoader(false)
            }
        }
    }

    companion object {
        /**
         * The quantity dialog's Yes handler, run through OrderItemDetailsActivityNewQuantityYesListener:
         * ordQty is the line's ordered quantity and totalPickedQty the quantity already picked.
         */
        fun onDialogClick(mEdtQuantity: EditText, isMains: Boolean, activity: OrderItemDetailsActivityNew, completion: (Int, Boolean) -> Unit, dialog: Dialog, ordQty: Int?, totalPickedQty: Int, view: View) {
            with(activity) {
                val getEditText = mEdtQuantity.text!!.toString().trim()
                // Blank input counts as 0, and text that fails to parse also stays 0, so Yes can
                // submit a zero quantity.
                val qtyEdt = if (getEditText.isEmpty()) "0" else getEditText
                var qty = 0 // Default value
                try {
                    qty = qtyEdt.toInt()
                } catch (e: Exception) {
                    // Non-numeric input keeps the default value
                }

                if (isMains){
                    // Example: ordQty 5 with totalPickedQty 3 leaves 2 available. Entering 3 shows
                    // a message and keeps the dialog open, and entering 2 closes it. With 0
                    // available, every entry is refused, including 0.
                    val availableQty = ordQty?.minus(totalPickedQty)
                    if (availableQty!! <= 0) {
                        val res = getString(R.string.the_available_quantity_for_this_line,ordQty.toString())
                        showMsg(res, CustomToast.TYPE_ERROR)
                        return
                    }

                    if (availableQty < qty) {
                        val res = getString(R.string.only_quantities_were_available_for_this,ordQty.toString(), availableQty.toString())
                        showMsg(res, CustomToast.TYPE_ERROR)
                        return
                    }
                    appUtils.playButtonSound(this)

                    resetTimer()
                    completion(qty,true)
                    dialog.dismiss()  // Dismiss the dialog
                }else{
                    appUtils.playButtonSound(this)
                    resetTimer()
                    completion(qty,true)
                    dialog.dismiss()
                }
            }
        }
    }
}

internal fun isWeighted(barcode: String): Boolean {
    return barcode.startsWith("20")
}

@JvmName("isWeightedBarcode")
internal fun String.isWeighted(): Boolean = isWeighted(this)
