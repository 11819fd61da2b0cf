/*
 * Walks a picker through the lines of one order, showing the line at selectPosition in pickerList
 * along with its alternatives, and reads barcodes through the one ZXing camera view. The order is
 * loaded from PreferenceHelper.selectSummaryOrder in onResume and written back in onPause. Edits
 * to pickQty, barcode and isScan are made directly on the line objects, so they travel with that
 * header. Each scan mode stops the camera, installs its own result handler and then restarts the
 * camera, so only one handler is ever live. Server replies come back through the ApiViewModel
 * LiveData observers in apiObserve, which redraw through setItemData, move to the next line or run
 * the final change check.
 */
package com.weldera.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldera.R
import com.weldera.adapter.OrderItemAlternativeListAdapter
import com.weldera.databinding.ActivityOrderItemDetailsBinding
import com.weldera.model.oderItemAltResSend.DsPosOrdlnAlt1
import com.weldera.model.oderItemAltResSend.DsPosOrdlnAlt2
import com.weldera.model.oderItemAltResSend.OrderItemAltResponse
import com.weldera.model.oderItemAltResSend.Request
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
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.dm7.barcodescanner.zxing.ZXingScannerView

class OrderItemDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate before initScanner and every other view access, since they all read it.
     */
    lateinit var binding: ActivityOrderItemDetailsBinding
    private lateinit var apiViewModel: ApiViewModel
    /**
     * Header of the order being picked. It is reloaded from PreferenceHelper on resume and
     * replaced by each order response, and its ordNo drives the refetch after a reconnect.
     */
    private var selectOrderItem: OrderHeaderItem? = null
    /**
     * Alternative whose scan is currently armed. restartAlternativeItemScan sets it and clickDone
     * clears it; while it is non-null, tapping the original-item scan button closes it first.
     */
    private var selectAlternativeItem: LineAlternativeItem? = null
    /**
     * Index into pickerList of the line on screen. Every redraw indexes pickerList with it, so it
     * must stay within 0..size-1. A back press lowers it by one, and an update response on a
     * "next" label raises it by one.
     */
    internal var selectPosition = 0
    /**
     * The cast in onResume and the order observer assigns the header's own orderLine list rather
     * than a copy, so changes made here are what onPause saves.
     */
    internal var pickerList: ArrayList<OrderLineItem> = ArrayList()
    /**
     * Kept in step with the weighted tab by selectTab. When true, every scan is treated as
     * weighted and auxiliary scans go through the weighted lookup.
     */
    var isSelectWeighted = false
    internal lateinit var orderItemAlternativeAdapter: OrderItemAlternativeListAdapter
    /**
     * The single camera view built in initScanner and shared by the original, alternative and
     * auxiliary scan modes.
     */
    internal var mScannerView: ZXingScannerView? = null
    /**
     * Holds the last barcode that matched. It is emptied at the start of each handled scan and
     * moved onto an alternative by clickDone.
     */
    internal var scannedBarcode = ""
    /**
     * Sent as pickQty for the auxiliary item when either lookup observer builds the
     * add-alternative request.
     */
    internal var selectScanAuxQty = 0
    /**
     * Barcode of the auxiliary lookup in progress. The scan-item observer prefixes it with "0"
     * once to retry.
     */
    var auxiliaryDetailBarcode = ""
    /**
     * Lets observeNetworkState ignore the first availability value it receives, so only later
     * changes trigger a refetch.
     */
    var isFirstTimeCall = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set full screen flags
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        // The system UI flags are applied before super.onCreate and content inflation, so the
        // layout is drawn full screen from the first pass.
        super.onCreate(savedInstanceState)
        binding = ActivityOrderItemDetailsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Keeps the display on so the camera preview and the picking screen stay live between
        // scans.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The scanner is added into mRvScannerView, which needs the binding inflated first.
        initScanner()
        apiViewModel = ViewModelProvider(this)[ApiViewModel::class.java]
        isFirstTimeCall = true
        // Observers are registered before this activity issues any request, so each response has a
        // handler.
        apiObserve()
        clickListner()
        observeNetworkState()

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (selectPosition > 0) {
                    selectPosition--
                    stopScanner()
                    setItemData()

                } else {
                    finish()
                }
            }
        })

       observeNetworkState()
        resetTimer()


    }


    /**
     * Refetches the current order silently whenever the network reports available after the first
     * value. The reply redraws the screen through the mutableLiveOrderResponses observer.
     */
    private fun observeNetworkState() {
        (application as MyApplication).isNetworkAvailable.observe(this) { isAvailable ->
            if (isAvailable) {
                if (!isFirstTimeCall) {
                    selectOrderItem?.ordNo?.let { callGetOrder(it, false) }
                }
            }
            // Cleared after every value, true or false, so a first value of either kind never
            // starts a refetch.
            isFirstTimeCall = false
        }
    }

    /**
     * Every button is routed to onClick, which plays the press animation and then hands the view
     * to OrderItemDetailsActivityClickAction.
     */
    private fun clickListner() {
        with(binding) {
            mIvBackOrderDetails.setOnClickListener(this@OrderItemDetailsActivity)
            btnNextItem.setOnClickListener(this@OrderItemDetailsActivity)
            btnUpdateOrderItem.setOnClickListener(this@OrderItemDetailsActivity)
            btnPrevItem.setOnClickListener(this@OrderItemDetailsActivity)
            btnAddAuxiliaryItem.setOnClickListener(this@OrderItemDetailsActivity)
            tabWeighted.setOnClickListener(this@OrderItemDetailsActivity)
            tabUnit.setOnClickListener(this@OrderItemDetailsActivity)
            btnAddAdditionalLine.setOnClickListener(this@OrderItemDetailsActivity)
        }
    }

    /**
     * The view is created and attached once here. The camera is not started here; each scan mode
     * starts it after installing its handler.
     */
    private fun initScanner() {

        mScannerView = ZXingScannerView(this)
        mScannerView!!.getFramingRectInPreview(100, 100)
        binding.mRvScannerView.addView(mScannerView)
    }

    /**
     * Full-screen, non-cancellable quantity dialog. The field starts at pickQty, or at 1 when
     * pickQty is 0. With isChangeQty false the field is locked and only confirm or cancel remain.
     * Cancel returns the original pickQty with false. Confirm returns the parsed value with true,
     * but when isMains is set it is first checked against ordQty minus totalPickedQty. Example:
     * ordQty 10, totalPickedQty 4, entry 7 gives a remaining quantity of 6, which is below 7, so a
     * message is shown and the dialog stays open. Every caller here passes totalPickedQty 0, so
     * the limit is ordQty.
     */
    private fun enterQuantityDialog(pickQty: Int, totalPickedQty: Int, isMains: Boolean, isChangeQty: Boolean, completion: (Int, Boolean) -> Unit) {
        try {
            // Read once when the dialog opens, so the limit uses the line that was current at that
            // moment.
            val ordQty = pickerList[selectPosition].ordQty

            val dialog = Dialog(this, R.style.FullScreen)
            dialog.setContentView(R.layout.dialog_enter_quantity)
            dialog.window?.statusBarColor = Color.TRANSPARENT
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val mTvBtnYes = dialog.findViewById<TextView>(R.id.mTvBtnAddQtyYes)
            val mTvBtnNo = dialog.findViewById<TextView>(R.id.mTvBtnAddQtyNo)
            val mTvOrderItemQty = dialog.findViewById<TextView>(R.id.mTvOrderItemQty)
            val mEdtQuantity = dialog.findViewById<EditText>(R.id.mEdtQuantity)
            mTvOrderItemQty.visibility = View.GONE
            if (pickQty == 0) {
                mEdtQuantity.setText("1")
            } else {
                mEdtQuantity.setText(pickQty.toString())
            }
            // A locked field shows the quantity without letting it be edited; the scan paths lock
            // it for weighted items.
            if (!isChangeQty) {
                mEdtQuantity.isFocusable = false
                mEdtQuantity.isEnabled = false
                mEdtQuantity.isClickable = false
                mEdtQuantity.isLongClickable = false
                mEdtQuantity.isCursorVisible = false
            } else {
                mEdtQuantity.isFocusable = true
                mEdtQuantity.isEnabled = true
                mEdtQuantity.isClickable = true
                mEdtQuantity.isLongClickable = true
                mEdtQuantity.isCursorVisible = true
                // The cursor is moved to the end and the text then selected, so the first key
                // typed replaces the prefilled value.
                mEdtQuantity.setSelection(mEdtQuantity.text.length)
                mEdtQuantity.requestFocus()
                mEdtQuantity.selectAll()
            }

            mTvBtnNo.setOnClickListener {
                appUtils.playButtonSound(this)
                resetTimer()
                completion(pickQty, false)
                dialog.dismiss()
            }
            mTvBtnYes.setOnClickListener(OrderItemDetailsActivityQuantityYesListener(mEdtQuantity, isMains, this, completion, dialog, ordQty, totalPickedQty))

            // Full-width, full-height parameters anchored to the top make the dialog cover the
            // screen.
            val lp = WindowManager.LayoutParams()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP

            // Set the width of the dialog and apply the layout params
            dialog.window!!.attributes = lp
            dialog.show()
            // Focus the EditText and show the keyboard with a small delay
            lifecycleScope.launch {
                delay(100)
                focusAndShowKeyboard(mEdtQuantity)
            }
        } catch (e: Exception) {
        }
    }

    // Function to show keyboard
    private fun focusAndShowKeyboard(editText: EditText) {
        editText.requestFocus()
        editText.selectAll()

        // post runs the request after the view's pending layout, once it is attached and focused,
        // so the input method can accept showSoftInput.
        editText.post {
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    /**
     * Arms the camera to pick the alternative data and records it as the active alternative. A
     * match on a non-weighted item adds 1 to its pickQty and opens an editable dialog. A weighted
     * match opens a locked dialog with the current pickQty. A mismatch shows an error dialog whose
     * callback takes data and totalPickedQty.
     */
    internal fun restartAlternativeItemScan(data: LineAlternativeItem?, totalPickedQty: Int) {
        if (mScannerView != null) {
            selectAlternativeItem = data
            mScannerView?.stopCamera()
            mScannerView?.setResultHandler { result ->
                scannedBarcode = ""
                var isCompare = false
                // Here the weighted test runs on the scanned text, so with the weighted tab on, a
                // scan that is not weighted is turned away before any comparison.
                val isWeighted = isWeighted(result.toString())
                if (isSelectWeighted && !isWeighted) {
                    val title = getString(R.string.the_barcode_is_not_found)
                    val buttonTitle = getString(R.string.back)
                    appUtils.showConfirmationDialogWithIcon(
                        this,
                        title,
                        buttonTitle,
                        "",
                        R.drawable.icon_scanner_error,
                        OrderItemDetailsActivityAlternativeNotFoundCallback(this, data, totalPickedQty)
                    )
                    return@setResultHandler
                }
                // Matching is tried in order. Example with barCde "12345": a weighted scan
                // "2012345678" loses its "20" prefix, leaving "12345678", which starts with
                // "12345" and so matches. With barCde "0123", a plain scan of "123" matches after
                // the leading zero is dropped.
                if (isWeighted && data?.barCde == result.toString()) {
                    isCompare = true
                } else if (isWeighted && result.toString().removePrefix("20").startsWith(data?.barCde.toString())) {
                    isCompare = true
                } else if (data?.barCde == result.toString()) {
                    isCompare = true
                } else if (data?.barCde?.startsWith("0") == true) {
                    if (data.barCde?.drop(1) == result.toString()) {
                        isCompare = true
                    }
                }

                if (isCompare) {
                    scannedBarcode = result.toString()
                    // Whether the result is weighted now depends on the alternative's stored
                    // barcode or the tab, not on the scan. This decides both the auto-increment
                    // and whether the dialog is editable.
                    val isItemWeighted = isWeighted(data?.barCde.toString()) || isSelectWeighted
                    if (!isItemWeighted) {
                        data?.pickQty = data?.pickQty?.plus(1)
                    }
                    data?.barcode = scannedBarcode

                    enterQuantityDialog(data?.pickQty!!, totalPickedQty, false, !isItemWeighted, OrderItemDetailsActivityAlternativeQtyCallback(data,this))

                } else {
                    val title = getString(R.string.the_barcode_scanned_does_not_match)
                    val buttontitle = getString(R.string.back)
                    appUtils.showConfirmationDialogWithIcon(
                        this,
                        title,
                        buttontitle,
                        "",
                        R.drawable.icon_scanner_error,
                        OrderItemDetailsActivityAlternativeMismatchCallback(this, data, totalPickedQty)
                    )
                    return@setResultHandler
                }


            }
            mScannerView?.startCamera()
        }
    }

    /**
     * Same matching as restartAlternativeItemScan, but against the order line itself. The dialog
     * opens with isMains true, so the ordQty limit applies.
     */
    internal fun restartOrderItemScan(data: OrderLineItem, totalPickedQty: Int) {
        if (mScannerView != null) {
            mScannerView?.stopCamera()
            mScannerView?.setResultHandler { result ->
                scannedBarcode = ""
                var isCompare = false
                // Weighted is decided from the line's own barcode or the tab, not from the scanned
                // value.
                val isWeighted = isWeighted(pickerList[selectPosition].barCde.toString()) || isSelectWeighted

                if (isSelectWeighted && !isWeighted) {
                    val title = getString(R.string.the_barcode_is_not_found)
                    val buttonTitle = getString(R.string.back)
                    appUtils.showConfirmationDialogWithIcon(
                        this,
                        title,
                        buttonTitle,
                        "",
                        R.drawable.icon_scanner_error,
                        OrderItemDetailsActivityOrderItemNotFoundCallback(this, data, totalPickedQty)
                    )
                    return@setResultHandler
                }
                if (isWeighted && data.barCde == result.toString()) {
                    isCompare = true
                } else if (isWeighted && result.toString().removePrefix("20").startsWith(data.barCde.toString())) {
                    isCompare = true
                } else if (data.barCde == result.toString()) {
                    isCompare = true
                } else if (data.barCde?.startsWith("0") == true) {
                    if (data.barCde?.drop(1) == result.toString()) {
                        isCompare = true
                    }
                }
                if (isCompare) {
                    scannedBarcode = result.toString()
                    // The auto-increment is capped at ordQty. Example: ordQty 3 with pickQty 2
                    // becomes 3; a further scan leaves it at 3 and only reopens the dialog.
                    if (!isWeighted && pickerList[selectPosition].ordQty!! > data.pickQty?.toInt()!!) {
                        data.pickQty = data.pickQty?.plus(1)
                    }
                    data.barcode = scannedBarcode
                    enterQuantityDialog(data.pickQty!!.toInt(), totalPickedQty, true, !isWeighted, OrderItemDetailsActivityOrderItemQtyCallback(data,this))


                } else {
                    val title = getString(R.string.the_barcode_scanned_does_not_match)
                    val buttonTitle = getString(R.string.back)
                    appUtils.showConfirmationDialogWithIcon(
                        this,
                        title,
                        buttonTitle,
                        "",
                        R.drawable.icon_scanner_error,
                        OrderItemDetailsActivityOrderItemMismatchCallback(this, data, totalPickedQty)
                    )
                    return@setResultHandler
                }


            }
            mScannerView?.startCamera()
        }
    }


    /**
     * Redraws the header, the line counter and the current line, then the original-item row, the
     * alternatives and the navigation buttons. It runs only when an order is loaded, and needs
     * selectPosition to be valid.
     */
    internal fun setItemData() {
        selectOrderItem?.let {
            with(binding) {
                mTvOrderNo.text = it.ordNo.toString()
                mTvCustomerName.text = it.custName
                mTvCustomerTelNo.text = it.custTelNo.toString()
                mTvLineNumOfTotal.text =
                    getString(
                        R.string.line_no_s_of_s,
                        (selectPosition + 1).toString(),
                        pickerList.size.toString()
                    )
                // Line title reads as quantity times description; for example ordQty 4 with "Milk"
                // shows "4 x  Milk".
                mTvOrderItemName.text = "${pickerList[selectPosition].ordQty} x  ${pickerList[selectPosition].itemDesc}"

                mTvOrderItemNo.text = pickerList[selectPosition].itemNo
                btnUOMUnit.text = pickerList[selectPosition].uom

                // A unit of measure containing "EACH" selects the unit tab; any other value
                // selects the weighted tab, which also turns on isSelectWeighted.
                with(pickerList[selectPosition].uom!!) {
                    if (contains("EACH")) {
                        selectTab(1)
                    } else {
                        selectTab(2)
                    }
                }

                // Both buttons are hidden first so a flag from the previous line does not carry
                // over when moving between lines.
                btnOutOfStock.visibility = View.GONE
                btnAddAdditionalLine.visibility = View.GONE

                val ordLnStat = pickerList[selectPosition].ordLnStat
                // ordLnStat 3 is the status callUpdateAlternativeItem sends for a zero quantity,
                // and it shows the out-of-stock button.
                if (ordLnStat == 3) {
                    btnOutOfStock.visibility = View.VISIBLE
                }

                if (ordLnStat == 4) {
                    btnAddAdditionalLine.visibility = View.VISIBLE
                }

            }
            setOriginalItem()
            setOrderPickerList()
            setButton()
        }
    }

    /**
     * Redraws the original-item row from the current line. isScan true shows the scanning state:
     * quantity hidden, Done shown and Scan disabled. The listeners are rebound on every call, so
     * they always act on the current selectPosition.
     */
    internal fun setOriginalItem() {
        binding.mTvOriginalItemTitle.text = pickerList[selectPosition].itemDesc
        binding.mTvOriginalItemDesc.text = pickerList[selectPosition].itemNo
        binding.btnOriginalItemQty.text = pickerList[selectPosition].pickQty?.toInt().toString()
        binding.mTvOriginalItemScanBarCode.text = pickerList[selectPosition].barcode

        // The scanned-barcode row appears only when the line has a non-empty barcode.
        binding.mllScannedOriginalItemCodeView.visibility = View.GONE
        pickerList[selectPosition].barcode?.let { bar ->
            if (bar.isNotEmpty()) {
                binding.mllScannedOriginalItemCodeView.visibility = View.VISIBLE
            }
        }
        if (pickerList[selectPosition].isScan!!) {
            binding.btnOriginalItemQty.visibility = View.GONE
            binding.btnOriginalItemDone.visibility = View.VISIBLE
            binding.btnOriginalItemScan.alpha = 0.5f
            binding.btnOriginalItemScan.isClickable = false
            binding.btnOriginalItemScan.isEnabled = false

        } else {
            binding.btnOriginalItemQty.visibility = View.VISIBLE
            binding.btnOriginalItemDone.visibility = View.GONE
            binding.btnOriginalItemScan.alpha = 1f
            binding.btnOriginalItemScan.isClickable = true
            binding.btnOriginalItemScan.isEnabled = true
            binding.btnOriginalItemScan.visibility = View.VISIBLE
        }


        // Ends the original-item scan: stops the camera, clears isScan and redraws the row back to
        // its quantity state.
        binding.btnOriginalItemDone.setOnClickListener {
            stopScanner()
            appUtils.playButtonSound(this)
            mScannerView?.stopCamera()
            pickerList[selectPosition].isScan = false
            setOriginalItem()
        }
        // Any armed alternative is closed first through clickDone, so its scanned barcode is
        // stored before the camera is handed to the original item. The row then switches to its
        // scanning look. Once camera permission is granted, the blank overlay is hidden and the
        // order-line scan starts.
        binding.btnOriginalItemScan.setOnClickListener {
            selectAlternativeItem?.let {
                clickDone(selectAlternativeItem)
            }

            appUtils.playButtonSound(this)

            binding.btnOriginalItemQty.visibility = View.GONE
            binding.btnOriginalItemDone.visibility = View.VISIBLE
            binding.btnOriginalItemScan.alpha = 0.5f
            binding.btnOriginalItemScan.isClickable = false
            binding.btnOriginalItemScan.isEnabled = false
            appUtils.askCameraPermission(this, callback = fun() {
                binding.mRvScannerBlank.visibility = View.GONE
                val totalPickedQty = 0
                orderItemAlternativeAdapter.notifyDataSetChanged()
                restartOrderItemScan(pickerList[selectPosition], totalPickedQty)
            })
        }
        // Quantity edit for the main line uses isMains true, so the ordQty limit applies. The
        // field is locked when the line is weighted.
        binding.btnOriginalItemQty.setOnClickListener {
            pickerList[selectPosition].pickQty?.let { qty ->
                val isWeighted = (isWeighted(pickerList[selectPosition].barCde.toString()) || isSelectWeighted)
                val totalPickedQty = 0
                enterQuantityDialog(qty.toDouble().toInt(), totalPickedQty, true, !isWeighted, OrderItemDetailsActivityOriginalItemQtyCallback(this))

            }
        }

    }

    /**
     * Every call in this activity passes CustomToast.TYPE_ERROR.
     */
    internal fun showMsg(message: String, type: Int) {
        appUtils.showToast(this, message, lifecycleScope, type)
    }

    private fun showLoader(isShow: Boolean) {
        if (isShow) {
            appUtils.showSimpleProgressDialog(this, false)
        } else {
            appUtils.removeSimpleProgressDialog()
        }
    }

    /**
     * Rebuilds the alternatives list for the current line. Every alternative's isScan is reset
     * first, so no row appears mid-scan after a redraw. The adapter is given the line's own
     * lineAlternative list, so quantity and barcode edits land in the order data.
     */
    private fun setOrderPickerList() {
        if (pickerList.isNotEmpty()) {
            pickerList[selectPosition].lineAlternative!!.forEach { sData ->
                sData?.isScan = false
            }

            orderItemAlternativeAdapter = OrderItemAlternativeListAdapter(
                mActivity,
                pickerList[selectPosition].lineAlternative as ArrayList<LineAlternativeItem>,
            ) { position, data, clickType ->

                when (clickType) {
                    // Alternative quantities are not checked against ordQty because isMains is
                    // false. The field is locked for weighted barcodes or when the weighted tab is
                    // on.
                    ConstantManager.ClickType.CLICK_QTY -> {
                        data?.let {
                            val totalPickedQty = 0
                            val isWeighted = isWeighted(data.barCde.toString()) || isSelectWeighted
                            enterQuantityDialog(data.pickQty!!, totalPickedQty, false, !isWeighted, OrderItemDetailsActivityOrderPickerQtyCallback(data,this))

                        }
                    }

                    // Starting an alternative scan first clears the original item's scanning
                    // state, so only one row shows as scanning.
                    ConstantManager.ClickType.CLICK_SCAN -> {
                        appUtils.askCameraPermission(this, callback = fun() {
                            pickerList[selectPosition].isScan = false
                            orderItemAlternativeAdapter.notifyDataSetChanged()
                            setOriginalItem()
                            binding.mRvScannerBlank.visibility = View.GONE
                            val totalPickedQty = 0
                            restartAlternativeItemScan(data, totalPickedQty)
                        })
                    }

                    ConstantManager.ClickType.CLICK_DONE -> {
                        clickDone(data)

                    }

                    else -> {

                    }
                }
            }
            binding.mTvDataNotAvailable.visibility = View.GONE
            binding.rvOrderItemAlternative.visibility = View.VISIBLE
            binding.rvOrderItemAlternative.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.rvOrderItemAlternative.itemAnimator = DefaultItemAnimator()
            binding.rvOrderItemAlternative.setHasFixedSize(true)
            binding.rvOrderItemAlternative.adapter = orderItemAlternativeAdapter
        } else {
            binding.rvOrderItemAlternative.visibility = View.GONE
            binding.mTvDataNotAvailable.visibility = View.VISIBLE
        }
    }

    /**
     * Ends an alternative scan. A pending scannedBarcode is copied onto the item once and then
     * emptied, so a later Done does not apply it again. The active alternative is cleared, the
     * keyboard is hidden and the camera stopped.
     */
    internal fun clickDone(data: LineAlternativeItem?) {
        data?.isScan = false
        stopScanner()
        if (scannedBarcode.length > 0) {
            data?.barcode = scannedBarcode
            scannedBarcode = ""
        }
        orderItemAlternativeAdapter.notifyDataSetChanged()
        selectAlternativeItem = null
        AppUtils().hideKeyboard(this)
        mScannerView?.stopCamera()
    }

    /**
     * With 5 lines, positions 0 to 3 show "next" and position 4 shows "complete". The update
     * observer reads this label to choose between moving ahead and running the final change check.
     */
    private fun setButton() {
        binding.btnPrevItem.alpha = if (selectPosition == 0) 0.5f else 1f
        // On the first line the previous button is dimmed and set not clickable.
        binding.btnPrevItem.isClickable = selectPosition != 0

        binding.btnNextItem.text = if (selectPosition < pickerList.size - 1) getString(R.string.next) else getString(R.string.complete)

        if (mScannerView != null) {
            mScannerView?.stopCamera()

        }
    }

    /**
     * 1 selects the unit tab and 2 the weighted tab; any other value deselects both and leaves
     * isSelectWeighted false.
     */
    internal fun selectTab(i: Int) {
        binding.tabUnit.isSelected = i == 1
        binding.tabWeighted.isSelected = i == 2
        isSelectWeighted = i == 2
    }

    /**
     * Any running camera is stopped, and the order is reloaded from PreferenceHelper and redrawn
     * when it has lines. selectPosition is kept, so returning resumes the same line.
     */
    override fun onResume() {
        super.onResume()
        if (mScannerView != null) {
            stopScanner()
            mScannerView?.stopCamera()
        }
        selectOrderItem = PreferenceHelper.selectSummaryOrder
        selectOrderItem?.let {
            pickerList.clear()
            pickerList = it.orderLine as ArrayList<OrderLineItem>
            if (pickerList.isNotEmpty()) {
                setItemData()
            }

        }
    }

    /**
     * Releases the camera while the screen is away, and stores the header, including the line
     * edits made here, so onResume and other screens read the same state.
     */
    override fun onPause() {
        super.onPause()
        stopScanner()
        PreferenceHelper.selectSummaryOrder = selectOrderItem
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        // The press animation starts at once; the action itself runs in a main-thread coroutine
        // run by OrderItemDetailsActivityClickAction.
        v?.let {
            appUtils.initNextClickAnimation(
                it, ConstantManager.clickSpeed, 0.90f, 1f)
        }
        lifecycleScope.launch(Dispatchers.Main, block = OrderItemDetailsActivityClickAction(v, this@OrderItemDetailsActivity))
    }


    /**
     * Compares the current lines with Manager.selectedDataJson by index and calls callback exactly
     * once: true at the first difference, false otherwise. Lines with no counterpart by index are
     * skipped. For each line it checks the alternative count, each alternative's pickQty, itemNo
     * and trimmed barcode, then the line's own fields.
     */
    private fun checkIsChangeData(callback: (Boolean) -> Unit) {
        for ((index, newOrder) in pickerList.withIndex()) {
            val oldOrder = Manager.selectedDataJson?.orderLine?.getOrNull(index) ?: continue

            val newAlternatives = newOrder.lineAlternative ?: emptyList()
            val oldAlternatives = oldOrder.lineAlternative ?: emptyList()

            // Quick check: If there are more alternatives than before, we found a change
            if (newAlternatives.size > oldAlternatives.size) {
                callback(true)
                return
            }

            // Compare each alternative item
            for (i in newAlternatives.indices) {
                val newAlt = newAlternatives[i]
                val oldAlt = oldAlternatives.getOrNull(i) ?: continue

                // Barcodes are trimmed before comparing, so "123 " and "123" count as equal.
                if (newAlt?.pickQty != oldAlt.pickQty || newAlt?.itemNo != oldAlt.itemNo || newAlt?.barcode?.trim() != oldAlt.barcode?.trim()) {
                    callback(true)
                    return
                }
            }

            // Compare main order item details
            if (newOrder.pickQty != oldOrder.pickQty || newOrder.itemNo != oldOrder.itemNo || newOrder.barcode?.trim() != oldOrder.barcode?.trim()) {
                callback(true)
                return
            }
        }

        // If no changes found, return false
        callback(false)
    }


    /**
     * Arms the camera for an extra item. With the weighted tab on, only weighted scans are
     * accepted; the camera is then stopped and the weighted lookup sent, and its reply is handled
     * in the mutableLiveOrderWeightedItem observer. Otherwise an editable quantity dialog opens,
     * prefilled with 1, and its result goes to the callback together with the scan. Failure paths
     * in the observers call this again to rearm.
     */
    internal fun startAuxiliaryItemScan() {
        if (mScannerView != null) {
            mScannerView?.stopCamera()
            mScannerView?.setResultHandler { result ->
                val totalPickedQty = 0
                if (isSelectWeighted) {
                    if (!isWeighted(result.toString())) {
                        val title = getString(R.string.the_barcode_is_not_found)
                        val buttonTitle = getString(R.string.back)
                        appUtils.showConfirmationDialogWithIcon(this, title, buttonTitle, "", R.drawable.icon_scanner_error, OrderItemDetailsActivityAuxiliaryNotFoundCallback(this))
                        return@setResultHandler
                    }
                    stopScanner()
                    // A weighted extra item is added as one piece
                    selectScanAuxQty = 1
                    callWeightedItem(result.toString())
                } else {
                    enterQuantityDialog(0, totalPickedQty, false, true, OrderItemDetailsActivityAuxiliaryQtyCallback(this,result))
                }

            }
            mScannerView?.startCamera()
        }
    }

    /**
     * The blank overlay covers the preview area whenever scanning stops.
     */
    internal fun stopScanner() {
        if (mScannerView != null) {
            mScannerView?.stopCamera()
        }
        binding.mRvScannerBlank.visibility = View.VISIBLE
    }


    /*------------- --------------------------            Call  Item Scan           ----------------------------------*/
    internal fun callScanToGetDetail(barcode: String) {
        // Looks the barcode up for the stored branch. The reply is handled by the
        // mutableLiveScanItem observer, which may call this again with a leading zero.
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(true)
            val params = LinkedHashMap<String, String?>()
            params["ipBranchNo"] = PreferenceHelper.branchNo
            params["ipItemNo"] = barcode
            lifecycleScope.launch {
                apiViewModel.getBranchItemScan(params)
            }
        } else {
            val errorMsg: String = resources.getString(R.string.no_internet)
            showMsg(errorMsg, CustomToast.TYPE_ERROR)
        }
    }

    private fun callAddOrderAltItem(data: OrderItemAltResponse) {
        if (appUtils.isNetworkConnected(mActivity)) {
            // The loader stays on until the mutableLiveAddAltItem observer or the order refetch
            // clears it.
            showLoader(true)
            apiViewModel.addOrderItemAlt(data)
        } else {
            val errorMsg: String = resources.getString(R.string.no_internet)
            showMsg(errorMsg, CustomToast.TYPE_ERROR)
        }
    }

    private fun callWeightedItem(barcode: String) {
        if (appUtils.isNetworkConnected(mActivity)) {
            // A single-item request pairs the current line's ordNo with the scanned barcode.
            val orderRequest =  RequestWeightedItem(
                RequestWeighted(
                    DsPosOrdln1(
                        DsPosOrdln2(listOf(
                            TtPosOrdlnItem(pickerList[selectPosition].ordNo,
                                barcode),
                        ))
                    )
                )
            )
            showLoader(true)
            lifecycleScope.launch {
                apiViewModel.orderWeightedItem(orderRequest)
            }


        } else {
            val errorMsg: String = resources.getString(R.string.no_internet)
            showMsg(errorMsg, CustomToast.TYPE_ERROR)
        }
    }

    private fun callGetOrder(ordNo: String, loader: Boolean) {
        if (appUtils.isNetworkConnected(mActivity)) {
            // The loader flag lets the reconnect refetch run without a progress dialog.
            showLoader(loader)
            apiViewModel.callGetOrder(ordNo)
        } else {
            val errorMsg: String = resources.getString(R.string.no_internet)
            showMsg(errorMsg, CustomToast.TYPE_ERROR)
        }
    }

    internal suspend fun callUpdateAlternativeItem(isLoader: Boolean, ordNo: String, pickQty: Float, itemNo: String, altItem: String, isLast: Boolean) {
        // 3 marks the line as out of stock, 2 as picked
        val status = if (pickQty <= 0f) 3 else 2
        // May be null when no profile is stored, and is then sent as a null parameter.
        val updUserId = PreferenceHelper.profileData?.userID
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(isLoader)
            val params = LinkedHashMap<String, String?>()
            params["ordNo"] = ordNo
            // Example: a pickQty of 0f sends "0.0" with status 3; 2.5f sends "2.5" with status 2.
            params["pickQty"] = pickQty.toString()
            if(itemNo.isNotEmpty()){
                params["itemNo"] = itemNo

            }
            // A non-empty altItem replaces itemNo, so when both are given the alternative's number
            // is the one sent.
            if(altItem.isNotEmpty()){
                params["itemNo"] = altItem

            }
            params["ordLnStat"] = status.toString()
            params["updUserId"] = updUserId
            // isLast is passed through and returned in the response, where only the last update of
            // a batch triggers navigation.
            apiViewModel.callUpdateAlternativeItem(params, isLast)
        } else {
            val errorMsg: String = resources.getString(R.string.no_internet)
            showMsg(errorMsg, CustomToast.TYPE_ERROR)
        }
    }


    /* --------------------------------------------------------          apiObserve          ------------------------------------------------------------------ */
    private fun apiObserve() {
        // Weighted lookup reply. A 200 response with at least one line becomes an add-alternative
        // request built from that server line, using selectScanAuxQty as pickQty and keeping the
        // loader on. Empty or non-200 replies show an error. A missing response also rearms the
        // auxiliary scan.
        apiViewModel.mutableLiveOrderWeightedItem.observe(this) { pair ->
            if (pair.first != null) {
                // Handle the response success case
                if (pair.first?.response?.responseCode == 200) {
                    val data = pair.first?.response?.dsPosOrdln?.dsPosOrdln?.ttPosOrdln
                    data?.let {
                        if (it.isNotEmpty()) {
                            val orderItemData = it[0]
                            try {
                                // Here itemNo and altItem both take the server line's itemNo,
                                // unlike the barcode path, which links to the picker line.
                                val orderItemAltResponse = OrderItemAltResponse(
                                    Request(
                                        DsPosOrdlnAlt1(
                                            DsPosOrdlnAlt2(
                                                listOf(
                                                    TtPosOrdlnAltItem(
                                                    slsPrc = orderItemData?.slsPrc,
                                                    pickQty = selectScanAuxQty,
                                                    itemNo = orderItemData?.itemNo,
                                                        itemDesc = orderItemData?.itemDesc,
                                                        ordQty = orderItemData?.ordQty,
                                                        altItem = orderItemData?.itemNo,
                                                        ordNo = orderItemData?.ordNo,
                                                        ordLnStat = 2,
                                                        costPrc = orderItemData?.costPrc
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )

                                callAddOrderAltItem(orderItemAltResponse)
                            } catch (ex: Exception) {
                            }


                        } else {
                            showLoader(false)
                            showMsg(ConstantManager.serverError + pair.second, CustomToast.TYPE_ERROR)
                        }
                    } ?: kotlin.run {
                        showLoader(false)
                        showMsg(ConstantManager.serverError + pair.second, CustomToast.TYPE_ERROR)
                    }
                } else {
                    showLoader(false)
                    showMsg(ConstantManager.serverError + pair.second, CustomToast.TYPE_ERROR)
                }
            } else {
                showMsg(ConstantManager.serverError + pair.second, CustomToast.TYPE_ERROR)
                startAuxiliaryItemScan()
                showLoader(false)
            }
        }

        // Branch item lookup reply. The first item becomes an alternative of the current line,
        // with ordQty taken from qtyPer. An empty result retries once with a leading zero, so
        // "12345" is retried as "012345". A second empty result, or a barcode that already starts
        // with "0", shows a message and rearms the scan.
        apiViewModel.mutableLiveScanItem.observe(this) {
            if (it.first != null) {
                val data = it.first?.response?.dsBranchItems?.dsBranchItems?.ttBranchItems
                data?.let { items ->
                    if (items.isNotEmpty()) {
                        val product = items[0]!!
                        val orderItemAltResponse = OrderItemAltResponse(
                            Request(
                                DsPosOrdlnAlt1(
                                    DsPosOrdlnAlt2(
                                        listOf(
                                            TtPosOrdlnAltItem(
                                                altItem = product.itemNo,
                                                ordNo = pickerList[selectPosition].ordNo,
                                                itemDesc = product.itemDesc,
                                                ordQty = product.qtyPer,
                                                itemNo = pickerList[selectPosition].itemNo,
                                                pickQty = selectScanAuxQty,
                                                slsPrc = product.itemPrice,
                                                costPrc = product.costPrc,
                                                ordLnStat = 2
                                            )
                                        )
                                    )
                                )
                            )
                        )

                        callAddOrderAltItem(orderItemAltResponse)


                    } else {
                        if(!auxiliaryDetailBarcode.startsWith("0")){
                            auxiliaryDetailBarcode = "0"+auxiliaryDetailBarcode
                            callScanToGetDetail(auxiliaryDetailBarcode)
                        }else{
                            showMsg(getString(R.string.can_t_getting_item_details_try_again),CustomToast.TYPE_ERROR)
                            showLoader(false)
                            startAuxiliaryItemScan()
                        }

                    }
                } ?: kotlin.run {
                    if(!auxiliaryDetailBarcode.startsWith("0")){
                        auxiliaryDetailBarcode = "0"+auxiliaryDetailBarcode
                        callScanToGetDetail(auxiliaryDetailBarcode)
                    }else{
                        startAuxiliaryItemScan()
                        showMsg(getString(R.string.can_t_getting_item_details_try_again),CustomToast.TYPE_ERROR)
                        startAuxiliaryItemScan()
                        showLoader(false)
                    }
                }
            } else {
                showMsg(ConstantManager.serverError + it.second, CustomToast.TYPE_ERROR)
                startAuxiliaryItemScan()
                showLoader(false)
            }
        }

        // Add-alternative reply. A non-empty result sets Manager.orderChanges and refetches the
        // order with the loader shown, and that refetch redraws the screen. A missing response
        // shows an error and rearms the auxiliary scan.
        apiViewModel.mutableLiveAddAltItem.observe(this) {
            Log.d("PRODUCT_DETAILS", "apiObserve: " + it.first)
            it.first?.let { addOrderItemAlt ->
                addOrderItemAlt.response?.dsPosOrdlnAlt?.dsPosOrdlnAlt?.ttPosOrdlnAlt?.takeIf { it.isNotEmpty() }?.let { orderItemAlternative ->
                    if (orderItemAlternative.isNotEmpty()) {
                        try {
                            Manager.orderChanges = true
                            orderItemAlternative[0]?.ordNo?.let { ordNo ->
                                callGetOrder(ordNo, true)
                            }
                        } catch (ex: Exception) {
                            startAuxiliaryItemScan()
                            showLoader(false)
                        }
                    }
                } ?: kotlin.run {
                    // A reply without the added row is reported, and the auxiliary scanner is armed again
                    showMsg(getString(R.string.something_went_wrong), CustomToast.TYPE_ERROR)
                    startAuxiliaryItemScan()
                    showLoader(false)
                }
            } ?: kotlin.run {
                showMsg(ConstantManager.serverError + it.second, CustomToast.TYPE_ERROR)
                startAuxiliaryItemScan()
                showLoader(false)
            }
        }

        // Order reply. The first header replaces the stored order and pickerList and is redrawn at
        // the same selectPosition. An empty header list clears pickerList without redrawing.
        apiViewModel.mutableLiveOrderResponses.observe(this) { pair ->
            // Handle the response success case
            if (pair.first != null) {
                val orderData = pair.first?.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader
                if (orderData != null && orderData.isNotEmpty()) {
                    showLoader(false)
                    PreferenceHelper.selectSummaryOrder = orderData[0]
                    selectOrderItem = PreferenceHelper.selectSummaryOrder
                    selectOrderItem?.let {
                        pickerList.clear()
                        pickerList = it.orderLine as ArrayList<OrderLineItem>
                        if (pickerList.isNotEmpty()) {
                            setItemData()
                        }
                    }
                } else {
                    showLoader(false)
                    pickerList.clear()
                }
            } else {
                showMsg(ConstantManager.serverError + pair.second, CustomToast.TYPE_ERROR)
                showLoader(false)
            }
        }

        // Update reply. Only the response flagged isLast acts. A "next" label moves one line ahead
        // and redraws; a "complete" label runs checkIsChangeData. The loader stays on until that
        // last response arrives.
        apiViewModel.mutableLiveAlternativeItemUpdateResponses.observe(this) { pair ->
            if (pair.first != null) {
                if (pair.first?.isLast!!) {
                    showLoader(false)
                    if (binding.btnNextItem.text.toString().equals(getString(R.string.next), ignoreCase = true)) {
                        selectPosition += 1
                        setItemData()
                    } else {
                        checkIsChangeData(OrderItemDetailsActivityNextItemChangeCallback(this))
                    }
                }
            } else {
                showMsg(ConstantManager.serverError + pair.second, CustomToast.TYPE_ERROR)
                showLoader(false)
            }
        }
    }

}

/**
 * The quantity dialog's Yes handler, run through OrderItemDetailsActivityQuantityYesListener:
 * ordQty is the line's ordered quantity and totalPickedQty the quantity already picked.
 */
internal fun onDialogClick(mEdtQuantity: EditText, isMains: Boolean, activity: OrderItemDetailsActivity, callback: ((Int, Boolean) -> Unit)?, dialog: Dialog, ordQty: Int?, totalPickedQty: Int, v: View?) {
    with(activity) {
        val completion = callback ?: return
        // A blank entry becomes "0". A value that cannot be parsed leaves qty at 0, so
        // confirming sends 0.
        var qtyEdt = mEdtQuantity.text.toString().trim()
        if (qtyEdt.length == 0) {
            qtyEdt = "0"
        }
        var qty = 0
        try{
            qty = qtyEdt.toInt()
        }catch (e: Exception){

        }

        if (!isMains) {
            appUtils.playButtonSound(this)
            resetTimer()
            completion(qty, true)
            dialog.dismiss()


        }else{
            val remainingQty = ordQty!!-totalPickedQty

            // A remaining quantity of zero or less rejects any entry, including 0.
            if(remainingQty<=0){
                val msg = getString(R.string.the_available_quantity_for_this_line,ordQty.toString())
                showMsg(msg,CustomToast.TYPE_ERROR)
            }else if(  remainingQty<qty){
                val msg = getString(R.string.only_quantities_were_available_for_this,ordQty.toString(),remainingQty.toString())
                showMsg(msg,CustomToast.TYPE_ERROR)
            }else{
                appUtils.playButtonSound(this)
                resetTimer()
                completion(qty, true)
                dialog.dismiss()
            }
        }
    }
}
