/*
 * Carries an organization between Android components through a Parcel and through JSON via Gson. A
 * Parcel stores values by position, so createFromParcel must read id then organizationName in the
 * order writeToParcel wrote them.
 */
package org.evverel.tracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Organization(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName(Organization.JSON_ORGANIZATION_NAME) var organizationName: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(organizationName)
    }

    class Creator : Parcelable.Creator<Organization> {
        /**
         * The !! throws if the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel) = Organization(
                parcel.readLong(),
                parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Organization?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Organization> = Organization.Creator()

        const val TABLE = "organizations"
        const val JSON_ORGANIZATION_NAME = "organization_name"
    }
}
