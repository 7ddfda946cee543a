package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.braroto.moves.R

/** A row of the more (settings) tab's list (MoreOptionAdapter); each view type has its holder. */
abstract class MoreOptionViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

private fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * The observable values a row shows: a change redraws the row. Binding the row to another option
 * stops following the previous option's values.
 */
private class ObservedFields {
    private var fields: List<Observable> = emptyList()
    private var callback: Observable.OnPropertyChangedCallback? = null

    fun observe(view: android.view.View, refresh: () -> Unit, vararg observables: Observable) {
        callback?.let { old -> fields.forEach { it.removeOnPropertyChangedCallback(old) } }
        val newCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view.post { refresh() }
            }
        }
        fields = observables.toList()
        fields.forEach { it.addOnPropertyChangedCallback(newCallback) }
        callback = newCallback
    }
}

/** The space above the list; the adapter pads it by the status bar height. */
class StatusBarInsetViewHolder(val binding: ListItemSettingHeaderBinding) : MoreOptionViewHolder(binding) {
    companion object {
        fun createHolder(parent: ViewGroup) =
            StatusBarInsetViewHolder(ListItemSettingHeaderBinding.inflate(parent.inflater(), parent, false))
    }
}

/** The title of a section of options. */
class SectionViewHolder(val binding: ListItemSettingSectionBinding) : MoreOptionViewHolder(binding) {
    fun bind(section: Int, title: String) {
        binding.titleText.text = title
    }

    companion object {
        fun createHolder(parent: ViewGroup) =
            SectionViewHolder(ListItemSettingSectionBinding.inflate(parent.inflater(), parent, false))
    }
}

/** The title of the account section. */
class ButtonViewHolder(val binding: ListItemSettingSectionAccountBinding) : MoreOptionViewHolder(binding) {
    fun bind(section: Int, title: String) {
        binding.titleText.text = title
    }

    companion object {
        fun createHolder(parent: ViewGroup) =
            ButtonViewHolder(ListItemSettingSectionAccountBinding.inflate(parent.inflater(), parent, false))
    }
}

/** A text-and-toggle row shown as it is laid out. */
class StaticViewHolder(val binding: ListItemSettingTextSwitchBinding) : MoreOptionViewHolder(binding) {
    companion object {
        fun createHolder(parent: ViewGroup) =
            StaticViewHolder(ListItemSettingTextSwitchBinding.inflate(parent.inflater(), parent, false))
    }
}

/** The app version, with the update button while a newer version exists. */
class UpdateViewHolder(val binding: ListItemSettingVersionBinding) : MoreOptionViewHolder(binding) {
    private val observed = ObservedFields()

    fun bind(currentVer: AppVersion, latestVer: ObservableField<AppVersion>, needToUpdate: ObservableBoolean) {
        val context = binding.root.context
        binding.lblVersion.text = context.getString(R.string.setting_version, currentVer.toString())
        val refresh = {
            binding.lblUpdate.text = context.getString(
                if (needToUpdate.get()) R.string.setting_update else R.string.setting_latest_version
            )
            binding.lblUpdate.isEnabled = needToUpdate.get()
        }
        refresh()
        observed.observe(binding.root, refresh, needToUpdate)
    }

    companion object {
        fun createHolder(parent: ViewGroup) =
            UpdateViewHolder(ListItemSettingVersionBinding.inflate(parent.inflater(), parent, false))
    }
}

/** A row that opens a page (its link is the option's uri); a title may be HTML (the privacy policy's is bold). */
class NextButtonViewHolder(val binding: ListItemSettingNextButtonBinding) : MoreOptionViewHolder(binding) {
    fun bind(title: String, @ColorInt titleColor: Int) {
        binding.titleText.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.titleText.setTextColor(titleColor)
    }

    companion object {
        fun createHolder(parent: ViewGroup) =
            NextButtonViewHolder(ListItemSettingNextButtonBinding.inflate(parent.inflater(), parent, false))
    }
}

/** An option with a switch; the switch follows the option's checked state, the subtitle its text. */
class SwitchViewHolder(val binding: ListItemSettingSlidingSwitchBinding) : MoreOptionViewHolder(binding) {
    private val observed = ObservedFields()

    fun bind(title: String, subtitle: ObservableField<String>, attr: SwitchAttr, @ColorInt titleColor: Int) {
        binding.titleText.text = title
        binding.titleText.setTextColor(titleColor)
        val refresh = {
            val text = subtitle.get()
            binding.subtitleText.text = text
            binding.subtitleText.setVisibleIf(!text.isNullOrEmpty())
            binding.switchView.isChecked = attr.isChecked
        }
        refresh()
        observed.observe(binding.root, refresh, subtitle, attr.checked)
    }

    companion object {
        fun createHolder(parent: ViewGroup) =
            SwitchViewHolder(ListItemSettingSlidingSwitchBinding.inflate(parent.inflater(), parent, false))
    }
}

/** A footer row showing the layout the option names (e.g. the business registration information). */
class ToggleViewHolder(val binding: ListItemSettingFooterBinding) : MoreOptionViewHolder(binding) {
    fun bind(@LayoutRes layoutRes: Int) {
        binding.footerContainer.removeAllViews()
        LayoutInflater.from(binding.root.context).inflate(layoutRes, binding.footerContainer, true)
    }

    companion object {
        fun createHolder(parent: ViewGroup) =
            ToggleViewHolder(ListItemSettingFooterBinding.inflate(parent.inflater(), parent, false))
    }
}
