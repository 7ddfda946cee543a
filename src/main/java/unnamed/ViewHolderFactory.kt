/*
 * Inflates ItemPhotoBinding with the parent's context without attaching it to the parent, then
 * wraps the binding in a PhotoViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

fun PhotoViewHolder.Companion.createViewHolder(parent: ViewGroup): PhotoViewHolder {
    val binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PhotoViewHolder(binding)
}
