/*
 * View holder built from a data binding that keeps only its root view.
 */
package unnamed

internal class ScratchBindingViewHolder(binding: BaseBinding) : ScratchViewHolder(binding.root) {
}
