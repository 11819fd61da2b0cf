/*
 * Binds order line items into the same row layout as the alternatives list, showing itemNo in both
 * the description and code fields, and forwards quantity, scan and done taps to completion with
 * the current row position. The isScan flags on the shared mainList items decide each row's state.
 * A scan tap leaves exactly one flagged row, a done tap clears it, and both then rebind the whole
 * list.
 */
package com.weldera.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldera.databinding.ItemOrderAlternativeNewBinding
import com.weldera.model.orderResModel.LineAlternativeItem
import com.weldera.utils.AppUtils
import com.weldera.utils.ConstantManager

class OrderItemListAdapter(
    val activity: Activity,
    private val mainList: ArrayList<LineAlternativeItem>,
    val completion: (Int, LineAlternativeItem, ConstantManager.ClickType) -> Unit
) :
    RecyclerView.Adapter<OrderItemListAdapter.UserViewHolder>() {

    /**
     * Reassigned on every bind; it is true only while the most recently bound row is the final
     * item in mainList.
     */
    var allLoad = false

    fun playBeep() {
        val appUtils: AppUtils = AppUtils()
        appUtils.playButtonSound(activity)
    }

    inner class UserViewHolder(private val binding: ItemOrderAlternativeNewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemData: LineAlternativeItem) {
            // Top padding of 10 px marks the first row and bottom padding of 50 px the last, in
            // pixels; with one item both apply.
            binding.mainView.setPadding(
                0,
                if (adapterPosition == 0) 10 else 0,
                0,
                if (adapterPosition == mainList.size - 1) 50 else 0
            )

            binding.mTvAlternativeTitle.text = "${itemData.itemDesc}"
            binding.mTvAlternativeDesc.text = "${itemData.itemNo}"
            binding.mTvAlternativeItemCode.text = "${itemData.itemNo}"


            binding.btnItemQty.text = "${itemData.pickQty}"

            // The scanned-code row is hidden only for an empty, non-null barcode; a null barcode
            // falls into the visible branch.
            if (itemData.barcode?.isEmpty() == true) {
                binding.mllScannedCodeView.visibility = View.GONE
            } else {
                binding.mTvAlternativeScanBarCode.text = "${itemData.barcode}"
                binding.mllScannedCodeView.visibility = View.VISIBLE
            }


            //Set Default

            binding.btnItemQty.visibility = View.VISIBLE
            // Default states are restored before the isScan check because a recycled holder may
            // still show a previous row's scan-mode buttons.
            binding.btnItemDone.visibility = View.GONE
            binding.btnItemScan.alpha = 1.0f
            binding.btnItemScan.isClickable = true
            binding.btnItemScan.isEnabled = true
            binding.btnItemScan.visibility = View.VISIBLE

            // Throws if isScan is null. When set, done replaces quantity and scan is dimmed to 0.5
            // alpha and disabled.
            if (itemData.isScan!!){
                binding.btnItemQty.visibility = View.GONE
                binding.btnItemDone.visibility = View.VISIBLE
                binding.btnItemScan.alpha = 0.5f
                binding.btnItemScan.isClickable = false
                binding.btnItemScan.isEnabled = false
            }

            allLoad = adapterPosition == mainList.size - 1

            binding.btnItemQty.setOnClickListener {
                playBeep()
                completion(adapterPosition, itemData, ConstantManager.ClickType.CLICK_QTY)
            }
            binding.btnItemScan.setOnClickListener {
                // Resetting all flags first keeps scan mode exclusive to the tapped row; the full
                // rebind then restores the others.
                mainList.forEach {
                    it.isScan = false
                }
                itemData.isScan = true
                playBeep()
                completion(adapterPosition, itemData, ConstantManager.ClickType.CLICK_SCAN)
                notifyDataSetChanged()
            }
            binding.btnItemDone.setOnClickListener {
                // Clears this row's flag, hides the keyboard, then rebinds so quantity shows
                // again.
                itemData.isScan = false
                AppUtils().hideKeyboard(activity)
                playBeep()
                completion(adapterPosition, itemData, ConstantManager.ClickType.CLICK_DONE)
                notifyDataSetChanged()
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemOrderAlternativeNewBinding.inflate(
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
