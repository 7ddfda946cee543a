/*
 * Holds one picture's state for a data-binding UI. Setting order or selection raises a binding
 * change notification, while the bitmap, path, attachment, size, transform and text fields are
 * plain mutable values. Only isSelected, order, caption, description and bounds cross a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, and every other field
 * comes back at its default after unparceling.
 */
package com.braroto.cashstagram.model

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import unnamed.Attachment

class Photo : BaseObservable, Parcelable {
    /**
     * 임의로 사용하는 id입니다.
     */
    var index : Int = 0

    private var _order: Int = 0
    /**
     * 사진의 순서 값입니다.
     */
    @get:Bindable
    var order: Int
        get() = _order
        set(value) {
            // The notification fires on every set, even when the value is unchanged.
            _order = value
            // order 바인딩 속성 id
            notifyPropertyChanged(32)
        }

    /**
     * 사진 선택 여부입니다.
     */
    private var _isSelected: Boolean = false
    @get:Bindable
    var isSelected: Boolean
        get() = _isSelected
        set(value) {
            _isSelected = value
            // selected 바인딩 속성 id
            notifyPropertyChanged(50)
        }

    /**
     * Bitmap 객체입니다. Parcelable 생성자에서는 생성할 수 없습니다.
     */
    var bitmap: Bitmap? = null

    /**
     * 이미지 파일 경로입니다.
     */
    var filePath: String? = null

    /**
     * 첨부파일 정보입니다.
     */
    var attachment: Attachment? = null

    /**
     * 사진 캡션입니다.
     */
    var caption: String = ""
    var description: String = ""

    var listener: ((Photo) -> Unit)? = null

    var offset: Point = Point()
    internal var width: Int = -1
    internal var height: Int = -1
    internal var transform: Matrix = Matrix()
    var bounds : RectF? = null

    /**
     * 사진 설명 글입니다 (첨부파일 설명으로 올라갑니다).
     */
    var text: String = ""

    /**
     * True when description has at least one character; a caption alone does not count.
     */
    fun hasDescription(): Boolean = this.description.count() > 0

    constructor() : super()

    /**
     * Reads in the order writeToParcel writes: byte, int, string, string, RectF. Going through the
     * isSelected and order setters also fires their binding notifications during construction.
     */
    constructor(parcel: Parcel) : this() {
        isSelected = parcel.readByte() != 0.toByte()
        order = parcel.readInt()
        // A null string in the parcel becomes an empty caption or description.
        caption = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        bounds = parcel.readParcelable(RectF::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(caption)
        parcel.writeString(description)
        parcel.writeParcelable(bounds, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
