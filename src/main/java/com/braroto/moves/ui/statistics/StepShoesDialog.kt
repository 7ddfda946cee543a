/*
 * Shows a one-button dialog whose pager lists four shoe types with an image, label and description
 * each. onCustomViewCreated inflates the binding and installs it as the dialog's custom view.
 * onInitViews then binds the dialog attributes and fills the adapter. binding is lateinit, so
 * onInitViews needs onCustomViewCreated to have run first, or the access throws.
 */
package com.braroto.moves.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import unnamed.DialogStyle
import unnamed.ShoesAdapter
import unnamed.ShoesData
import unnamed.StepShoesBinding
import unnamed.attributes
import unnamed.withDialogAttributes

class StepShoesDialog : NbtDialog() {
    companion object {
        /**
         * The factory sets the single-button style and the OK label before the dialog is shown.
         */
        fun create(): StepShoesDialog {
            return StepShoesDialog().apply {
                withDialogAttributes(buttonType = DialogStyle.ONE,
                    primaryButtonTextRes = R.string.btn_ok)
            }
        }
    }

    private lateinit var binding: StepShoesBinding

    override fun onInitViews() {
        super.onInitViews()

        binding.setAttributes(attributes())

        val adapter = ShoesAdapter().also { binding.mainPager.adapter = it }
        // clearItems runs first so a repeated onInitViews call does not keep earlier entries. The
        // four items are then added in the order slippers, sandals, sneakers, running.
        adapter.updateItems {
            it.clearItems()
            it.addItemAt(item = ShoesData(R.drawable.img_shoes_slippers,
                getString(R.string.stepup_shoes_label_slippers),
                getString(R.string.stepup_shoes_description_slippers)))
            it.addItemAt(item = ShoesData(R.drawable.img_shoes_sandals,
                getString(R.string.stepup_shoes_label_sandals),
                getString(R.string.stepup_shoes_description_sandals)))
            it.addItemAt(item = ShoesData(R.drawable.img_shoes_sneakers,
                getString(R.string.stepup_shoes_label_sneakers),
                getString(R.string.stepup_shoes_description_sneakers)))
            it.addItemAt(item = ShoesData(R.drawable.img_shoes_running,
                getString(R.string.stepup_shoes_label_running),
                getString(R.string.stepup_shoes_description_running)))
        }
    }

    override fun onCustomViewCreated(inflater: LayoutInflater,
                                     parent: ViewGroup?,
                                     savedInstanceState: Bundle?) {
        super.onCustomViewCreated(inflater, parent, savedInstanceState)

        // This inflates with the fragment's own layoutInflater, not the inflater parameter, and
        // with no parent; setCustomView then attaches the root.
        binding = StepShoesBinding.inflate(layoutInflater)

        setCustomView(binding.root)
    }
}
