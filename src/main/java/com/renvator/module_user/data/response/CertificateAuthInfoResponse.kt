/*
 * Models a certificate authentication record and makes it Parcelable, so it can be passed through
 * Android Bundles or Intents. writeToParcel writes the seven string fields in declaration order.
 * Creator.createFromParcel reads them back positionally into the constructor in that same order.
 */
package com.renvator.module_user.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import marker.ModelMarker

@Keep
@StabilityInferred(parameters = 0)
@ModelMarker
data class CertificateAuthInfoResponse(
    var authNo: String? = null, // 认证编号
    var realName: String? = null, // 真实姓名
    var docUrl: String? = null,//证件正面照
    var docBackUrl: String? = null, //证件背面照
    var status: String? = null,//状态
    var authType: String? = null,
    var failReason: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateAuthInfoResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CertificateAuthInfoResponse> {
        /**
         * Reads are positional, so this order must match writeToParcel exactly; adding, removing
         * or reordering a field in only one place shifts every later value into the wrong
         * property.
         */
        override fun createFromParcel(parcel: Parcel): CertificateAuthInfoResponse {
            return CertificateAuthInfoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CertificateAuthInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authNo)
        dest.writeString(realName)
        dest.writeString(docUrl)
        dest.writeString(docBackUrl)
        dest.writeString(status)
        dest.writeString(authType)
        dest.writeString(failReason)
    }
}
