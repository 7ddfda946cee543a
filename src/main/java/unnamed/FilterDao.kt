package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface FilterDao {
    /** Every filtered post; emits again whenever the table changes. */
    @get:Query("SELECT * FROM filter")
    val all: Flowable<List<FilterEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FilterEntity)
}
