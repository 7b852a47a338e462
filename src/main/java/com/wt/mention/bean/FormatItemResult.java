/*
 * Parcelable record for one formatted mention: the text shown, the user id and name it points to,
 * and its start and end positions. writeToParcel and the Parcel constructor use one fixed field
 * order, and CREATOR rebuilds single instances and arrays from a Parcel.
 */
package com.wt.mention.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FormatItemResult implements Parcelable {
    /**
     * Parcel uses this creator to rebuild instances; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<FormatItemResult> CREATOR = new Creator<FormatItemResult>() {
        @Override
        public FormatItemResult createFromParcel(Parcel source) {
            return new FormatItemResult(source);
        }
        @Override
        public FormatItemResult[] newArray(int size) {
            return new FormatItemResult[size];
        }
    };

    /**
     * 显示的文本
     */
    public String displayText;

    /**
     * 对应的userId
     */
    public String userId;

    /**
     * 对应的用户名
     */
    public String userName;

    /**
     * 起始位置
     */
    public int start;

    /**
     * 结束位置
     */
    public int end;

    public String getUserName() {
        return userName;
    }

    public int getStart() {
        return start;
    }

    @Override
    public int describeContents() {
        // A value of 0 means no special contents, such as file descriptors, are flattened into the
        // parcel.
        return 0;
    }

    /**
     * Leaves all strings null and both positions at 0 until the setters or public fields are
     * assigned.
     */
    public FormatItemResult() {

    }

    public String getDisplayText() {
        return displayText;
    }

    public FormatItemResult(Parcel source) {
        // Must read in the same order as writeToParcel: start, end, displayText, userId, userName.
        // A change to one side must be made on the other as well, or values land in the wrong
        // fields.
        start = source.readInt();
        end = source.readInt();
        displayText = source.readString();
        userId = source.readString();
        userName = source.readString();

    }

    public int getEnd() {
        return end;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public void setStart(int start) {
        this.start = start;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }


    public void setEnd(int end) {
        this.end = end;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null, so absent names survive the
        // round trip.
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeString(displayText);
        dest.writeString(userId);
        dest.writeString(userName);

    }


}
