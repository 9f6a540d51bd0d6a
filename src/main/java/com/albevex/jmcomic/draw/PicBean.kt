/*
 * A wallpaper entry passed between screens as a Parcelable. writeToParcel writes the five fields
 * as strings in declaration order, and createFromParcel reads them back in that same order, so the
 * two must change together.
 */
package com.albevex.jmcomic.draw

import android.os.Parcel
import android.os.Parcelable

data class PicBean(val name: String, val imgUrl: String?, val size: String, val fbl: String, val type: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (s in arrayOf(name, imgUrl, size, fbl, type)) dest.writeString(s)
    }

    companion object CREATOR : Parcelable.Creator<PicBean> {
        override fun createFromParcel(p: Parcel) =
            PicBean(p.readString()!!, p.readString(), p.readString()!!, p.readString()!!, p.readString())

        override fun newArray(size: Int) = arrayOfNulls<PicBean>(size)
    }
}
