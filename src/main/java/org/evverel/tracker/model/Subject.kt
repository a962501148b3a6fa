package org.evverel.tracker.model

import android.os.Parcel
import android.os.Parcelable
import v1.JsonKey
import v1.Persisted

data class Subject(
        @Persisted @JsonKey("id") var id: Long,
        @Persisted @JsonKey("subject_name") var subjectName: String,
        @Persisted @JsonKey("organization_id") var organizationId: Long) : Parcelable {
    override fun describeContents() = 0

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
