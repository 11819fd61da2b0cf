package com.weldera

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldera.model.MenuModel
import com.weldera.model.loginResModel.UserLoginItem
import com.weldera.server.StubServer
import com.weldera.ui.base.BaseActivity
import com.weldera.ui.base.MyApplication
import com.weldera.utils.ConstantManager
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.nio.file.Path
import java.time.Duration

/**
 * The host's part of every test: the server stand-in on the configured address with fresh data,
 * the click sound registered, the camera permission granted, and the app's static state reset.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PickerTest {

    companion object {
        init {
            // as on a phone, Retrofit then hands its replies to the main looper
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    lateinit var server: StubServer
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun startHost() {
        server = StubServer(Path.of("stubs/server/data.json"))
        server.start(System.getProperty("server.host", "127.0.0.1"), System.getProperty("server.port", "8089").toInt())
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://com.weldera/${R.raw.button_sound}"),
            ShadowMediaPlayer.MediaInfo(100, 0)
        )
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        BaseActivity.destroyAllTimers()
        Manager.selectOrderFilterType = MenuModel(1, "Ordered", 0)
        Manager.orderChanges = false
        Manager.selectedDataJson = null
        PreferenceHelper.init(app)
    }

    @After
    fun stopHost() {
        BaseActivity.destroyAllTimers()
        server.stop()
    }

    /** A picker of branch 12 who has just logged in. */
    fun signIn(branchNo: String = "12") {
        PreferenceHelper.profileData = UserLoginItem(userID = "picker", responseStatus = true)
        PreferenceHelper.branchNo = branchNo
        PreferenceHelper.timerLogout = System.currentTimeMillis()
    }

    /** Runs the main looper (advancing its clock) until the condition holds. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what (last message: ${toastText()})")
    }

    /** Calls the server stand-in as another client would; answers the HTTP status and body. */
    fun serverCall(method: String, pathAndQuery: String): Pair<Int, String> {
        val url = java.net.URL("http://${System.getProperty("server.host", "127.0.0.1")}:${System.getProperty("server.port", "8089")}/$pathAndQuery")
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", okhttp3.Credentials.basic("loyalty", "YOUR_BASIC_AUTH_PASSWORD"))
        val status = connection.responseCode
        val body = (if (status < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return status to body
    }

    /** The order as the server holds it now. */
    fun serverOrder(ordNo: String): com.weldera.model.orderResModel.OrderHeaderItem =
        com.google.gson.Gson().fromJson(serverCall("GET", "PDTLibr/rest/PointOfSale/Order?ordNo=$ordNo").second,
            com.weldera.model.orderResModel.OrderResponses::class.java).response!!.dsOnlineOrder!!.dsOnlineOrder!!.orderHeader!![0]

    /** Opens a picking screen on an order as Main does: the order stored, then the screen started. */
    fun <T : Activity> openOrder(cls: Class<T>, ordNo: String, startPicking: Boolean = true): T {
        signIn()
        if (startPicking) serverCall("PUT", "PDTLibr/rest/PointOfSale/OrderPickStart?ordNo=$ordNo&pickUserID=picker")
        val order = serverOrder(ordNo)
        PreferenceHelper.selectSummaryOrder = order
        Manager.selectedDataJson = order
        return launch(cls)
    }

    /** Delivers a barcode through the result handler the screen installed on its scanner, as the camera would. */
    fun scan(scannerParent: android.view.ViewGroup, code: String) {
        val scanner = scannerParent.getChildAt(0) as me.dm7.barcodescanner.zxing.ZXingScannerView
        val field = me.dm7.barcodescanner.zxing.ZXingScannerView::class.java.getDeclaredField("mResultHandler")
        field.isAccessible = true
        val handler = field.get(scanner) as me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler
        handler.handleResult(com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.EAN_13))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The scanner's open camera, or null once it is stopped. */
    fun openCamera(scanner: me.dm7.barcodescanner.zxing.ZXingScannerView?): Any? =
        me.dm7.barcodescanner.core.BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper").apply { isAccessible = true }.get(scanner)

    /** Types into the quantity dialog and answers Yes. */
    fun enterQuantity(quantity: String?) {
        waitUntil("the quantity dialog") { latestDialog()?.findViewById<View>(R.id.mEdtQuantity) != null }
        if (quantity != null) latestDialog()!!.findViewById<android.widget.EditText>(R.id.mEdtQuantity).setText(quantity)
        click(latestDialog()!!.findViewById(R.id.mTvBtnAddQtyYes))
    }

    fun dialogText(id: Int): String? = latestDialog()?.findViewById<TextView>(id)?.text?.toString()

    /** The controller of the activity [launch] started last, to pause it as the host would. */
    lateinit var launched: org.robolectric.android.controller.ActivityController<*>

    fun <T : Activity> launch(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().also { launched = it }.get()

    /** The activity that [from] started, launched as the host would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> followTo(from: Activity, cls: Class<T>): T {
        var intent: android.content.Intent? = null
        waitUntil("${cls.simpleName} to start") {
            intent = shadowOf(from).nextStartedActivity ?: intent
            intent != null
        }
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component!!.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun click(view: View) {
        check(view.performClick()) { "nothing handles a click on $view" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textLable)?.text?.toString()

    fun waitForToast(text: String) = waitUntil("toast \"$text\" (last: ${toastText()})") { toastText() == text }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Clicks a button of the dialog on top. */
    fun answerDialog(buttonId: Int) {
        waitUntil("a dialog with its button") { latestDialog()?.findViewById<View>(buttonId) != null }
        click(latestDialog()!!.findViewById(buttonId))
    }

    fun RecyclerView.row(position: Int): View {
        waitUntil("row $position") {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
            findViewHolderForAdapterPosition(position) != null
        }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun RecyclerView.texts(viewId: Int): List<String> =
        (0 until (adapter?.itemCount ?: 0)).map { row(it).findViewById<TextView>(viewId).text.toString() }
}
