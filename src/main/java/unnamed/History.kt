/*
 * A reward history entry that Gson maps from the title, reward, currencies and child JSON fields.
 * Entries nest through child to form a tree. getFormattedReward turns the reward text into a
 * display string. isSelected holds UI state only and is left out of equals, hashCode and toString.
 */
package unnamed

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName

class History {
    @SerializedName("title") var title:String? = null
    @SerializedName("reward") private var reward:String? = null
    @SerializedName("currencies") private var currencies:Boolean = true

    @SerializedName("child") var child:ArrayList<History>? = null

    constructor(title:String?, reward:String?, currencies:Boolean, child:ArrayList<History>?) {
        this.title = title
        this.reward = reward
        this.currencies = currencies
        this.child = child
    }

    constructor() : this(null, null, true, null)

    fun hasChildren():Boolean {
        return !child.isNullOrEmpty()
    }


    @SuppressLint("DefaultLocale")
    fun getFormattedReward():String? {
        return try {
            val reward = String.format("%,d", reward!!.toInt())
            if(currencies) reward else reward+"회"
        } catch (e:Throwable) {
            reward
        }
    }

    var isSelected:Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is History) return false
        if (title != other.title) return false
        if (reward != other.reward) return false
        if (currencies != other.currencies) return false
        if (child != other.child) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + if (currencies) 1 else 0
        result = 31 * result + (child?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "History(title=$title, reward=$reward, currencies=$currencies, child=$child)"
    }

}
