/*
 * Runs one click on the order item screen as a suspend block over the activity: after a fixed
 * delay it disables the clicked view for a time and dispatches on the view's ID. Handlers play a
 * sound and then go back, switch tabs, move to the previous line or start an auxiliary scan. The
 * update handler sends the selected line's alternatives first and the line itself last. The
 * next-item handler reaches the update path through a confirmation dialog. State such as
 * pickerList and selectPosition lives on the activity and is changed in place.
 */
package com.weldera.ui.activity

import android.util.Log
import android.view.View
import com.weldera.R
import com.weldera.utils.ConstantManager
import com.weldera.utils.CustomToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class OrderItemDetailsActivityClickAction(
    private val v: View?,
    private val activity: OrderItemDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            delay(ConstantManager.clickSpeed)
            // A null view gives a null id, which matches no branch, so nothing happens after the
            // delay.
            val id = v?.id
            v?.let {
                appUtils.disableViewForSeconds(it)
            }

            when (id) {
                R.id.mIvBackOrderDetails -> {
                    appUtils.playButtonSound(activity)
                    onBackPressedDispatcher.onBackPressed()
                }

                R.id.tabUnit -> {
                    appUtils.playButtonSound(activity)
                    selectTab(1)
                }

                R.id.tabWeighted -> {
                    appUtils.playButtonSound(activity)
                    selectTab(2)
                }

                R.id.btnUpdateOrderItem -> {
                    // Needs selectPosition to index pickerList and that line's lineAlternative to
                    // be non-null, since the !! throws otherwise.
                    if (pickerList.isNotEmpty()) {
                        // send every alternative item of the selected line first
                        val iterator =
                            pickerList[selectPosition].lineAlternative!!.iterator()
                        var index = 0
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            // isLast is only logged, and each alternative is sent with a final
                            // argument of false; for 3 alternatives, index 2 gives isLast true.
                            val isLast =
                                index == pickerList[selectPosition].lineAlternative?.size?.minus(
                                    1
                                )
                            Log.d("AASLSASALS", "onClick:isLast--- $isLast")
                            item?.let {
                                // Alternatives go out with an empty item number and their altItem
                                // text; a null pickQty is sent as 0.
                                callUpdateAlternativeItem(
                                    true,
                                    it.ordNo.orEmpty(),
                                    it.pickQty?.toFloat() ?: 0f,
                                    "",
                                    it.altItem.toString(),
                                    false
                                )
                            }
                            index++
                        }
                        // after complete alternative send main item
                        callUpdateAlternativeItem(
                            true,
                            pickerList[selectPosition].ordNo.orEmpty(),
                            pickerList[selectPosition].pickQty?.toFloat() ?: 0f,
                            pickerList[selectPosition].itemNo.toString(),
                            "",
                            true
                        )
                    }
                }

                R.id.btnNextItem -> {
                    appUtils.playButtonSound(activity)
                    stopScanner()
                    val title = getString(R.string.are_you_sure_that_this_line_is_correct)
                    val positive = getString(R.string.yes)
                    val negative = getString(R.string.no)
                    appUtils.showConfirmationDialogWithIcon(
                        activity,
                        title,
                        positive,
                        negative,
                        R.drawable.icon_correct_line
                    ) { isPositive ->
                        resetTimer()
                        if (isPositive) {
                            // Simulates a tap on the update button so a confirmed line goes
                            // through its click handling; a No answer only resets the timer.
                            binding.btnUpdateOrderItem.performClick()
                        }
                    }

                }

                R.id.btnPrevItem -> {
                    appUtils.playButtonSound(activity)
                    // setItemData reads the new selectPosition, so the decrement must come first.
                    selectPosition -= 1
                    stopScanner()
                    setItemData()
                }

                // Only plays the sound; no stock change is made.
                R.id.btnOutOfStock -> {
                    appUtils.playButtonSound(activity)
                }

                R.id.btnAddAdditionalLine -> {
                    appUtils.playButtonSound(activity)
                    showMsg("click Add additional btn", CustomToast.TYPE_SUCCESS)
                }

                R.id.btnAddAuxiliaryItem -> {
                    appUtils.playButtonSound(activity)
                    appUtils.askCameraPermission(activity) {
                        binding.mRvScannerBlank.visibility = View.GONE
                        // Inside the askCameraPermission callback, the line and each alternative
                        // are marked unscanned before the adapter refresh so the list shows them
                        // cleared; then the original item is restored and the auxiliary scan
                        // starts.
                        pickerList[selectPosition].isScan = false
                        pickerList[selectPosition].lineAlternative!!.forEach {
                            it?.isScan = false
                        }
                        orderItemAlternativeAdapter.notifyDataSetChanged()
                        setOriginalItem()
                        startAuxiliaryItemScan()
                    }
                }
            }
        }
    }
}
