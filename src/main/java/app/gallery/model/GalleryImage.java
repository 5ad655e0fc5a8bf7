/*
 * Holds one media item: its id, name, timestamp, path, folder, size, type, dimensions and a
 * selected flag. It can be passed through a Parcel, for example between screens. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. The selected
 * flag is not parcelled, so a restored image always comes back unselected.
 */
package app.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.camera.app.gallery.helper.DisplayHelper;

public class GalleryImage implements Parcelable {

    public long id, timestamp, size;
    public int width, height;
    public String name, path, bucketName, type;
    public boolean selected;

    /**
     * Package-private and used only by GalleryImageCreator; the read order must match
     * writeToParcel field for field.
     */
    GalleryImage(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.timestamp = parcel.readLong();
        this.path = parcel.readString();
        this.bucketName = parcel.readString();
        this.size = parcel.readLong();
        this.type = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
    }

    /**
     * creates an image entry from its media fields
     */
    public GalleryImage(String type, long id, String name, long timestamp, String path, String bucketName, long dateTaken, long size, int width, int height) {
        DisplayHelper helper = DisplayHelper.getInstance();
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
        this.path = path;
        this.bucketName = bucketName;
        this.size = size;
        this.type = type;
        this.width = width;
        this.height = height;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.timestamp);
        dest.writeString(this.path);
        dest.writeString(this.bucketName);
        dest.writeLong(this.size);
        dest.writeString(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);

    }

    /**
     * Raw Creator, so it returns Object; CREATOR exposes it as Parcelable.Creator<GalleryImage>
     * for typed callers.
     */
    public static class GalleryImageCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return new GalleryImage(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new GalleryImage[size];
        }

    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GalleryImage> CREATOR = new GalleryImageCreator();
}
