/*
 * Sends backend requests through a Retrofit interface and publishes each outcome on a
 * MutableLiveData holding a Pair of the parsed body and a message string. Most methods enqueue a
 * call and write the result from the callback; two suspend methods await the response and write it
 * directly. Non-success responses are turned into a message by parseErrorResponse, or by an inline
 * parse for weighted items, and any exception falls back to a generic text. The first element is
 * null on every failure path, and may also be null on a success whose body is empty.
 */
package com.weldera.retrofit

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.weldera.R
import com.weldera.model.EroorResponse
import com.weldera.model.loginReqModel.LoginRequestModel
import com.weldera.model.loginResModel.LoginResponse
import com.weldera.model.oderItemAltResSend.OrderItemAltResponse
import com.weldera.model.orderResModel.OrderResponses
import com.weldera.model.orderResponseLive.OrderListResponse
import com.weldera.model.requestWeightedItem.RequestWeightedItem
import com.weldera.model.scanItemRes.ScanItemResponse
import com.weldera.model.updateOrderSatus.OrderStatusResponse
import com.weldera.model.weigtedItemRes.WeightedItemResponse
import com.weldera.ui.base.BaseActivity
import com.weldera.utils.ConstantManager

import java.io.IOException

import okhttp3.Credentials
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each endpoint has exactly one LiveData, so overlapping calls to the same endpoint overwrite each
 * other and observers see whichever finishes last.
 */
class ApiViewModel : ViewModel() {

    /**
     * Unlike the other streams, a successful login carries the message "Login Successfully" rather
     * than "true".
     */
    val mutableLiveLoginResponse: MutableLiveData<Pair<LoginResponse?, String>> = MutableLiveData()
    val mutableLiveOrderResponses: MutableLiveData<Pair<OrderResponses?, String>> = MutableLiveData()
    val mutableLiveOrderDetailsResponses: MutableLiveData<Pair<OrderResponses?, String>> = MutableLiveData()
    val mutableLiveOrderListResponses: MutableLiveData<Pair<OrderListResponse?, String>> = MutableLiveData()
    val mutableLiveAlternativeItemUpdateResponses: MutableLiveData<Pair<OrderResponses?, String>> = MutableLiveData()
    val mutableLiveAddAltItem: MutableLiveData<Pair<OrderItemAltResponse?, String>> = MutableLiveData()
    val mutableLiveScanItem: MutableLiveData<Pair<ScanItemResponse?, String>> = MutableLiveData()
    val mutableLiveOrderPickStart: MutableLiveData<Pair<OrderStatusResponse?, String>> = MutableLiveData()
    val mutableLiveOrderPickEnd: MutableLiveData<Pair<OrderStatusResponse?, String>> = MutableLiveData()
    val mutableLiveOrderWeightedItem: MutableLiveData<Pair<WeightedItemResponse?, String>> = MutableLiveData()
    /**
     * The reference is copied from BaseActivity when the ViewModel is built. Reassigning
     * BaseActivity.apiInterface later does not update it, and if it is null then, every call below
     * throws at the !! dereference.
     */
    var apiInterface: APIInterface? = BaseActivity.apiInterface

    /**
     * The login request is given a full address made by plain concatenation. LOGIN_BASE_URL must
     * therefore end where the path segment can follow directly, for example with a trailing slash.
     */
    fun callLogin(map: LoginRequestModel) {
        val apiCall = apiInterface!!.login(
            ConstantManager.Service.LOGIN_BASE_URL
                    + "PDTLicn/rest/System/loginUser", map
        )
        // The call is enqueued only when the interface returns a non-null Call. Otherwise nothing
        // is posted, and observers are never notified.
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<LoginResponse?> {
                override fun onResponse(
                    call: Call<LoginResponse?>,
                    response: Response<LoginResponse?>
                ) {
                    // Retrofit on Android delivers enqueue callbacks on the main thread by
                    // default, which LiveData's value setter requires.
                    if (response.isSuccessful) {
                        mutableLiveLoginResponse.value = Pair(response.body(), "Login Successfully")
                    } else {
                        try {
                            // Reading the error body can throw, so the parse sits inside try. Any
                            // exception still produces a failure Pair instead of leaving observers
                            // waiting.
                            val errorMsg = parseErrorResponse(response)
                            this@ApiViewModel.mutableLiveLoginResponse.value = Pair(null, errorMsg)
                        } catch (e: Exception) {
                            // The login fallbacks use a literal text, while the other methods
                            // resolve R.string.something_went_wrong.
                            this@ApiViewModel.mutableLiveLoginResponse.value =
                                Pair(null, "Something went wrong")

                        }
                    }
                }

                // onFailure covers transport errors and exceptions raised while converting the
                // response. The Throwable is dropped, and only the generic message reaches
                // observers.
                override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveLoginResponse.value =
                        Pair(null, "Something went wrong")

                }
            })
        }
    }


    /**
     * Credentials.basic builds the Basic authorization header value from a user name and password,
     * and it is sent with the order number.
     */
    fun callGetOrder(ordNo: String) {
        val apiCall = apiInterface!!.callGetOrder(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ), ordNo
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<OrderResponses?> {
                override fun onResponse(
                    call: Call<OrderResponses?>,
                    response: Response<OrderResponses?>
                ) {
                    if (response.isSuccessful) {
                        mutableLiveOrderResponses.value = Pair(response.body(), "true")
                    } else {
                        try {
                            val errorMsg = parseErrorResponse(response)
                            this@ApiViewModel.mutableLiveOrderResponses.value = Pair(null, errorMsg)
                        } catch (e: Exception) {
                            // The fallback text is resolved through the static
                            // BaseActivity.mActivity, so that activity reference must be set
                            // whenever this branch can run.
                            this@ApiViewModel.mutableLiveOrderResponses.value = Pair(
                                null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                            )

                        }
                    }
                }

                override fun onFailure(call: Call<OrderResponses?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveOrderResponses.value = Pair(
                        null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                    )
                }
            })
        }
    }

    /**
     * The filter is sent as one text expression. For example, branchNo "12" and ordStat 3 produce
     * "branch-no = 12 and ord-stat = 3".
     */
    fun callGetOrderList(branchNo: String, ordStat: Int) {
        val apiCall = apiInterface!!.callGetOrderList(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ), "branch-no = $branchNo and ord-stat = $ordStat"
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<OrderListResponse?> {
                override fun onResponse(
                    call: Call<OrderListResponse?>,
                    response: Response<OrderListResponse?>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with an empty body still posts "true", with null
                        // as the first element.
                        mutableLiveOrderListResponses.value = Pair(response.body(), "true")
                    } else {
                        try {
                            val errorMsg = parseErrorResponse(response)
                            this@ApiViewModel.mutableLiveOrderListResponses.value =
                                Pair(null, errorMsg)
                        } catch (e: Exception) {
                            this@ApiViewModel.mutableLiveOrderListResponses.value = Pair(
                                null,
                                BaseActivity.mActivity.getString(R.string.something_went_wrong)
                            )

                        }
                    }
                }

                override fun onFailure(call: Call<OrderListResponse?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveOrderListResponses.value = Pair(
                        null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                    )
                }
            })
        }
    }

    fun addOrderItemAlt(updateItem: OrderItemAltResponse) {
        // The outgoing body is logged as JSON under the tag UPDATE_ORDER before the request is
        // built.
        Log.d("UPDATE_ORDER", "addOrderItemAlt: ${Gson().toJson(updateItem)}")

        val apiCall = apiInterface!!.addOrderItemAlt(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ), updateItem
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<OrderItemAltResponse?> {
                override fun onResponse(
                    call: Call<OrderItemAltResponse?>,
                    response: Response<OrderItemAltResponse?>
                ) {
                    if (response.isSuccessful) {
                        mutableLiveAddAltItem.value = Pair(response.body(), "true")
                    } else {
                        try {
                            val errorMsg = parseErrorResponse(response)
                            this@ApiViewModel.mutableLiveAddAltItem.value = Pair(null, errorMsg)
                        } catch (e: Exception) {
                            this@ApiViewModel.mutableLiveAddAltItem.value = Pair(
                                null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                            )

                        }
                    }
                }

                override fun onFailure(call: Call<OrderItemAltResponse?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveAddAltItem.value = Pair(
                        null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                    )
                }
            })
        }
    }



    /**
     * This runs in the caller's coroutine and sets LiveData values directly, so it must be called
     * on the main thread. Exceptions from the request itself are not caught here and propagate to
     * the caller.
     */
    suspend fun callUpdateAlternativeItem(map: Map<String, String?>, isLast: Boolean) {
        val response = apiInterface!!.callAlternativeItem(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ),
            map
        )
        // A null response throws at the !! here. Only a non-null response reaches either branch.
        if (response?.isSuccessful!!) {
            val orderResponse = response.body()
            // The caller's isLast flag is stamped onto the parsed body so observers receive it
            // with the response. When the body is null, the flag is lost and observers get null
            // with "true".
            orderResponse?.isLast = isLast
            mutableLiveAlternativeItemUpdateResponses.value = Pair(orderResponse, "true")
        } else {
            try {
                val errorMsg = parseErrorResponse(response)
                mutableLiveAlternativeItemUpdateResponses.value = Pair(null, errorMsg)
            } catch (e: Exception) {
                mutableLiveAlternativeItemUpdateResponses.value = Pair(
                    null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                )

            }
        }
    }

    /**
     * This follows the same pattern as callUpdateAlternativeItem, without the isLast stamping. It
     * also has the same main-thread requirement and the same propagation of request exceptions.
     */
    suspend fun getBranchItemScan(map: Map<String, String?>) {
        val response = apiInterface!!.getBranchItemScan(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ),
            map
        )
        if (response?.isSuccessful!!) {
            mutableLiveScanItem.value = Pair(response.body(), "true")
        } else {
            try {
                val errorMsg = parseErrorResponse(response)
                mutableLiveScanItem.value = Pair(null, errorMsg)
            } catch (e: Exception) {
                mutableLiveScanItem.value = Pair(
                    null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                )

            }
        }
    }

    /**
     * The error body can be read only once. Reading it happens outside the try, so an IOException
     * from string() reaches the caller, which is why every caller wraps this method in its own
     * try.
     */
    @Throws(IOException::class)
    fun parseErrorResponse(response: Response<*>): String {
        val errorBody: ResponseBody? = response.errorBody()
        val errorResponseStr = errorBody?.string()
        // Suppose retVal is empty and the first errors entry has errorMsg "Out of stock". The
        // result is "Out of stock". If retVal is "Invalid order", that text is returned. A null
        // retVal yields an empty string.
        return try {
            // A missing or empty body makes Gson return null. The retVal access then throws and
            // lands in the catch, as does get(0) on an empty errors list.
            val errorResponse = Gson().fromJson(errorResponseStr, EroorResponse::class.java)

            // An empty retVal means the message is carried by the first error item
            if (errorResponse.retVal?.isEmpty() == true) errorResponse.errors?.get(0)?.errorMsg ?: "" else errorResponse.retVal ?: ""
        } catch (e: Exception) {
            // Handle parsing error
            "Something went wrong try again"
        }
    }

    /**
     * Starting a pick uses the shared enqueue pattern and posts to mutableLiveOrderPickStart.
     */
    fun orderPickStart(map: Map<String, String?>) {

        val apiCall = apiInterface!!.orderPickStart(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ), map
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<OrderStatusResponse?> {
                override fun onResponse(
                    call: Call<OrderStatusResponse?>,
                    response: Response<OrderStatusResponse?>
                ) {
                    if (response.isSuccessful) {
                        mutableLiveOrderPickStart.value = Pair(response.body(), "true")
                    } else {
                        try {
                            val errorMsg = parseErrorResponse(response)
                            this@ApiViewModel.mutableLiveOrderPickStart.value = Pair(null, errorMsg)
                        } catch (e: Exception) {
                            this@ApiViewModel.mutableLiveOrderPickStart.value = Pair(
                                null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                            )

                        }
                    }
                }

                override fun onFailure(call: Call<OrderStatusResponse?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveOrderPickStart.value = Pair(
                        null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                    )
                }
            })
        }
    }

    /**
     * Ending a pick mirrors orderPickStart but posts to mutableLiveOrderPickEnd, so the two
     * outcomes are observed separately.
     */
    fun orderPickEnd(map: Map<String, String?>) {

        val apiCall = apiInterface!!.orderPickEnd(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ), map
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<OrderStatusResponse?> {
                override fun onResponse(
                    call: Call<OrderStatusResponse?>,
                    response: Response<OrderStatusResponse?>
                ) {
                    if (response.isSuccessful) {
                        mutableLiveOrderPickEnd.value = Pair(response.body(), "true")
                    } else {
                        try {
                            val errorMsg = parseErrorResponse(response)
                            this@ApiViewModel.mutableLiveOrderPickEnd.value = Pair(null, errorMsg)
                        } catch (e: Exception) {
                            this@ApiViewModel.mutableLiveOrderPickEnd.value = Pair(
                                null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                            )

                        }
                    }
                }

                override fun onFailure(call: Call<OrderStatusResponse?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveOrderPickEnd.value = Pair(
                        null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                    )
                }
            })
        }
    }


    /**
     * Weighted items send a typed request body instead of a map. They also parse errors with their
     * own response type rather than parseErrorResponse.
     */
    fun orderWeightedItem(map: RequestWeightedItem) {

        val apiCall = apiInterface!!.orderWeightedItem(
            Credentials.basic(
                "loyalty",
                "YOUR_BASIC_AUTH_PASSWORD"
            ), map
        )
        if (apiCall != null) {
            apiCall.enqueue(object : Callback<WeightedItemResponse?> {
                override fun onResponse(
                    call: Call<WeightedItemResponse?>,
                    response: Response<WeightedItemResponse?>
                ) {
                    if (response.isSuccessful) {
                        mutableLiveOrderWeightedItem.value = Pair(response.body(), "true")
                    } else {
                        try {
                            // The error body is decoded as a WeightedItemResponse, so the server's
                            // message is read from response.responseMessage. When that is absent,
                            // the generic resource text is used.
                            val errorBody = response.errorBody()?.string()
                            val errorResponse = Gson().fromJson(errorBody, WeightedItemResponse::class.java)
                            this@ApiViewModel.mutableLiveOrderWeightedItem.value = Pair(null, errorResponse.response?.responseMessage ?: BaseActivity.mActivity.getString(R.string.something_went_wrong))
                        } catch (e: Exception) {
                            this@ApiViewModel.mutableLiveOrderWeightedItem.value = Pair(
                                null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                            )

                        }
                    }
                }

                // As in the other enqueue methods, a transport failure posts null with the generic
                // resource text.
                override fun onFailure(call: Call<WeightedItemResponse?>, t: Throwable) {
                    this@ApiViewModel.mutableLiveOrderWeightedItem.value = Pair(
                        null, BaseActivity.mActivity.getString(R.string.something_went_wrong)
                    )
                }
            })
        }
    }


}
