package com.weldera

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldera.ui.activity.MainActivity
import com.weldera.ui.activity.OrderItemDetailsActivityNew
import com.weldera.ui.activity.OrderSummaryActivity
import com.weldera.utils.GradientSpinnerView
import com.weldera.utils.Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The picking screen OrderItemDetailsActivityNew: lines, scans, extra items, completion and network back. */
class PickingTest : PickerTest() {

    /**
     * Returns only once mTvOrderNo shows the order number, so later steps read views bound to that
     * order.
     */
    private fun open(ordNo: String) = openOrder(OrderItemDetailsActivityNew::class.java, ordNo).also { screen ->
        waitUntil("the order on screen") { screen.binding.mTvOrderNo.text == ordNo }
    }

    /**
     * row measures and lays out the list until the holder for position 0 exists, so this works
     * before any real layout pass.
     */
    private fun OrderItemDetailsActivityNew.originalRow() = binding.rvOrderItemList.row(0)
    private fun OrderItemDetailsActivityNew.scanOriginal(code: String) {
        click(originalRow().findViewById(R.id.btnItemScan))
        scan(binding.mRvScannerView, code)
    }

    /**
     * Answers no dialog: it presses next and waits for the line counter to change, failing after
     * 15 seconds if it never does.
     */
    private fun OrderItemDetailsActivityNew.next() {
        val line = binding.mTvLineNumOfTotal.text
        click(binding.btnNextItem)
        waitUntil("the next line") { binding.mTvLineNumOfTotal.text != line }
    }

    private fun serverLine(ordNo: String, itemNo: String) = serverOrder(ordNo).orderLine!!.first { it.itemNo == itemNo }

    /** The loader is the shown dialog that holds a GradientSpinnerView. */
    private fun loaderShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView.holdsSpinner() }
    /**
     * Depth-first search that is true as soon as any view in the tree is a GradientSpinnerView.
     */
    private fun View.holdsSpinner(): Boolean =
        this is GradientSpinnerView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).holdsSpinner() })

    @Test
    fun showsTheOrderLineByLine() {
        val screen = open("50001")
        with(screen.binding) {
            assertEquals("Jane Doe", mTvCustomerName.text)
            assertEquals("0821234567", mTvCustomerTelNo.text)
            assertEquals("Line 1 of 3", mTvLineNumOfTotal.text)
            assertEquals("2 x  Milk 1L", mTvOrderItemName.text)
            assertEquals("1001", mTvOrderItemNo.text)
            assertEquals("EACH", btnUOMUnit.text)
            assertTrue(tabUnit.isSelected)
            assertEquals(listOf("Milk 1L"), rvOrderItemList.texts(R.id.mTvAlternativeTitle))
            screen.next()
            assertEquals("Line 2 of 3", mTvLineNumOfTotal.text)
            assertEquals(listOf("Oat milk 1L"), rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle))
            screen.next()
            assertTrue(tabWeighted.isSelected)
            assertEquals(app.getString(R.string.complete), btnNextItem.text)
        }
    }

    @Test
    fun aMatchingScanOpensTheQuantityDialogAndUpdatesTheLine() {
        val screen = open("50001")
        screen.scanOriginal("6001234500099")
        assertEquals(app.getString(R.string.the_barcode_scanned_does_not_match), dialogText(R.id.titleMsg))
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        // After the mismatch dialog the scanner takes the matching code and the quantity dialog
        // opens preset to 1. Confirming 2 sets pickQty 2.0 and ordLnStat 2 on the server.
        scan(screen.binding.mRvScannerView, "6001234500012")
        assertEquals("1", latestDialog()!!.findViewById<TextView>(R.id.mEdtQuantity).text.toString())
        enterQuantity("2")
        waitUntil("the server's line") { serverLine("50001", "1001").pickQty == 2.0 }
        assertEquals(2, serverLine("50001", "1001").ordLnStat)
        assertTrue(Manager.orderChanges)
    }

    @Test
    fun matchingRules() {
        // a leading zero of the line's barcode may be dropped
        var screen = open("50002")
        screen.scanOriginal("6001234500043")
        enterQuantity("3")
        waitUntil("the server's line") { serverLine("50002", "1004").pickQty == 3.0 }
        // The first screen is finished before the second order is opened.
        screen.finish()
        // on the weighted tab a plain code is refused, a "20" code of the line's barcode matches
        screen = open("50001")
        screen.next(); screen.next()
        screen.scanOriginal("6001234500012")
        assertEquals(app.getString(R.string.the_barcode_is_not_found), dialogText(R.id.titleMsg))
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        scan(screen.binding.mRvScannerView, "2012345001250")
        // No quantity is typed for the weighted code; the row then shows the scanned code and a
        // quantity of 1.
        enterQuantity(null)
        val row = screen.originalRow()
        assertEquals("2012345001250", row.findViewById<TextView>(R.id.mTvAlternativeScanBarCode).text)
        assertEquals("1", row.findViewById<TextView>(R.id.btnItemQty).text)
    }

    @Test
    fun theQuantityIsLimitedByWhatIsLeftOfTheLine() {
        val screen = open("50001")
        screen.scanOriginal("6001234500012")
        enterQuantity("3")
        waitForToast("Only 2 of 2 were available for this line")
        enterQuantity("2")
        waitUntil("the server's line") { serverLine("50001", "1001").pickQty == 2.0 }
        click(screen.originalRow().findViewById(R.id.btnItemDone))
        // the row's own quantity may be changed: only the other rows count as taken
        click(screen.originalRow().findViewById(R.id.btnItemQty))
        enterQuantity("3")
        waitForToast("Only 2 of 2 were available for this line")
        // 1 replaces the earlier 2 rather than adding to it, as the server's pickQty of 1.0 shows.
        enterQuantity("1")
        waitUntil("the server's line") { serverLine("50001", "1001").pickQty == 1.0 }
    }

    @Test
    fun alternativesAreUpdatedByQuantityAndByScan() {
        val screen = open("50001")
        screen.next()
        // The same alternative is set first by its quantity button, then by a scan. Each path ends
        // with the new pickQty on the server: 1, then 4.
        click(screen.binding.rvOrderItemAlternative.row(0).findViewById(R.id.btnItemQty))
        enterQuantity("1")
        waitUntil("the server's alternative") { serverLine("50001", "1002").lineAlternative!![0].pickQty == 1 }
        click(screen.binding.rvOrderItemAlternative.row(0).findViewById(R.id.btnItemScan))
        scan(screen.binding.mRvScannerView, "6001234500036")
        enterQuantity("4")
        waitUntil("the server's alternative") { serverLine("50001", "1002").lineAlternative!![0].pickQty == 4 }
    }

    @Test
    fun anExtraItemIsLookedUpRetriedWithALeadingZeroAndAddedAWeightedOneAsOnePiece() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        scan(screen.binding.mRvScannerView, "6001234500043")
        enterQuantity("2")
        waitUntil("the new alternative") { screen.binding.rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle) == listOf("Orange juice 1L") }
        val added = serverLine("50001", "1001").lineAlternative!!.single()
        assertEquals("1004", added.altItem)
        assertEquals(2, added.pickQty)
        // on the weighted line the extra item goes through the weighted lookup, as one piece
        screen.next(); screen.next()
        click(screen.binding.btnAddAuxiliaryItem)
        scan(screen.binding.mRvScannerView, "2012345000750")
        // No quantity dialog is answered for the weighted code, yet the server records altItem
        // 2001 with pickQty 1.
        waitUntil("the new alternative") { screen.binding.rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle) == listOf("Beef mince per kg") }
        val weighted = serverLine("50001", "2001").lineAlternative!!.single()
        assertEquals("2001", weighted.altItem)
        assertEquals(1, weighted.pickQty)
    }

    @Test
    fun anEmptyAddAlternativeReplyTakesTheLoaderDownAndArmsTheScannerAgain() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        screen.showLoader(true)
        // An empty OrderItemAltResponse is pushed straight into the LiveData while the loader is
        // up. The screen must show something_went_wrong, drop the loader, and take the next scan
        // without the auxiliary button being pressed again.
        screen.apiViewModel.mutableLiveAddAltItem.value = Pair(com.weldera.model.oderItemAltResSend.OrderItemAltResponse(), "true")
        waitForToast(app.getString(R.string.something_went_wrong))
        assertFalse(loaderShown())
        scan(screen.binding.mRvScannerView, "6001234500043")
        enterQuantity("1")
        waitUntil("the new alternative") { screen.binding.rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle) == listOf("Orange juice 1L") }
    }

    @Test
    fun leavingTheScreenStopsTheCamera() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        // The camera wrapper is waited for, then pausing through the controller must clear it.
        waitUntil("the camera") { openCamera(screen.mScannerView) != null }
        launched.pause()
        assertEquals(null, openCamera(screen.mScannerView))
    }

    @Test
    fun anUnknownExtraItemIsTriedTwiceThenReported() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        scan(screen.binding.mRvScannerView, "5550001")
        enterQuantity("1")
        waitForToast(app.getString(R.string.can_t_getting_item_details_try_again))
        // Once the failure toast shows, auxiliaryDetailBarcode holds "0" followed by the scanned
        // 5550001, the form last tried.
        assertEquals("05550001", screen.auxiliaryDetailBarcode)
    }

    @Test
    fun nextPrevAndBackMoveThroughTheLinesAndCompleteOpensTheSummary() {
        val screen = open("50001")
        screen.scanOriginal("6001234500012")
        enterQuantity("2")
        screen.next()
        assertEquals("Line 2 of 3", screen.binding.mTvLineNumOfTotal.text)
        assertEquals(2.0, serverLine("50001", "1001").pickQty)
        click(screen.binding.btnPrevItem)
        assertEquals("Line 1 of 3", screen.binding.mTvLineNumOfTotal.text)
        screen.next(); screen.next()
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals("Line 2 of 3", screen.binding.mTvLineNumOfTotal.text)
        screen.next()
        screen.scanOriginal("2012345001250")
        enterQuantity(null)
        // On the last line next completes the order and starts OrderSummaryActivity. The weighted
        // pick reaches the server as 1.0 and the order is marked as changed.
        click(screen.binding.btnNextItem)
        followTo(screen, OrderSummaryActivity::class.java)
        assertTrue(Manager.orderChanges)
        assertEquals(1.0, serverLine("50001", "2001").pickQty)
    }

    @Test
    fun theOriginalRowsQuantityButtonUpdatesTheLineAndTakesTheLoaderDown() {
        val screen = open("50001")
        click(screen.originalRow().findViewById(R.id.btnItemQty))
        enterQuantity("1")
        waitUntil("the server's line") { serverLine("50001", "1001").pickQty == 1.0 }
        // Besides updating the server, the quantity button must leave no loader showing within 3
        // seconds.
        waitUntil("the loader to go", 3000) { !loaderShown() }
    }

    @Test
    fun completingWithNothingScannedAsksOnceThenOpensTheSummary() {
        val screen = open("50002")
        // With nothing scanned, complete asks for confirmation. No keeps the screen open without a
        // loader. A second press asks again, and Yes opens the summary.
        click(screen.binding.btnNextItem)
        waitUntil("the confirmation") { dialogText(R.id.titleMessage) == app.getString(R.string.there_is_no_scan_item_for_this_order_are_you_sure_want_to_complete_this_order) }
        answerDialog(R.id.btnNoQuit)
        assertFalse(screen.isFinishing)
        assertFalse(loaderShown())
        click(screen.binding.btnNextItem)
        answerDialog(R.id.btnYesQuit)
        followTo(screen, OrderSummaryActivity::class.java)
    }

    @Test
    fun theNextOrdersSummaryKeepsNoChangesOfTheOrderBefore() {
        var screen = open("50002")
        screen.scanOriginal("6001234500043")
        enterQuantity("3")
        click(screen.binding.btnNextItem)
        var summary = followTo(screen, OrderSummaryActivity::class.java)
        // Order 50002 is picked and completed through its summary back to MainActivity. Order
        // 50003 is then completed with nothing picked, and its summary must give the
        // nothing-picked warning. This shows the change state from 50002 was not carried into it.
        click(summary.binding.btnCompleteOrderSummary)
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        followTo(summary, MainActivity::class.java)
        screen = open("50003")
        click(screen.binding.btnNextItem)
        answerDialog(R.id.btnYesQuit)
        summary = followTo(screen, OrderSummaryActivity::class.java)
        click(summary.binding.btnCompleteOrderSummary)
        assertEquals(app.getString(R.string.you_haven_t_picked_any_items_are_you_sure_you_want_to_complete_this_task), dialogText(R.id.titleMessage))
    }

    @Test
    fun aLaterNetworkAvailableReloadsTheOrder() {
        val screen = open("50001")
        serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderItem?ordNo=50001&pickQty=1.0&itemNo=1001&ordLnStat=2&updUserId=anna")
        (app.isNetworkAvailable as androidx.lifecycle.MutableLiveData<Boolean>).value = true
        waitUntil("the reloaded order") { com.weldera.utils.PreferenceHelper.selectSummaryOrder!!.orderLine!![0].pickQty == 1.0 }
        assertEquals(View.VISIBLE, screen.binding.rvOrderItemList.visibility)
    }
}
