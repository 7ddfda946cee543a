/*
 * Shows a post's attachments as a horizontally paged carousel, with a "current/total" counter and
 * an optional badge image. Assigning post runs bindPost. bindPost sizes the pager to the first
 * attachment's aspect ratio, hands the attachment list to PostAdapter, and sets the counter and
 * the badge. The page-change listener registered in the constructor then rewrites the counter on
 * each page selection. PostAdapter creates PostViewHolder pages that load each attachment's
 * thumbnail with Glide.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.lockscreen.viewpager.RecyclerViewPager
import com.braroto.moves.R
import unnamed.Attachment
import unnamed.CarouselViewBinding
import unnamed.Logger
import unnamed.Post

class CarouselView : ConstraintLayout {
    /**
     * The setter stores the value before rebinding, so bindPost reads the new post; assigning null
     * leaves the current views as they are, because bindPost returns early.
     */
    var post: Post? = null
        set(value) {
            field = value
            bindPost()
        }
    private val adapter = PostAdapter()
    private val binding: CarouselViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this with attachToParent true makes the inflated layout a child of this view;
        // the binding must exist before the pager setup below.
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.view_carousel, this, true)
        binding.viewPager.setLayoutManager(
            RecyclerViewPager.RecyclerViewPagerLayoutManager(context, RecyclerView.HORIZONTAL, false)
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : RecyclerViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float) {
                // do nothing
            }

            override fun onPageSelected(currentPage: Int, currentIndex: Int) {
                // currentIndex is zero-based, so selecting index 1 of three attachments shows
                // "2/3"; with no post the counter is left unchanged.
                val count = post?.attachments?.size ?: return
                setCounterText("${currentIndex + 1}/$count")
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }

        })

        // Requests full parent width and content height.
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setCounterText(text: String) {
        binding.textView.text = text
    }

    fun bindPost() {
        val post = this.post ?: return
        // A post with no attachments clears the items and counter and resets the ratio to the
        // layout's 1:1.
        val attachment = post.attachments.firstOrNull()
        // size the pager to the aspect ratio of the first attachment, if any
        val ratio = attachment?.let { "${it.width}:${it.height}" } ?: "1:1"
        // Cloning the current constraints of rootLayout and reapplying them changes only the
        // media_pager ratio; for a 1080x1350 attachment the ratio string is "1080:1350".
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        constraintSet.setDimensionRatio(R.id.media_pager, ratio)
        constraintSet.applyTo(binding.rootLayout)
        adapter.setItems(post.attachments)

        // The counter appears only when there is more than one attachment, and it is set to "1/N"
        // on each bind.
        if (post.attachments.size > 1) {
            binding.textView.visibility = View.VISIBLE
            setCounterText("1/${post.attachments.size}")
        } else {
            binding.textView.visibility = View.GONE
        }

        // The badge is visible only when the post has a badge image URL; any exception while
        // loading it is logged and reported to Crashlytics instead of propagating.
        try {
            val imageUrl = post.badgeInfo?.imageUrl
            imageUrl?.let {
                binding.imageView.visibility = View.VISIBLE
                Glide.with(this)
                    .load(it)
                    .into(binding.imageView)
            } ?: run {
                binding.imageView.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Keeps the attachment list by reference; every replacement rebinds all pages.
     */
    class PostAdapter : RecyclerView.Adapter<PostViewHolder>() {
        @JvmField
        var items = listOf<Attachment>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_carousel, parent, false)

            return PostViewHolder(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        fun setItems(items: List<Attachment>) {
            this.items = items
            // A full data-change notice, so every visible page reloads its thumbnail.
            notifyDataSetChanged()
        }
    }

    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)

        fun bind(attachment: Attachment) {
            try {
                // Loads the attachment's WebP thumbnail URL into the page image; a failure is
                // logged and reported rather than thrown.
                Glide.with(itemView.context)
                    .load(attachment.webpThumbnailUrl)
                    .into(image)
            } catch (e: Exception) {
                Logger.d(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    companion object {
        /**
         * Log tag shared by the view and both nested classes.
         */
        val TAG = Logger.makeLogTag(CarouselView::class.java)!!
    }
}
