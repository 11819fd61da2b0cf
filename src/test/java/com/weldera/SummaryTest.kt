/*
 * Tests the order summary screen on orders 50004 and 50005, opened without starting a pick,
 * through the click, dialog and wait helpers of PickerTest. Each test checks both the screen and
 * the server's side: serverOrder gives the status the server holds, and
 * PreferenceHelper.selectSummaryOrder gives the order the app keeps. Manager.orderChanges is
 * global state that decides which confirm the complete button shows. A test that wants the "order
 * is correct" confirm therefore sets it before opening the screen.
 */
package com.weldera

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weldera.ui.activity.MainActivity
import com.weldera.ui.activity.OrderSummaryActivity
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The order summary: completing an order, and network back. */
class SummaryTest : PickerTest() {

    private fun open(ordNo: String) = openOrder(OrderSummaryActivity::class.java, ordNo, startPicking = false)

    /**
     * Reads a view's background colour; the cast throws ClassCastException when the background is
     * not a plain ColorDrawable.
     */
    private fun View.color(): Int = (background as ColorDrawable).color

    @Test
    fun completingAPickedOrderEndsItOnTheServerAndReturnsToMain() {
        Manager.orderChanges = true
        val summary = open("50004")
        with(summary.binding) {
            assertEquals("50004", mTvOrderNo.text)
            assertEquals("Ravi Naidoo", mTvCustomerName.text)
            assertEquals("0711112222", mTvCustomerTelNo.text)
            assertEquals(View.VISIBLE, completeBtnView.visibility)
            assertEquals(listOf("Qty : 0.0", "Qty : 0.0"), rvOrderSummary.texts(R.id.mTvOrderItemQty))
            click(btnCompleteOrderSummary)
        }
        assertEquals(app.getString(R.string.are_you_sure_that_this_order_is_correct), dialogText(R.id.titleMsg))
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        val main = followTo(summary, MainActivity::class.java)
        // Completion moves the order to status 3 from status 2, the status
        // withoutChangesItsOwnConfirmGoesBack finds it in.
        assertEquals(3, serverOrder("50004").ordStat)
        waitForToast(app.getString(R.string.order_update_successfully))
        assertNull(PreferenceHelper.selectSummaryOrder)
        // FLAG_ACTIVITY_CLEAR_TASK being set means MainActivity starts a fresh task, so the
        // summary is not left on the back stack under it.
        assertTrue(main.intent.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun withoutChangesItsOwnConfirmGoesBack() {
        val summary = open("50004")
        click(summary.binding.btnCompleteOrderSummary)
        assertEquals(app.getString(R.string.you_haven_t_picked_any_items_are_you_sure_you_want_to_complete_this_task), dialogText(R.id.titleMessage))
        answerDialog(R.id.btnYesQuit)
        // Yes on this dialog only closes the screen: the server status stays 2, so no pick end was
        // sent.
        assertTrue(summary.isFinishing)
        assertEquals(2, serverOrder("50004").ordStat)
    }

    @Test
    fun linesAndAlternativesAreColouredByTheLinesQuantity() {
        val summary = open("50005")
        val green = ContextCompat.getColor(app, R.color.colorOneOrMoreQuantity)
        val red = ContextCompat.getColor(app, R.color.colorZeroQuantity)
        with(summary.binding) {
            assertEquals(View.GONE, completeBtnView.visibility)
            val picked = rvOrderSummary.row(0)
            assertEquals(green, picked.findViewById<View>(R.id.mLLOrderView).color())
            val alternative = picked.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOrderAltItemSummary).row(0)
            assertEquals("Oat milk 1L", alternative.findViewById<TextView>(R.id.mTvAltItemName).text)
            // The alternative takes its line's colour, green here, rather than one of its own.
            assertEquals(green, alternative.findViewById<View>(R.id.mLLAltView).color())
            assertEquals(red, rvOrderSummary.row(1).findViewById<View>(R.id.mLLOrderView).color())
        }
    }

    @Test
    fun aFailedPickEndShowsTheServersMessageAndReloads() {
        Manager.orderChanges = true
        val summary = open("50004")
        // Ends the pick on the server directly first, so the app's own pick end fails and its
        // toast shows the server's message after an "SE :- " prefix.
        serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderPickEnd?ordNo=50004")
        click(summary.binding.btnCompleteOrderSummary)
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        waitForToast("SE :- Order 50004 can't be completed in status 3")
        waitUntil("the reloaded order") { summary.binding.completeBtnView.visibility == View.GONE }
        assertEquals(3, PreferenceHelper.selectSummaryOrder!!.ordStat)
    }

    @Test
    fun aLaterNetworkAvailableReloadsTheOrder() {
        val summary = open("50004")
        serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderItem?ordNo=50004&pickQty=1.0&itemNo=1001&ordLnStat=2&updUserId=anna")
        (app.isNetworkAvailable as androidx.lifecycle.MutableLiveData<Boolean>).value = true
        waitUntil("the reloaded lines") { summary.binding.rvOrderSummary.texts(R.id.mTvOrderItemQty) == listOf("Qty : 1.0", "Qty : 0.0") }
    }
}
