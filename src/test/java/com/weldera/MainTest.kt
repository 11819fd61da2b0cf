/*
 * Robolectric tests of MainActivity against a test server. They cover the order list for the
 * chosen status and its sort, the filter popup, pull-to-refresh, and the logout and back
 * confirmations. They also cover opening an order by its status, the inactivity logout, and
 * reloading when the network returns. openMain signs in and launches Main, and orderNumbers reads
 * the visible order numbers once loading has settled.
 */
package com.weldera

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.weldera.model.MenuModel
import com.weldera.model.orderResponseLive.TtPosOrdhdrItem
import com.weldera.ui.activity.LoginActivity
import com.weldera.ui.activity.MainActivity
import com.weldera.ui.activity.OrderItemDetailsActivityNew
import com.weldera.ui.activity.OrderSummaryActivity
import com.weldera.utils.ConstantManager
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The order list, the inactivity logout and network back on Main. */
class MainTest : PickerTest() {

    private fun openMain(): MainActivity {
        signIn()
        return launch(MainActivity::class.java)
    }

    private fun MainActivity.orderNumbers(): List<String> {
        // Waits until the list has an adapter or the empty text is visible, then reads order
        // numbers only if the list itself is visible.
        waitUntil("the order list") { binding.rvOrderPickingList.adapter != null || binding.mTvDataNotAvailable.visibility == View.VISIBLE }
        return if (binding.rvOrderPickingList.visibility == View.VISIBLE) binding.rvOrderPickingList.texts(R.id.mTvOrderPickedOrderNumber) else emptyList()
    }

    @Test
    fun listsTheBranchsOrderedOrdersNewestFirst() {
        val main = openMain()
        // Ordered orders come newest first, so 50002 leads. Its row shows the customer's name and
        // number, and the header names the filter.
        assertEquals(listOf("50002", "50003", "50001"), main.orderNumbers())
        val row = main.binding.rvOrderPickingList.row(0)
        assertEquals("Sam Smith", row.findViewById<android.widget.TextView>(R.id.mTvOrderPickedUserName).text)
        assertEquals("0837654321", row.findViewById<android.widget.TextView>(R.id.mTvOrderPickedUserNumber).text)
        assertEquals("Ordered List", main.binding.mTvFilterType.text)
    }

    @Test
    fun anEmptyListShowsDataNotAvailable() {
        // The Cancelled filter has no orders on the server, so the list is hidden and the empty
        // text shows.
        Manager.selectOrderFilterType = MenuModel(7, "Cancelled", 0)
        val main = openMain()
        waitUntil("the empty text") { main.binding.mTvDataNotAvailable.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.binding.rvOrderPickingList.visibility)
    }

    @Test
    fun theFilterPopupReloadsForTheChosenStatus() {
        val main = openMain()
        main.orderNumbers()
        click(main.binding.mIvFilter)
        val popup = shadowOf(app).latestPopupWindow
        val menu = popup.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvMenuList)
        // The popup lists six statuses; tapping the second, Picking, reloads to the single picking
        // order and closes the popup.
        assertEquals(listOf("Ordered", "Picking", "Ready for collection", "Out for delivery", "Completed", "Cancelled"), menu.texts(R.id.mTvIconTitle))
        click(menu.row(1).findViewById(R.id.mLLMenuView))
        waitUntil("the picking list") { main.binding.mTvFilterType.text == "Picking List" && main.binding.rvOrderPickingList.adapter?.itemCount == 1 }
        assertEquals(listOf("50004"), main.orderNumbers())
        assertFalse(popup.isShowing)
    }

    @Test
    fun theSortComparesDateAndTime() {
        val main = openMain()
        // Traced: c has the later day, so it leads. On the shared day, time 7200 beats 100, so b
        // comes before a. The null date puts d last.
        val sorted = main.sortPickerList(arrayListOf(
            TtPosOrdhdrItem(ordNo = "a", ordDate = "2026-12-16", ordTime = 100),
            TtPosOrdhdrItem(ordNo = "b", ordDate = "2026-12-16", ordTime = 7200),
            TtPosOrdhdrItem(ordNo = "c", ordDate = "2026-12-17", ordTime = 0),
            TtPosOrdhdrItem(ordNo = "d", ordDate = null, ordTime = 5)))
        assertEquals(listOf("c", "b", "a", "d"), sorted.map { it.ordNo })
    }

    @Test
    fun refreshReloadsTheList() {
        val main = openMain()
        assertEquals(3, main.orderNumbers().size)
        // Another user starting 50002 on the server takes it out of the ordered list, so the
        // refresh must drop it.
        serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderPickStart?ordNo=50002&pickUserID=anna")
        click(main.binding.pullToRefresh)
        waitUntil("the refreshed list") { main.binding.rvOrderPickingList.adapter?.itemCount == 2 }
        assertEquals(listOf("50003", "50001"), main.orderNumbers())
    }

    @Test
    fun logoutAsksThenOpensLogin() {
        // Collects each MediaPlayer the app creates during the test.
        val players = mutableListOf<android.media.MediaPlayer>()
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val main = openMain()
        click(main.binding.mIvHeaderLogout)
        assertEquals(app.getString(R.string.are_you_sure_you_want_to_logout),
            latestDialog()!!.findViewById<android.widget.TextView>(R.id.titleMessage).text)
        answerDialog(R.id.btnYesQuit)
        // Yes starts Login and finishes Main.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        // each click sound's player is released once it has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(players.isNotEmpty())
        assertTrue(players.all { shadowOf(it).state == org.robolectric.shadows.ShadowMediaPlayer.State.END })
    }

    @Test
    fun backAsksBeforeLeaving() {
        val main = openMain()
        // The first back press is answered No and Main stays. The second shows the exit question,
        // and Yes finishes Main.
        main.onBackPressedDispatcher.onBackPressed()
        answerDialog(R.id.btnNoQuit)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.are_you_sure_you_want_to_exit),
            latestDialog()!!.findViewById<android.widget.TextView>(R.id.titleMessage).text)
        answerDialog(R.id.btnYesQuit)
        assertTrue(main.isFinishing)
    }

    @Test
    fun anOrderedOrderIsStartedOnTheServerThenPicked() {
        val main = openMain()
        main.orderNumbers()
        // Row 2 is 50001, the oldest ordered order. Confirming starts the pick on the server,
        // which then holds status 2 and the signed-in picker, before the picking screen shows the
        // order.
        click(main.binding.rvOrderPickingList.row(2).findViewById(R.id.mLLOrderView))
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        val picking = followTo(main, OrderItemDetailsActivityNew::class.java)
        assertEquals(2, serverOrder("50001").ordStat)
        assertEquals("picker", serverOrder("50001").pickUserId)
        waitUntil("the order on screen") { picking.binding.mTvOrderNo.text == "50001" }
    }

    @Test
    fun aPickStartReplyWithoutTheOrderTakesTheLoaderDownWithAMessage() {
        val main = openMain()
        main.orderNumbers()
        // With the loader shown, a pick-start reply carrying an empty OrderStatusResponse and the
        // text true must bring a something-went-wrong toast and leave no dialog showing.
        main.appUtils.showSimpleProgressDialog(main, false)
        androidx.lifecycle.ViewModelProvider(main)[com.weldera.retrofit.ApiViewModel::class.java]
            .mutableLiveOrderPickStart.value = Pair(com.weldera.model.updateOrderSatus.OrderStatusResponse(), "true")
        waitForToast(app.getString(R.string.something_went_wrong))
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun anOrderBeingPickedIsOpenedAfterConfirm() {
        // An order already being picked asks first, and after Yes its number is stored as
        // selectSummaryOrder.
        Manager.selectOrderFilterType = MenuModel(2, "Picking", 0)
        val main = openMain()
        assertEquals(listOf("50004"), main.orderNumbers())
        click(main.binding.rvOrderPickingList.row(0).findViewById(R.id.mLLOrderView))
        assertEquals(app.getString(R.string.order_already_being_picked),
            latestDialog()!!.findViewById<android.widget.TextView>(R.id.titleMsg).text)
        answerDialog(R.id.mTvBtnConfirmDialogYes)
        followTo(main, OrderItemDetailsActivityNew::class.java)
        assertEquals("50004", PreferenceHelper.selectSummaryOrder!!.ordNo)
    }

    @Test
    fun anyOtherStatusOpensTheSummary() {
        // A ready-for-collection order opens the summary directly, and its status on the server
        // stays 3.
        Manager.selectOrderFilterType = MenuModel(3, "Ready for collection", 0)
        val main = openMain()
        assertEquals(listOf("50005"), main.orderNumbers())
        click(main.binding.rvOrderPickingList.row(0).findViewById(R.id.mLLOrderView))
        followTo(main, OrderSummaryActivity::class.java)
        assertEquals(3, serverOrder("50005").ordStat)
    }

    @Test
    fun inactivityLogsOutAndATouchRestartsTheTimer() {
        val main = openMain()
        main.orderNumbers()
        val looper = shadowOf(Looper.getMainLooper())
        // Timeline: after logoutTime - 5 minutes idle, a touch restarts the count. logoutTime - 2
        // minutes later the picker is still signed in. Three more minutes make logoutTime + 1
        // since the touch, so the profile is cleared and Login starts.
        looper.idleFor(Duration.ofMinutes(ConstantManager.logoutTime - 5L))
        main.onUserInteraction()
        looper.idleFor(Duration.ofMinutes(ConstantManager.logoutTime - 2L))
        assertEquals("picker", PreferenceHelper.profileData!!.userID)
        looper.idleFor(Duration.ofMinutes(3))
        assertNull(PreferenceHelper.profileData)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLaterNetworkAvailableReloadsTheList() {
        val main = openMain()
        assertEquals(3, main.orderNumbers().size)
        // Another user takes 50003 on the server first, so a reload shows only 50002 and 50001.
        serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderPickStart?ordNo=50003&pickUserID=anna")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // Builds two capability sets: one validated with internet, and one with internet only.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val notYetValidated = ShadowNetworkCapabilities.newInstance()
        shadowOf(notYetValidated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Every registered callback sees the network lost, then present but unvalidated, then
        // validated; the list must reload after that sequence.
        for (callback in shadowOf(connectivity).networkCallbacks) {
            callback.onLost(network)
            callback.onCapabilitiesChanged(network, notYetValidated)
            callback.onCapabilitiesChanged(network, capabilities)
        }
        waitUntil("the reloaded list") { main.binding.rvOrderPickingList.adapter?.itemCount == 2 }
        assertEquals(listOf("50002", "50001"), main.orderNumbers())
    }
}
