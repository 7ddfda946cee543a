/*
 * Feeds a RecyclerView one list of typed items: category rows, then an optional banner, then posts
 * followed by a loading row. Each set method rebuilds the list from the current items plus new
 * data and passes it to submitItems, which diffs or fully refreshes depending on a flag. Binding
 * the loading row requests more posts once per holder until recycled. Attached post views are
 * tracked so releasePosts can refresh them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.braroto.cashstagram.ui.post.PostView
import com.braroto.cashstagram.ui.stream.StreamView

class StreamAdapter(
    private val callbacks: PostStreamView,
    private val viewType: StreamView.LayoutType,
) : RecyclerView.Adapter<BaseViewHolder>(), ItemProvider, HeaderCallback {
    /**
     * Replaced wholesale by submitItems and never mutated in place, so the old list is still
     * intact when the diff compares it.
     */
    private var items: List<ViewTypeItem> = emptyList()
    /**
     * Post views currently on screen: added on attach, removed on detach, and emptied by
     * releasePosts.
     */
    private val attachedPosts = arrayListOf<PostView>()
    /**
     * Off by default, so every submit calls notifyDataSetChanged until setDiffEnabled(true).
     */
    private var diffEnabled: Boolean = false

    /**
     * The holder is read from the view's tag. Only a banner reacts: it collapses instantly on
     * detach and expands with animation on attach.
     */
    override fun onHeaderDetached(itemView: View?, position: Int) {
        Logger3.d(TAG, "headerDetached() %d", position)

        val viewHolder = itemView?.tag
        //스트리밍배너
        if (viewHolder is BannerViewHolder) {
            viewHolder.setExpanded(false, useAnimation = false)
        }
    }

    override fun onHeaderAttached(itemView: View?, position: Int) {
        Logger3.d(TAG, "headerAttached() %d", position)

        val viewHolder = itemView?.tag
        if (viewHolder is BannerViewHolder) {
            viewHolder.setExpanded(true, useAnimation = true)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        
        // Item and holder are matched as a pair. A PostData binds differently depending on whether
        // its view type produced a plain post holder or a channel post holder, and any unlisted
        // pair throws.
        when {
            item is PostData && holder is PostViewHolder -> {
                holder.bind(item.data)
            }
            item is PostData && holder is ChannelPostViewHolder -> {
                holder.bind(item.data, position, callbacks)
            }
            item is CategoryItem && holder is CategoryViewHolder -> {
                holder.bindCategories(item, callbacks)
            }
            item is BannerItem && holder is BannerViewHolder -> {
                holder.bind(item.banners, callbacks)
            }
            item is LoadingViewItem && holder is LoadingViewHolder -> {
                // The triggered flag stops repeated binds of the same loading row from calling
                // loadMore again. onViewRecycled clears the flag so a reused holder can fire once
                // more.
                if (holder.isTriggered().not()) {
                    //하나만 처리하겠다는 조건
                    holder.setTriggered(true)
                    callbacks.loadMore()
                }
            }
            else -> {
                throw Exception("Unknown holder: ${holder::class}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolderType = ItemViewType.fromId(viewType)

        return when (viewHolderType) {
            ItemViewType.POST_VIEW -> {
                PostViewHolder.createPostViewHolder(parent)
            }
            ItemViewType.CATEGORY_VIEW -> {
                CategoryViewHolder.createSecondaryItemViewHolder(parent)
            }
            ItemViewType.BANNER_VIEW -> {
                BannerViewHolder(BannerBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ItemViewType.CHANNEL_POST_VIEW -> {
                ChannelPostViewHolder.createTertiaryItemViewHolder(parent)
            }
            ItemViewType.LOADING_VIEW -> {
                LoadingViewHolder.createLoadingViewHolder(parent)
            }
            else -> {
                throw Exception("Unknown view type: $viewType")
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder !is PostViewHolder) return
        holder.postView.reloadPost()

        attachedPosts += holder.postView
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        if (holder !is PostViewHolder) return

        holder.postView.refresh()
        holder.postView.resetLikeAnimations()

        attachedPosts -= holder.postView
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position reports UNKNOWN_VIEW's id instead of throwing.
        return items.getOrNull(position)?.viewType?.id ?: ItemViewType.UNKNOWN_VIEW.id
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItems(): List<ViewTypeItem> {
        return items
    }

    /**
     * Re-arms the loading row so its next bind can request another page.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is LoadingViewHolder) {
            holder.setTriggered(false)
        }
    }

    fun setBanners(banners: List<Banner>) {
        val bannerItems = if (banners.isEmpty()) {
            emptyList<BannerItem>()
        } else {
            listOf(BannerItem(banners))
        }

        // Keeps category rows first, inserts the new banner (or nothing, for an empty list) and
        // drops any old banner. For example, [category, banner, post, loading] with no banners
        // becomes [category, post, loading].
        val newItems = items.filter { item ->
            item.viewType == ItemViewType.CATEGORY_VIEW
        } + bannerItems + items.filter { item ->
            //배너, 서브카테고리뷰를 제외한 모든 아이템들
            item.viewType != ItemViewType.BANNER_VIEW && item.viewType != ItemViewType.CATEGORY_VIEW
        }

        submitItems(newItems)
    }

    fun setCategories(categories: List<Category>, preferredCategorySlug: String?, onCategorySelected: (Category) -> Unit) {
        //1. CategoryItem 근본 아이템 만들기
        val topCateogry = CategoryItem(categories, onCategorySelected)
        // This is -1 when no category's slug equals preferredCategorySlug.
        val selectionIndex = topCateogry.categories.indexOfFirst { item ->
            item.slug == preferredCategorySlug
        }
        // The index becomes the end of a range starting at 0, which the CategoryItem keeps as its
        // selection.
        topCateogry.setSelection(RangeUtils.range(begin = 0, end = selectionIndex))

        val topItem = listOf(topCateogry)

        //CATEGORY_VIEW 이 아닌것만 리턴
        val restItems = items.filter { item ->
            item.viewType != ItemViewType.CATEGORY_VIEW
        }

        val finalItems = topItem + restItems

        submitItems(finalItems)
    }

    fun setPosts(posts: List<Post>) {
        // COLUMN_1 uses full post rows; every other layout uses channel post rows.
        val postViewType = if (viewType == StreamView.LayoutType.COLUMN_1) {
            ItemViewType.POST_VIEW
        } else {
            ItemViewType.CHANNEL_POST_VIEW
        }

        //PostItem
        val postItems = posts.map { post ->
            PostData(postViewType, post)
        }

        // A loading row always follows the posts, even when there are none.
        val finalItems = postItems + LoadingViewItem()

        // Rebuilds the list as categories, banners, then the new posts. Old posts and the old
        // loading row are dropped, so this replaces rather than appends.
        submitItems(
                items.filter { item ->
                    //CategoryItem
                    item.viewType == ItemViewType.CATEGORY_VIEW
                } + items.filter { item ->
                    item.viewType == ItemViewType.BANNER_VIEW
                } + finalItems
        )
    }

    fun selectCategory(preferredCategorySlug: String) {
        // Each category row is rebuilt as a new CategoryItem instead of changing its selection in
        // place, so the old list handed to the diff keeps the old selection.
        val stateChangedItems = items.mapTo(arrayListOf(), { item ->
            if (item is CategoryItem) {
                val subcategoryItem = CategoryItem(item.categories, item.onCategorySelected)
                val selectionIndex = subcategoryItem.categories.indexOfFirst { item ->
                    item.slug == preferredCategorySlug
                }
                subcategoryItem.setSelection(RangeUtils.range(begin = 0, end = selectionIndex))
                subcategoryItem
            }else{
                item
            }
        })

        submitItems(stateChangedItems)
    }

    fun releasePosts() {
        // Refreshes every tracked post view and forgets them; each is tracked again only when next
        // attached.
        attachedPosts.forEach { item ->
            item.refresh()
        }
        //전부 리스트를 비워준다
        attachedPosts.clear()
    }

    fun submitItems(itemList: List<ViewTypeItem>) {
        if (diffEnabled) {
            val callback =
                StreamDiffCallback(oldItems = items, newItems = itemList)
            // Runs on the calling thread, while items still holds the old list.
            val result = DiffUtil.calculateDiff(callback)

            // Must be assigned before dispatching, because RecyclerView reads counts and items
            // back from this adapter when notified.
            items = itemList

            result.dispatchUpdatesTo(this)
        } else {
            items = itemList
            notifyDataSetChanged()
        }
    }

    fun setDiffEnabled(enabled: Boolean) {
        diffEnabled = enabled
    }

    companion object {
        private const val TAG = "StreamAdapter"
    }
}
