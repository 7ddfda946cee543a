/*
 * Binds a Photo to its item layout and loads the image with Glide, using the photo's caption as
 * the URI.
 */
package unnamed

import android.net.Uri
import com.bumptech.glide.Glide
import com.braroto.cashstagram.model.Photo

class PhotoViewHolder (
    val binding: ItemPhotoBinding
    ) : BaseViewHolder(binding.root) {
    fun bind(model: Photo) {
        binding.setModel(model)

        Glide.with(binding.root.context)
            .load(Uri.parse(model.caption))
            .into(binding.imageView)

    }

    companion object
}
