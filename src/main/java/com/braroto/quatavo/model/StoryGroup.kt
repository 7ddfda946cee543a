package com.braroto.quatavo.model

import com.google.gson.annotations.SerializedName
import unnamed.StoryCard

/**
 * A story-card post: its cards in order, and whether it has a publisher page (shown as a last
 * "out link" card after the stories).
 */
class StoryGroup(
    @SerializedName("stories")
    private val storyList: List<StoryCard>? = null,
    @JvmField
    @SerializedName("publisher_exists")
    val publisherExists: Boolean = false
) {
    val stories: List<StoryCard>
        get() = storyList ?: emptyList()

    val cards: List<StoryCard>
        get() = stories

    fun getStory(position: Int): StoryCard = stories[position]
}
