/*
 * Fetches the branch's order list, shows it newest first, and opens an order screen picked by the
 * order's status. onResume and the network observer call callGetOrderList. Its reply reaches the
 * list observer, which sorts the entries by date plus time and rebuilds the adapter. Tapping a row
 * can confirm first and call callUpdateOrder, or call callGetOrder directly. The pick-start
 * observer calls callGetOrder with the returned order number. The single-order observer stores the
 * first header in PreferenceHelper and Manager, then opens a screen based on its ordStat. The
 * flags isFirsTime and isFirstTimeCall decide when the loader appears and when a network change
 * triggers a refetch.
 */
package com.weldera.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldera.R
import com.weldera.adapter.OrderPackingListAdapter
import com.weldera.databinding.ActivityMainBinding
import com.weldera.model.MenuModel
import com.weldera.model.orderResponseLive.TtPosOrdhdrItem
import com.weldera.retrofit.ApiViewModel
import com.weldera.ui.base.BaseActivity
import com.weldera.ui.base.MyApplication
import com.weldera.utils.ConstantManager
import com.weldera.utils.CustomToast
import com.weldera.utils.Manager
import com.weldera.utils.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
    private lateinit var apiViewModel: ApiViewModel
    /**
     * Holds the orders on screen. It is replaced by a sorted copy on each non-empty list reply and
     * cleared on an empty one, and setOrderPickerList hands it to the adapter.
     */
    private var pickerList = ArrayList<TtPosOrdhdrItem>()
    /**
     * Stays true until a list request has actually been sent, so only that first fetch shows the
     * loader and later resumes refresh silently.
     */
    private var isFirsTime: Boolean = true
    /**
     * Lets the network observer ignore the first value it receives, because onResume already
     * fetches the list when the screen starts.
     */
    private var isFirstTimeCall: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the layout extend under the status bar while keeping stable insets for the content.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display from sleeping while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        apiViewModel = ViewModelProvider(this).get(ApiViewModel::class.java)

        // Both flags are reset on every creation, so a recreated activity shows the loader on its
        // first fetch and skips the first network value again.
        isFirsTime = true
        isFirstTimeCall = true


        binding.mIvHeaderLogout.setOnClickListener(View.OnClickListener {
            appUtils.playButtonSound(this)
            val message = getString(R.string.are_you_sure_you_want_to_logout)
            val yesButton = getString(R.string.yes)
            val noButton = getString(R.string.no)
            appUtils.showConfirmationDialog(
                this, message, yesButton, noButton
            ) { isConfirmed ->
                if (isConfirmed) {
                    // finishAffinity closes this activity and those below it in the task, so back
                    // cannot return to the list after logout.
                    appUtils.openActivity(this, LoginActivity::class.java)
                    finishAffinity()
                }
            }
        })

        // Back never just pops this screen: confirming closes the whole task affinity, and
        // cancelling leaves everything as it was.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val message = getString(R.string.are_you_sure_you_want_to_exit)
                val yesButton = getString(R.string.yes)
                val noButton = getString(R.string.cancel)
                appUtils.showConfirmationDialog(
                    this@MainActivity, message, yesButton, noButton
                ) { isConfirmed ->
                    if (isConfirmed) {
                        finishAffinity()
                    }
                }
            }
        })

        // A tap on this view forces a refresh with the loader shown.
        binding.pullToRefresh.setOnClickListener {
            appUtils.disableViewForSeconds(it)
            appUtils.playButtonSound(this)
            callGetOrderList(true)
        }

        binding.mIvFilter.setOnClickListener {
            appUtils.disableViewForSeconds(it)
            appUtils.playButtonSound(this)
            openFilterDialog()
        }

        apiObserve()
        observeNetworkState()
    }

    private fun observeNetworkState() {
        (application as MyApplication).isNetworkAvailable.observe(this) { isAvailable ->
            if (isAvailable && !isFirstTimeCall) {
                callGetOrderList(false)
            }
            isFirstTimeCall = false
        }
    }

    override fun onResume() {
        super.onResume()
        callGetOrderList(isFirsTime)
    }

    private fun callGetOrderList(isLoader: Boolean) {
        // The header shows the chosen filter's title followed by " List", or the ordered label
        // when no filter has been chosen yet.
        binding.mTvFilterType.setText(
            (Manager.selectOrderFilterType?.title ?: getString(R.string.ordered)) + " List"
        )
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(isLoader)
            // The flag is cleared only when a request is really sent, so a first attempt made
            // offline still shows the loader on the next try.
            isFirsTime = false
            // A missing filter falls back to id 1, the same id the filter menu gives the ordered
            // entry, which matches the header's fallback title.
            apiViewModel.callGetOrderList(
                PreferenceHelper.branchNo, Manager.selectOrderFilterType?.id ?: 1
            )
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    private fun apiObserve() {
        apiViewModel.mutableLiveOrderResponses.observe(this) {
            if (it.first != null) {
                // Only the first header of the reply is used. It is written to both
                // PreferenceHelper and Manager before any screen is opened.
                if (it.first!!.response?.dsOnlineOrder?.dsOnlineOrder != null && it.first!!.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader != null && it.first!!.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader?.isNotEmpty() == true
                ) {
                    PreferenceHelper.selectSummaryOrder =
                        it.first!!.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader!![0]
                    Manager.selectedDataJson =
                        it.first!!.response?.dsOnlineOrder?.dsOnlineOrder?.orderHeader!![0]
                    // Routes by ordStat: 1 or 2 opens OrderItemDetailsActivityNew, and anything
                    // else, including null, opens OrderSummaryActivity. For example, 2 passes the
                    // outer test but fails the inner one, while 3 passes both and opens the
                    // summary.
                    if (PreferenceHelper.selectSummaryOrder!!.ordStat == null || PreferenceHelper.selectSummaryOrder!!.ordStat != 1) {
                        if (PreferenceHelper.selectSummaryOrder!!.ordStat == null || PreferenceHelper.selectSummaryOrder!!.ordStat != 2) {
                            showLoader(false)
                            appUtils.openActivity(
                                this@MainActivity, OrderSummaryActivity::class.java
                            )
                        } else {
                            showLoader(false)
                            appUtils.openActivity(
                                this@MainActivity, OrderItemDetailsActivityNew::class.java
                            )
                        }
                    } else {
                        showLoader(false)
                        appUtils.openActivity(
                            this@MainActivity, OrderItemDetailsActivityNew::class.java
                        )
                    }
                } else {
                    // An empty reply clears pickerList but does not call setOrderPickerList, so
                    // the rows already shown stay on screen.
                    showLoader(false)
                    pickerList.clear()
                }
            } else {
                // A null first value is treated as a failure, and the second value is appended to
                // the server error text.
                showMsg(
                    ConstantManager.serverError + it.second.toString(),
                    CustomToast.TYPE_ERROR
                )
                showLoader(false)
            }
        }
        apiViewModel.mutableLiveOrderListResponses.observe(this) {
            if (it.first != null) {
                // Every nested level must be present and the list non-empty. Otherwise the list is
                // cleared and the empty-state text is shown.
                if (it.first!!.response != null && it.first!!.response!!.dsPosOrdhdr?.dsPosOrdhdr != null && it.first!!.response!!.dsPosOrdhdr?.dsPosOrdhdr!!.ttPosOrdhdr != null && it.first!!.response!!.dsPosOrdhdr?.dsPosOrdhdr!!.ttPosOrdhdr!!.isNotEmpty()
                ) {
                    showLoader(false)
                    pickerList.clear()
                    // sortPickerList returns a new list. Wrapping it in a new ArrayList keeps
                    // pickerList mutable for later clear calls.
                    pickerList = ArrayList(
                        sortPickerList(
                            it.first!!.response!!.dsPosOrdhdr?.dsPosOrdhdr!!.ttPosOrdhdr as ArrayList<TtPosOrdhdrItem>
                        )
                    )
                    setOrderPickerList()
                } else {
                    showLoader(false)
                    pickerList.clear()
                    setOrderPickerList()
                }
            } else {
                showMsg(
                    ConstantManager.serverError + it.second.toString(),
                    CustomToast.TYPE_ERROR
                )
                showLoader(false)
            }
        }
        apiViewModel.mutableLiveOrderPickStart.observe(this) {
            if (it.first != null) {
                // A reply with at least one header is followed by loading that order, so the
                // loader stays up until the order reply arrives.
                if (it.first!!.response?.dsPosOrdhdr?.dsPosOrdhdr != null && it.first!!.response?.dsPosOrdhdr?.dsPosOrdhdr?.ttPosOrdhdr != null && it.first!!.response?.dsPosOrdhdr?.dsPosOrdhdr?.ttPosOrdhdr?.isNotEmpty() == true
                ) {
                    // A null anywhere on the way to ordNo throws here, and the catch only hides
                    // the loader without showing a message.
                    try {
                        callGetOrder(it.first!!.response?.dsPosOrdhdr?.dsPosOrdhdr?.ttPosOrdhdr!![0]!!.ordNo!!)
                    } catch (e: Exception) {
                        showLoader(false)
                    }
                } else {
                    showLoader(false)
                    showMsg(getString(R.string.something_went_wrong), CustomToast.TYPE_ERROR)
                }
            } else {
                showMsg(
                    ConstantManager.serverError + it.second.toString(),
                    CustomToast.TYPE_ERROR
                )
                showLoader(false)
            }
        }
    }

    /**
     * Treats ordDate as yyyy-MM-dd at local midnight and adds ordTime as seconds. For example,
     * ordTime 3600 gives one hour past midnight of that date. Returns null if either part is
     * missing or parsing fails.
     */
    fun TtPosOrdhdrItem.toFullDate(): Date? {
        return try {
            val ordDateStr = this.ordDate ?: return null
            val ordTimeInt = this.ordTime ?: return null // make sure ordTime is Int

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val baseDate = sdf.parse(ordDateStr)

            val calendar = Calendar.getInstance()
            calendar.time = baseDate!!
            calendar.add(Calendar.SECOND, ordTimeInt)

            calendar.time
        } catch (e: Exception) {
            null
        }
    }

    /**
     * compareValues(d2, d1) reverses the natural order, so newer dates come first. compareValues
     * ranks null below any date, so orders whose date cannot be built end up last. Dates are
     * rebuilt on every comparison.
     */
    fun sortPickerList(pickerList: ArrayList<TtPosOrdhdrItem>): List<TtPosOrdhdrItem> {
        return pickerList.sortedWith { o1, o2 ->
            val d1 = o1.toFullDate()
            val d2 = o2.toFullDate()

            compareValues(d2, d1) // Descending
        }
    }

    /**
     * Sends the order number with the stored profile's userID. The loader shown here is hidden by
     * whichever observer finishes the chain.
     */
    internal fun callUpdateOrder(ordNo: String) {
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(true)
            // LinkedHashMap keeps the parameters in insertion order. pickUserID is null when no
            // profile data is stored.
            val params = LinkedHashMap<String, String?>()
            params["ordNo"] = ordNo
            params["pickUserID"] = PreferenceHelper.profileData?.userID
            apiViewModel.orderPickStart(params)
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    private fun showMsg(message: String, type: Int) {
        appUtils.showToast(this, message, lifecycleScope, type)
    }

    private fun showLoader(isShow: Boolean) {
        if (isShow) appUtils.showSimpleProgressDialog(this, false)
        else appUtils.removeSimpleProgressDialog()
    }

    private fun setOrderPickerList() {
        // A new adapter and layout manager are built on each reply rather than updating the
        // existing adapter.
        if (pickerList.size > 0) {
            val orderPackingListAdapter = OrderPackingListAdapter(
                mActivity, pickerList
            ) { pos, data ->
                appUtils.playButtonSound(this)
                // Only ordStat 1 or 2 asks for confirmation, and the prompt text depends on which
                // of the two it is. Any other status, including null, loads the order straight
                // away.
                if (data!!.ordStat != null && data.ordStat == 1 || data.ordStat != null && data.ordStat == 2) {
                    val message =
                        if (data.ordStat != null && data.ordStat == 1) {
                            getString(R.string.the_order_status_will_change_from_ordered_to_picking_do_you_want_to_proceed)
                        } else {
                            getString(R.string.order_already_being_picked)
                        }
                    val yesButton = getString(R.string.accept)
                    val noButton = getString(R.string.back)
                    appUtils.showConfirmationDialogWithIcon(
                        this, message, yesButton, noButton, R.drawable.icon_picker
                    ) { isConfirmed ->
                        if (isConfirmed) {
                            // An ordered order is moved to picking first; one already being picked is just opened
                            if (data.ordStat == 1) {
                                // After the status change, the pick-start observer loads this
                                // order using the ordNo returned in the reply.
                                callUpdateOrder(data.ordNo!!)
                            } else {
                                callGetOrder(data.ordNo!!)
                            }
                        }
                    }
                } else {
                    // The order number is force-unwrapped here and in the dialog branches, so each
                    // row is expected to carry an ordNo.
                    callGetOrder(data.ordNo!!)
                }
            }
            // The list and the empty-state text are always toggled together, so exactly one of
            // them is visible.
            binding.mTvDataNotAvailable.visibility = View.GONE
            binding.rvOrderPickingList.visibility = View.VISIBLE
            binding.rvOrderPickingList.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )
            binding.rvOrderPickingList.itemAnimator = DefaultItemAnimator()
            binding.rvOrderPickingList.setHasFixedSize(true)
            binding.rvOrderPickingList.adapter = orderPackingListAdapter
        } else {
            binding.rvOrderPickingList.visibility = View.GONE
            binding.mTvDataNotAvailable.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the loader, which the single-order observer hides when the reply arrives.
     */
    internal fun callGetOrder(ordNo: String) {
        if (appUtils.isNetworkConnected(mActivity)) {
            showLoader(true)
            apiViewModel.callGetOrder(ordNo)
        } else {
            showMsg(resources.getString(R.string.no_internet), CustomToast.TYPE_ERROR)
        }
    }

    /**
     * Each menu id is sent unchanged as the filter argument of the list request. Choosing an entry
     * stores it in Manager, where callGetOrderList reads it for both the header and the request.
     */
    private fun openFilterDialog() {
        val menuList = ArrayList<MenuModel>()
        menuList.add(MenuModel(1, getString(R.string.ordered), 0))
        menuList.add(MenuModel(2, getString(R.string.picking), 0))
        menuList.add(MenuModel(3, getString(R.string.ready_for_collection), 0))
        menuList.add(MenuModel(4, getString(R.string.out_for_delivery), 0))
        menuList.add(MenuModel(6, getString(R.string.completed), 0))
        menuList.add(MenuModel(7, getString(R.string.cancelled), 0))
        appUtils.showPopupMenu(this, binding.mIvFilter, menuList) { pos, data ->
            resetTimer()
            Manager.selectOrderFilterType = data
            // A filter change always refetches with the loader shown.
            callGetOrderList(true)
        }
    }
}
