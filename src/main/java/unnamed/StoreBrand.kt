/*
 * A serializable brand entry whose count drives two optional labels.
 */
package unnamed

import java.io.Serializable

data class StoreBrand(val name: String,
                      val image: String,
                      var count: Int = 0) : Serializable {

    val productCountText
        get() = if(count > 0) String.format("%,d개 상품", count) else null

    /**
     * Counts beyond the first three, e.g. 1234 gives "1,231개 더보기"; 3 or fewer gives null.
     */
    val moreText
        get() = if (count > 3) String.format("%,d개 더보기", count - 3) else null
}
