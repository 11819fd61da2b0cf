/*
 * Renders a read-only summary of alternative items, with name, alternative code and pick quantity,
 * and has no click handling. One flag passed at construction picks the background colour for every
 * row. Text colours stay fixed whatever the flag.
 */
package com.weldera.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldera.R
import com.weldera.databinding.ItemSummaryAlternativeBinding
import com.weldera.model.orderResModel.LineAlternativeItem

class OrderSummaryAltItemListAdapter(
    val activity: Activity,
    private val mainList: List<LineAlternativeItem>,
    private val isPickQtyMoreThanOne:Boolean
) :
    RecyclerView.Adapter<OrderSummaryAltItemListAdapter.UserViewHolder>() {

    inner class UserViewHolder(private val binding: ItemSummaryAlternativeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemData: LineAlternativeItem) {
            binding.mTvAltItemName.text = "${itemData.itemDesc}"
            binding.mTvAltItemDetail.text = "${itemData.altItem}"
            binding.mTvAltItemQty.text = "Qty : ${itemData.pickQty}"

            // Define colors for top and bottom views
            val colorRes = if (isPickQtyMoreThanOne) R.color.colorOneOrMoreQuantity else R.color.colorZeroQuantity
            // The flag is fixed for the adapter's lifetime, so all rows share one background,
            // applied to both the root and mLLAltView.
            val backgroundColor = getColor(colorRes)

            listOf(binding.root, binding.mLLAltView).forEach { view ->
                view.setBackgroundColor(backgroundColor)
            }


            // The item name uses white text and the quantity and detail lines use a shared colour,
            // whatever the background.
            val textTopColor = getColor(R.color.colorWhite)

            binding.mTvAltItemName.setTextColor(textTopColor)


            val textColor = getColor(R.color.colorOneMoreQuantityText)

            listOf(binding.mTvAltItemQty,binding.mTvAltItemDetail).forEach { view ->
                view.setTextColor(textColor)
            }

        }
        // Helper method to get color
        fun getColor(colorResId: Int): Int {
            // Resolves a colour resource against the row's own context through ContextCompat,
            // which also handles older API levels.
            return ContextCompat.getColor(itemView.context, colorResId)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemSummaryAlternativeBinding.inflate(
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
