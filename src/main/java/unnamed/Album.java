/*
 * Holds an album id and a display name and can be parcelled, so it can travel in an Intent or
 * Bundle. The id "-1" marks the pseudo-album that stands for all photos, and isAll checks for it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo album of the device (a MediaStore bucket). ALL_ID stands for every photo.
 */
public class Album implements Parcelable {
    public static final String ALL_ID = "-1";

    public final String id;
    public final String name;

    public Album(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Album(Parcel in) {
        // Reads in the order writeToParcel writes, id then name; changing one order means changing
        // the other.
        this.id = in.readString();
        this.name = in.readString();
    }

    public boolean isAll() {
        return ALL_ID.equals(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
