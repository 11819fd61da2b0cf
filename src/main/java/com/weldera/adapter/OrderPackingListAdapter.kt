/*
 * Shows one row per order header with customer name, phone and order number. A tap on a row passes
 * its current position and item to completion.
 */
package com.weldera.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldera.databinding.ItemOrderPickedBinding
import com.weldera.model.orderResponseLive.TtPosOrdhdrItem

class OrderPackingListAdapter(
    val activity: Activity,
    private val mainList: ArrayList<TtPosOrdhdrItem>,
    val completion: (Int, TtPosOrdhdrItem) -> Unit
) :
    RecyclerView.Adapter<OrderPackingListAdapter.UserViewHolder>() {

    inner class UserViewHolder(private val binding: ItemOrderPickedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemData: TtPosOrdhdrItem) {
            binding.mTvOrderPickedUserName.text = "${itemData.custName}"
            binding.mTvOrderPickedUserNumber.text = "${itemData.custTelNo}"
            binding.mTvOrderPickedOrderNumber.text = "${itemData.ordNo}"

            // The callback runs before notifyDataSetChanged, so any change it makes to mainList
            // items is drawn by the rebind that follows.
            binding.mLLOrderView.setOnClickListener {
                completion(adapterPosition,itemData)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemOrderPickedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(mainList[position])
    }

    override fun getItemCount(): Int {
        return mainList.size

    }
}
