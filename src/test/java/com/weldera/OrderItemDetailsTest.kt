package com.weldera

import android.widget.TextView
import com.weldera.ui.activity.OrderItemDetailsActivity
import com.weldera.ui.activity.OrderSummaryActivity
import com.weldera.utils.Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The other picking screen, OrderItemDetailsActivity. */
class OrderItemDetailsTest : PickerTest() {

    /**
     * Returns the screen only once mTvOrderNo shows the order number, so later steps read views
     * already bound to that order.
     */
    private fun open(ordNo: String) = openOrder(OrderItemDetailsActivity::class.java, ordNo).also { screen ->
        waitUntil("the order on screen") { screen.binding.mTvOrderNo.text == ordNo }
    }

    /**
     * Clicks the original item's scan button before scanning, so the scanner under mRvScannerView
     * is armed to take the code.
     */
    private fun OrderItemDetailsActivity.scanOriginal(code: String) {
        click(binding.btnOriginalItemScan)
        scan(binding.mRvScannerView, code)
    }

    /**
     * Remembers the "Line n of m" text, presses next, answers the confirmation and waits for that
     * text to change. Calls can therefore be chained one line at a time. If the text never
     * changes, waitUntil fails after its 15 second default.
     */
    private fun OrderItemDetailsActivity.update() {
        val line = binding.mTvLineNumOfTotal.text
        click(binding.btnNextItem)
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        waitUntil("the next line") { binding.mTvLineNumOfTotal.text != line }
    }

    /**
     * Throws if the order has no lines (!!) or if no line carries itemNo (first).
     */
    private fun serverLine(ordNo: String, itemNo: String) = serverOrder(ordNo).orderLine!!.first { it.itemNo == itemNo }

    @Test
    fun showsTheLineAndItsOriginalItem() {
        val screen = open("50001")
        with(screen.binding) {
            assertEquals("Jane Doe", mTvCustomerName.text)
            assertEquals("Line 1 of 3", mTvLineNumOfTotal.text)
            assertEquals("2 x  Milk 1L", mTvOrderItemName.text)
            assertEquals("Milk 1L", mTvOriginalItemTitle.text)
            assertEquals("1001", mTvOriginalItemDesc.text)
            assertEquals("0", btnOriginalItemQty.text)
            assertTrue(tabUnit.isSelected)
        }
    }

    @Test
    fun theOriginalItemIsScannedWithinItsOrderedQuantity() {
        val screen = open("50001")
        // A code that is not the line's gets the mismatch dialog. Once that dialog is dismissed,
        // the scanner takes the next code without the scan button being pressed again.
        screen.scanOriginal("6001234500077")
        assertEquals(app.getString(R.string.the_barcode_scanned_does_not_match), dialogText(R.id.titleMsg))
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        scan(screen.binding.mRvScannerView, "6001234500012")
        // Asking 3 of an ordered 2 is refused with a toast and the quantity dialog comes back, so
        // the second enterQuantity answers it with 2.
        enterQuantity("3")
        waitForToast("Only 2 of 2 were available for this line")
        enterQuantity("2")
        assertEquals("2", screen.binding.btnOriginalItemQty.text)
        assertEquals("6001234500012", screen.binding.mTvOriginalItemScanBarCode.text)
    }

    @Test
    fun onTheWeightedTabAnAlternativeScanMustBeAWeightedCode() {
        val screen = open("50001")
        screen.update()
        click(screen.binding.tabWeighted)
        click(screen.binding.rvOrderItemAlternative.row(0).findViewById(R.id.btnItemScan))
        // On the weighted tab this plain code is refused, while the same digits behind a "20"
        // prefix are taken.
        scan(screen.binding.mRvScannerView, "6001234500036")
        assertEquals(app.getString(R.string.the_barcode_is_not_found), dialogText(R.id.titleMsg))
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        scan(screen.binding.mRvScannerView, "206001234500036")
        // A null quantity confirms whatever the dialog was preset to.
        enterQuantity(null)
        assertEquals("206001234500036", screen.binding.rvOrderItemAlternative.row(0).findViewById<TextView>(R.id.mTvAlternativeScanBarCode).text)
    }

    @Test
    fun updateSendsTheAlternativesThenTheLineAndMovesOn() {
        val screen = open("50001")
        screen.update()
        click(screen.binding.rvOrderItemAlternative.row(0).findViewById(R.id.btnItemQty))
        enterQuantity("1")
        click(screen.binding.btnOriginalItemQty)
        enterQuantity("1")
        screen.update()
        assertEquals("Line 3 of 3", screen.binding.mTvLineNumOfTotal.text)
        val line = serverLine("50001", "1002")
        assertEquals(1.0, line.pickQty)
        assertEquals(1, line.lineAlternative!![0].pickQty)
        // Previous and the system back each step one line back, from 3 to 2 to 1.
        click(screen.binding.btnPrevItem)
        assertEquals("Line 2 of 3", screen.binding.mTvLineNumOfTotal.text)
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals("Line 1 of 3", screen.binding.mTvLineNumOfTotal.text)
    }

    @Test
    fun anExtraItemIsAddedAfterTheLeadingZeroRetryAWeightedOneAsOnePiece() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        scan(screen.binding.mRvScannerView, "6001234500043")
        enterQuantity("2")
        waitUntil("the new alternative") { screen.binding.rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle) == listOf("Orange juice 1L") }
        assertEquals("1004", serverLine("50001", "1001").lineAlternative!!.single().altItem)
        assertTrue(Manager.orderChanges)
        // on the weighted line the extra item goes through the weighted lookup, as one piece
        screen.update(); screen.update()
        click(screen.binding.btnAddAuxiliaryItem)
        // After two updates the screen is on the weighted line. The weighted code is added without
        // a quantity dialog, with a pick quantity of 1.
        scan(screen.binding.mRvScannerView, "2012345000750")
        waitUntil("the new alternative") { screen.binding.rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle) == listOf("Beef mince per kg") }
        assertEquals(1, serverLine("50001", "2001").lineAlternative!!.single().pickQty)
    }

    @Test
    fun anEmptyAddAlternativeReplyTakesTheLoaderDownAndArmsTheScannerAgain() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        // The loader is raised and an empty OrderItemAltResponse is pushed straight into the
        // add-alternative LiveData, as if the server had replied with nothing. The screen must
        // show the generic error toast and close every shown dialog. The scan and quantity that
        // follow prove the scanner is ready again.
        screen.appUtils.showSimpleProgressDialog(screen, false)
        androidx.lifecycle.ViewModelProvider(screen)[com.weldera.retrofit.ApiViewModel::class.java]
            .mutableLiveAddAltItem.value = Pair(com.weldera.model.oderItemAltResSend.OrderItemAltResponse(), "true")
        waitForToast(app.getString(R.string.something_went_wrong))
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
        scan(screen.binding.mRvScannerView, "6001234500043")
        enterQuantity("1")
        waitUntil("the new alternative") { screen.binding.rvOrderItemAlternative.texts(R.id.mTvAlternativeTitle) == listOf("Orange juice 1L") }
    }

    @Test
    fun leavingTheScreenStopsTheCamera() {
        val screen = open("50001")
        click(screen.binding.btnAddAuxiliaryItem)
        // The camera wrapper is waited for rather than read at once; pausing through the
        // controller must then clear it.
        waitUntil("the camera") { openCamera(screen.mScannerView) != null }
        launched.pause()
        assertEquals(null, openCamera(screen.mScannerView))
    }

    @Test
    fun theLastLineRunsTheChangeCheckAndOpensTheSummary() {
        val screen = open("50002")
        // Order 50002's first line is also its last, so next with its confirmation starts
        // OrderSummaryActivity and sends pickQty 3.0 for item 1004.
        screen.scanOriginal("6001234500043")
        enterQuantity("3")
        click(screen.binding.btnNextItem)
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        followTo(screen, OrderSummaryActivity::class.java)
        assertTrue(Manager.orderChanges)
        assertEquals(3.0, serverLine("50002", "1004").pickQty)
    }

    @Test
    fun aLaterNetworkAvailableReloadsTheOrder() {
        val screen = open("50001")
        serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderItem?ordNo=50001&pickQty=2.0&itemNo=1001&ordLnStat=2&updUserId=anna")
        (app.isNetworkAvailable as androidx.lifecycle.MutableLiveData<Boolean>).value = true
        waitUntil("the reloaded line") { screen.binding.btnOriginalItemQty.text == "2" }
    }
}
