/*
 * Carries an article's format name and body between Android components as a Parcelable: the type
 * goes into the parcel as a string and the payload through Java serialization, and CREATOR
 * rebuilds the document from them.
 */
package flipboard.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An article parsed for the reader view: its format (such as "articleJson") and its contents. */
public class ReaderDocument implements Parcelable {
    public final String type;
    public final Payload payload;

    public ReaderDocument(String type, Payload payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order that createFromParcel reads them back, type first and payload
        // second.
        dest.writeString(type);
        dest.writeSerializable(payload);
    }

    public static final Creator<ReaderDocument> CREATOR = new Creator<ReaderDocument>() {
        @Override
        public ReaderDocument createFromParcel(Parcel source) {
            return new ReaderDocument(source.readString(), (Payload) source.readSerializable());
        }

        @Override
        public ReaderDocument[] newArray(int size) {
            return new ReaderDocument[size];
        }
    };
}
