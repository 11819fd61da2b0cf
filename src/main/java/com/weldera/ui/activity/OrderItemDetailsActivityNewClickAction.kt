/*
 * Runs the action for one tapped view as a suspend block: after a fixed delay it disables the view
 * and dispatches on the view id. Next asks for confirmation and then replays the Done button. Done
 * sends callUpdateAlternativeItem for each eligible original and alternative row of the line at
 * selectPosition. Only when nothing is sent does Done move on by itself, either to the next line
 * or to fetching the whole order. All shared state lives on the activity: pickerList,
 * selectPosition, isSelectWeighted, the adapters and the binding.
 */
package com.weldera.ui.activity

import android.util.Log
import android.view.View
import androidx.core.view.isGone
import com.weldera.R
import com.weldera.ui.base.BaseActivity
import com.weldera.utils.ConstantManager
import com.weldera.utils.CustomToast
import com.weldera.utils.Manager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class OrderItemDetailsActivityNewClickAction(
    private val v: View?,
    private val activity: OrderItemDetailsActivityNew
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every tap waits ConstantManager.clickSpeed before anything runs, including the button
        // sound.
        delay(ConstantManager.clickSpeed)
        with(activity) {
            val id = v?.id
            // The view passes through disableViewForSeconds before dispatch; a null view gives a
            // null id that matches no branch.
            v?.let { appUtils.disableViewForSeconds(it) }

            when (id) {

                // ================= BACK =================
                R.id.mIvBackOrderDetails -> {
                    appUtils.playButtonSound(this)
                    onBackPressedDispatcher.onBackPressed()
                }

                // ================= TAB =================
                R.id.tabUnit -> {
                    appUtils.playButtonSound(this)
                    selectTab(1)
                }

                R.id.tabWeighted -> {
                    appUtils.playButtonSound(this)
                    selectTab(2)
                }

                // ================= DONE =================
                R.id.btnUpdateOrderItem -> {
                    // Stays false unless at least one callUpdateAlternativeItem request is issued
                    // below.
                    var isCallApi = false
                    if (pickerList.isEmpty()) {
                        // An empty line list ends the tap with nothing done; this button plays no
                        // sound at all.
                        return
                    }
                    // originalItem and lineAlternative are asserted non-null; an empty
                    // originalItem list skips straight to the alternatives.
                    if (pickerList[selectPosition].originalItem!!.isNotEmpty()) {
                        Manager.orderChanges = true

                        // True when the line has no alternatives. Only then can an original row
                        // carry isLast; otherwise the last alternative carries it.
                        val isAlternate: Boolean =
                            pickerList[selectPosition].lineAlternative!!
                                .isEmpty()

                        //update original item
                        for ((index, orderItem) in pickerList[selectPosition].originalItem!!.withIndex()) {
                            // Weighted rows are not sent, so the last row that is sent carries isLast
                            val isLast: Boolean = pickerList[selectPosition].originalItem
                                ?.run {
                                    // Index of the last non-null row whose barcode isWeighted
                                    // rejects. Example: rows unit, unit, weighted give 1, so the
                                    // second row is last; if all rows are weighted the result is
                                    // -1 and no row is last.
                                    index == indexOfLast { row -> row != null && !isWeighted("${row.barCde}") }
                                } ?: false
                            Log.d("AASLSASALS", "onClick:isLast--- $isLast")
                            orderItem?.let {

                                // The string template turns a null barCde into the text null
                                // before isWeighted sees it.
                                var isSelectWeighted: Boolean = isWeighted("${it.barCde}")
                                if (!isSelectWeighted) {
                                    // A row is skipped when its own barcode is weighted or when
                                    // the activity's isSelectWeighted is true.
                                    isSelectWeighted = this.isSelectWeighted
                                }
                                if (!isSelectWeighted) {
                                    isCallApi = true

                                    // Original rows send their itemNo with an empty alternative
                                    // id.
                                    callUpdateAlternativeItem(
                                        true,
                                        it.ordNo ?: "",
                                        it.pickQty?.toFloat() ?: 0.0f,
                                        it.itemNo.toString(),
                                        "",
                                        if (isAlternate) isLast else false
                                    )
                                }
                            }
                        }
                    }

                    //update alternate item
                    if (!pickerList[selectPosition].lineAlternative!!.isEmpty()) {
                        for ((index, alternativeItem) in pickerList[selectPosition].lineAlternative!!.withIndex()) {
                            val isLast: Boolean = pickerList[selectPosition].lineAlternative
                                ?.run {
                                    // The final index counts as last, so with three alternatives
                                    // only index 2 does. If that entry is null, let skips it and
                                    // no call carries isLast.
                                    index == size.minus(1)
                                } ?: false
                            Log.d("AASLSASALS", "onClick:isLast--- $isLast")
                            alternativeItem?.let {
                                isCallApi = true
                                // Alternative rows send an empty item number and altItem as the
                                // alternative id; no weighted check applies to them.
                                callUpdateAlternativeItem(
                                    true,
                                    it.ordNo ?: "", it.pickQty?.toFloat() ?: 0.0f, "", it.altItem.toString(), isLast)
                            }
                        }
                    }

                    // Runs only when no request was sent, for example when every original row was
                    // weighted and there are no alternatives.
                    if (!isCallApi) {
                        showLoader(false)
                        // The Next button's label, compared case-insensitively with R.string.next,
                        // decides between advancing one line and finishing the order.
                        if (binding.btnNextItem.text.toString().equals(getString(R.string.next), ignoreCase = true)) {
                            selectPosition += 1
                            setItemData()
                        } else {
                            // checkIsChangeData hands back whether the order changed. The same
                            // steps as in OrderItemDetailsActivityNewNextItemChangeCallback then
                            // follow.
                            checkIsChangeData {
                                Manager.orderChanges = it
                                if (appUtils.isNetworkConnected(BaseActivity.mActivity)) {
                                    isLastOrderItem = true
                                    // selectOrderItem and its ordNo are asserted non-null;
                                    // isLastOrderItem is set before the request goes out.
                                    apiViewModel.callGetOrder(selectOrderItem!!.ordNo!!)
                                } else {
                                    showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
                                }
                            }
                        }
                    }
                }
                // ================= NEXT =================
                R.id.btnNextItem -> {
                    appUtils.playButtonSound(this)
                    stopScanner()

                    appUtils.showConfirmationDialogWithIcon(
                        this,
                        getString(R.string.are_you_sure_that_this_line_is_correct),
                        getString(R.string.yes),
                        getString(R.string.no),
                        R.drawable.icon_correct_line
                    ) { isConfirmed ->
                        resetTimer()
                        if (isConfirmed) {
                            // Yes reruns the Done branch through performClick; either answer calls
                            // resetTimer first.
                            binding.btnUpdateOrderItem.performClick()
                        }
                    }
                }

                // ================= PREVIOUS =================
                R.id.btnPrevItem -> {
                    appUtils.playButtonSound(this)
                    // selectPosition moves back by one, and setItemData redraws after the scanner
                    // stops.
                    selectPosition -= 1
                    stopScanner()
                    setItemData()
                }

                // ================= OUT OF STOCK =================
                R.id.btnOutOfStock -> {
                    appUtils.playButtonSound(this)
                }

                // ================= ADD AUXILIARY =================
                R.id.btnAddAuxiliaryItem -> {
                    appUtils.playButtonSound(this)
                    appUtils.askCameraPermission(this) {
                        // Inside the permission block, the blank scanner view is hidden and isScan
                        // is cleared on the line and on each non-null alternative, before the
                        // redraw.
                        binding.mRvScannerBlank.isGone = true
                        pickerList[selectPosition].isScan = false
                        pickerList[selectPosition].apply {
                            lineAlternative!!.forEach {
                                it?.apply { isScan = false }
                            }
                        }
                        activity.orderItemAlternativeAdapter.notifyDataSetChanged()
                        // setOriginalItem runs before startAuxiliaryItemScan.
                        setOriginalItem()
                        startAuxiliaryItemScan()
                    }
                }

                // ================= ADD ADDITIONAL =================
                R.id.btnAddAdditionalLine -> {
                    appUtils.playButtonSound(this)
                    // Plays the sound and shows a fixed success toast, nothing more.
                    showMsg("click Add additional btn", CustomToast.TYPE_SUCCESS)
                }
            }
        }
    }
}
