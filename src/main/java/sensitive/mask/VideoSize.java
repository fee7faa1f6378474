/*
 * Holds a width and height pair that converts to a JSON object with "width" and "height" keys and
 * back through the Companion parser. A missing key reads as -1, the same value the no-argument
 * constructor uses for an unset size.
 */
package sensitive.mask;

import app.sdk.recorder.core.json.JsonConvertible;
import app.sdk.recorder.core.json.JsonDeserializer;
import app.sdk.recorder.core.json.JsonField;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoSize implements JsonConvertible {
    /**
     * Companion.fromJson is the inverse of toJson.
     */
    public static final VideoSizeParser Companion = new VideoSizeParser(null);

    public static final List<JsonField> jsonFields = kotlin.collections.CollectionsKt.listOf(new JsonField[]{new JsonField("width", false), new JsonField("height", false)});
    public int width;
    public int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("width", width);
            object.put("height", height);
            return object;
        } catch (JSONException exception) {
            // The checked JSONException is passed on unchanged but undeclared, so toJson keeps the
            // interface's signature.
            throw rethrow(exception);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof VideoSize)) {
            return ((VideoSize) obj).width == this.width && ((VideoSize) obj).height == this.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes; e.g. 1280x720 gives 31*1280+720 = 40400.
        return (31 * this.width) + this.height;
    }

    public VideoSize() {
        // -1 marks each dimension as unset, matching the fallback used in fromJson.
        this(-1, -1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class VideoSizeParser implements JsonDeserializer {

        public VideoSizeParser(DefaultConstructorMarker marker) {
        }

        @Override
        public Object fromJson(JSONObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // optInt also falls back to -1 when the value can't be read as a number, e.g.
            // {"width":"abc"}.
            return new VideoSize(json.optInt("width", -1), json.optInt("height", -1));
        }
    }
}
