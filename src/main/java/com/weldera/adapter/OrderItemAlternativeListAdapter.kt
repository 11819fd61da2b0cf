/*
 * Lists the alternative items of an order line, each row with a quantity button and a scan/done
 * toggle, and reports every tap through completion with the row position and a click type. Scan
 * state is kept in the isScan flags of mainList items, shared with the caller, rather than in the
 * views. Scan and done taps change those flags and then rebind every row, so the buttons follow
 * the data.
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

class OrderItemAlternativeListAdapter(
    val activity: Activity,
    private val mainList: ArrayList<LineAlternativeItem>,
    val completion: (Int, LineAlternativeItem, ConstantManager.ClickType) -> Unit
) :
    RecyclerView.Adapter<OrderItemAlternativeListAdapter.UserViewHolder>() {

    /**
     * Overwritten on each bind: true only when the row just bound is the last index of mainList,
     * false again once any earlier row is rebound.
     */
    var allLoad = false

    fun playBeep() {
        val appUtils: AppUtils = AppUtils()
        appUtils.playButtonSound(activity)
    }

    inner class UserViewHolder(private val binding: ItemOrderAlternativeNewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemData: LineAlternativeItem) {
            // Padding is in pixels: the first row gets 10 on top and the last gets 50 below, so a
            // single-item list gets both and middle rows get none.
            binding.mainView.setPadding(
                0,
                if (adapterPosition == 0) 10 else 0,
                0,
                if (adapterPosition == mainList.size - 1) 50 else 0
            )
            binding.mTvAlternativeTitle.text = "${itemData.itemDesc}"
            binding.mTvAlternativeDesc.text = "${itemData.altItem}"
            binding.mTvAlternativeItemCode.text = "${itemData.itemNo}"


            binding.btnItemQty.text = "${itemData.pickQty}"

            // Only a non-null empty barcode hides the scanned-code row; any other value, null
            // included, takes the visible branch.
            if (itemData.barcode?.isEmpty() == true) {
                binding.mllScannedCodeView.visibility = View.GONE
            } else {
                binding.mTvAlternativeScanBarCode.text = "${itemData.barcode}"
                binding.mllScannedCodeView.visibility = View.VISIBLE
            }


            //Set Default

            binding.btnItemQty.visibility = View.VISIBLE
            // Holders are recycled, so every view state the scan branch alters is reset here
            // first, or a reused holder would keep a dimmed, disabled scan button.
            binding.btnItemDone.visibility = View.GONE
            binding.btnItemScan.alpha = 1.0f
            binding.btnItemScan.isClickable = true
            binding.btnItemScan.isEnabled = true
            binding.btnItemScan.visibility = View.VISIBLE

            // isScan must be non-null for every item, as !! throws otherwise.
            if (itemData.isScan!!){
                binding.btnItemQty.visibility = View.GONE
                binding.btnItemDone.visibility = View.VISIBLE
                binding.btnItemScan.alpha = 0.5f
                binding.btnItemScan.isClickable = false
                binding.btnItemScan.isEnabled = false
            }

            allLoad = adapterPosition == mainList.size - 1

            // adapterPosition is read when the tap happens rather than at bind, so the callback
            // gets the row's current index.
            binding.btnItemQty.setOnClickListener {
                playBeep()
                completion(adapterPosition, itemData, ConstantManager.ClickType.CLICK_QTY)
            }
            binding.btnItemScan.setOnClickListener {
                // Clearing every flag before setting this one leaves at most one row in scan mode,
                // and notifyDataSetChanged redraws the previously scanning row in its default
                // state.
                mainList.forEach {
                    it.isScan = false
                }
                itemData.isScan = true
                playBeep()
                completion(adapterPosition, itemData, ConstantManager.ClickType.CLICK_SCAN)
                notifyDataSetChanged()
            }
            binding.btnItemDone.setOnClickListener {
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
