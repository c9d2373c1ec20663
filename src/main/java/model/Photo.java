package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An album photo of a patient: path is the image URL, content its description. id 0 is a photo
 * not yet stored.
 */
public class Photo extends Model implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int patientId;
    private String path;
    private String content;

    public Photo() {
    }

    protected Photo(Parcel in) {
        id = in.readInt();
        patientId = in.readInt();
        path = in.readString();
        content = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(patientId);
        dest.writeString(path);
        dest.writeString(content);
    }

    public int getId() {
        return id;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
