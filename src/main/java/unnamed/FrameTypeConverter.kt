package unnamed

import androidx.room.TypeConverter

class FrameTypeConverter {

	@TypeConverter
	fun fromFrameType(v: Frame.FrameType?) = v?.type

	@TypeConverter
	fun toFrameType(v: Int?) = v?.let { Frame.FrameType.fromInt(it) }

}
