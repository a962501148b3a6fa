/*
 * Holds a subject of an organization, mapped from the server's JSON by Gson and written to and
 * read from a Parcel by hand.
 */
package org.evverel.tracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Subject(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName("subject_name") var subjectName: String,
        @Expose @SerializedName("organization_id") var organizationId: Long) : Parcelable {
    override fun describeContents() = 0

    /**
     * The fields go out as id, name, organization id, and createFromParcel reads them back in that
     * same order; changing one side alone mixes the values up.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(subjectName)
        out.writeLong(organizationId)
    }

    class Creator : Parcelable.Creator<Subject> {
        override fun createFromParcel(parcel: Parcel) = Subject(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
        )
        override fun newArray(size: Int): Array<Subject?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subject> = Subject.Creator()
    }
}
