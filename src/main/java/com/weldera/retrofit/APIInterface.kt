/*
 * Retrofit declarations for the login, order, order-picking, branch inventory and weighed-item
 * HTTP calls. Every method except login sends an Authorization header and uses a path relative to
 * the client's base URL. Methods returning Call are enqueued or executed by the caller. The
 * suspend ones return Response, so callers check the status themselves.
 */
package com.weldera.retrofit

import com.weldera.model.loginReqModel.LoginRequestModel
import com.weldera.model.loginResModel.LoginResponse
import com.weldera.model.oderItemAltResSend.OrderItemAltResponse
import com.weldera.model.orderResModel.OrderResponses
import com.weldera.model.orderResponseLive.OrderListResponse
import com.weldera.model.requestWeightedItem.RequestWeightedItem
import com.weldera.model.scanItemRes.ScanItemResponse
import com.weldera.model.updateOrderSatus.OrderStatusResponse
import com.weldera.model.weigtedItemRes.WeightedItemResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface APIInterface {

    // The login endpoint lives on a separate host, so the full URL is passed in
    @POST
    fun login(@Url fullUrl: String, @Body params: LoginRequestModel): Call<LoginResponse>

    /**
     * Same GET and ordNo query as callGetOrderDetails below, so both yield identical requests and
     * the same OrderResponses type.
     */
    @GET("PDTLibr/rest/PointOfSale/Order")
    fun callGetOrder(
        @Header("Authorization") authorization: String,
        @Query("ordNo") orderId: String
    ): Call<OrderResponses>

    @GET("PDTLibr/rest/PointOfSale/Order")
    fun callGetOrderDetails(
        @Header("Authorization") authorization: String,
        @Query("ordNo") orderNumber: String
    ): Call<OrderResponses>

    /**
     * The whole filter travels as one pFilter value, and Retrofit URL-encodes it.
     */
    @GET("PDTLibr/rest/PointOfSale/OrderList")
    fun callGetOrderList(
        @Header("Authorization") authorization: String,
        @Query("pFilter") params: String
    ): Call<OrderListResponse>

    /**
     * Uses the PDTLicn prefix rather than PDTLibr. Retrofit rejects a null value in a QueryMap
     * with IllegalArgumentException, so every entry must be filled.
     */
    @GET("PDTLicn/rest/Inventory/BranchItems")
    suspend fun getBranchItemScan(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String?>
    ): Response<ScanItemResponse>


    /**
     * Neither this PUT nor OrderPickEnd has a body, so all data goes in the query string built
     * from params.
     */
    @PUT("PDTLibr/rest/PointOfSale/OrderPickStart")
    fun orderPickStart(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String?>
    ): Call<OrderStatusResponse>

    @PUT("PDTLibr/rest/PointOfSale/OrderPickEnd")
    fun orderPickEnd(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String?>
    ): Call<OrderStatusResponse>

    @PUT("PDTLibr/rest/PointOfSale/OrderItem")
    suspend fun callAlternativeItem(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String?>
    ): Response<OrderResponses>

    /**
     * The request body and the parsed reply share the OrderItemAltResponse model.
     */
    @POST("PDTLibr/rest/PointOfSale/OrderItemAlt")
    fun addOrderItemAlt(
        @Header("Authorization") authorization: String,
        @Body params: OrderItemAltResponse
    ): Call<OrderItemAltResponse>
    @POST("PDTLibr/rest/PointOfSale/OrderWeightedItem")
    fun orderWeightedItem(
        @Header("Authorization") authorization: String,
        @Body params: RequestWeightedItem
    ): Call<WeightedItemResponse>


}
