/*
 * Shows order line items as rows with the item description, item number and picked quantity. Each
 * row is coloured by its quantity and holds a nested list of its alternative items.
 * onCreateViewHolder inflates a row binding. onBindViewHolder passes the item at that position to
 * the holder's bind, which sets the text and colours and builds a child adapter for the
 * alternatives. The caller owns mainList and the adapter reads it live, so changes to it need a
 * notify call before they show.
 */
package com.weldera.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldera.R
import com.weldera.databinding.ItemSummaryOrderBinding
import com.weldera.model.orderResModel.OrderLineItem
import com.weldera.ui.base.BaseActivity

class OrderSummaryListAdapter(
    val activity: Activity,
    private val mainList: ArrayList<OrderLineItem>
) :
    RecyclerView.Adapter<OrderSummaryListAdapter.UserViewHolder>() {
    private val TAG = "OrderSummaryListAdapter"


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // Passing the parent with attachToParent false lets the row pick up its layout params
        // while RecyclerView adds the view itself.
        val binding =
            ItemSummaryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val currentItem = mainList[position]
        holder.bind(currentItem)
    }

    override fun getItemCount(): Int {
        return mainList.size
    }

    inner class UserViewHolder(private val binding: ItemSummaryOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(itemData: OrderLineItem) {
            binding.mTvOrderItemName.text = itemData.itemDesc.toString()
            binding.mTvOrderItemDetail.text = itemData.itemNo.toString()
            binding.mTvOrderItemQty.text = "Qty : ${itemData.pickQty}"

            // A known quantity colours the row. A pickQty of 0.5 picks the zero-quantity
            // background, and 1.0 or 2.0 picks the one-or-more background. The text colours are
            // the same in both cases.
            if (itemData.pickQty != null) {
                val isMoreThanOne = itemData.pickQty!! >= 1.0
                val backgroundColorResId =
                    if (isMoreThanOne) R.color.colorOneOrMoreQuantity else R.color.colorZeroQuantity
                val textColorResId = R.color.colorWhite

                // Change background color
                listOf(
                    binding.root,
                    binding.mLLOrderView
                ).forEach {
                    it.setBackgroundColor(getColor(backgroundColorResId))
                }

                // Change text color
                binding.mTvOrderItemName.setTextColor(getColor(textColorResId))

                val textViewColorResId = R.color.colorOneMoreQuantityText
                listOf(
                    binding.mTvOrderItemQty,
                    binding.mTvOrderItemDetail
                ).forEach {
                    it.setTextColor(getColor(textViewColorResId))
                }
            } else {
                // A recycled row gets the layout's own colours back
                listOf(binding.root, binding.mLLOrderView).forEach { it.setBackgroundColor(Color.TRANSPARENT) }
                listOf(binding.mTvOrderItemName, binding.mTvOrderItemQty, binding.mTvOrderItemDetail).forEach { it.setTextColor(getColor(R.color.colorBlack)) }
            }

            if (itemData.lineAlternative?.size!! > 0) {
                // A new child adapter and layout manager are set on every bind, so a recycled row
                // never keeps the previous item's alternatives. The child gets the same
                // at-least-one test that chose the row colour.
                val altItemListAdapter =
                    OrderSummaryAltItemListAdapter(
                        BaseActivity.mActivity, itemData.lineAlternative,
                        itemData.pickQty != null && itemData.pickQty!! >= 1.0
                    )

                binding.rvOrderAltItemSummary.visibility = View.VISIBLE
                binding.rvOrderAltItemSummary.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                binding.rvOrderAltItemSummary.itemAnimator = DefaultItemAnimator()
                binding.rvOrderAltItemSummary.setHasFixedSize(true)
                binding.rvOrderAltItemSummary.adapter = altItemListAdapter
            } else {
                // Hiding the nested list here also clears a recycled row that used to show
                // alternatives.
                binding.rvOrderAltItemSummary.visibility = View.GONE
            }
        }

        /**
         * Resolves the colour resource against the row's own context, so the values follow that
         * view's theme.
         */
        fun getColor(colorResId: Int): Int {
            return ContextCompat.getColor(itemView.context, colorResId)
        }

    }

}
