/*
 * Lets Room store MicroInteraction.FrameType as its Int type and rebuild it, passing nulls through
 * unchanged.
 */
package unnamed

import androidx.room.TypeConverter

class FrameTypeConverter {

	@TypeConverter
	fun fromFrameType(v: MicroInteraction.FrameType?) = v?.type

	@TypeConverter
	fun toFrameType(v: Int?) = v?.let { MicroInteraction.FrameType.fromType(it) }

}
