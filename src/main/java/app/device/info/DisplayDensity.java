/*
 * Keeps a singleton whose display density is computed lazily from system resources on first use.
 * Also defines an immutable value type for a rectangle given by position, size and edge
 * coordinates. The rectangle compares, hashes and prints all eight fields, so two rectangles are
 * equal only when every coordinate matches.
 */
package app.device.info;

import app.util.StringFormatter;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DisplayDensity {
    public static final DisplayDensity INSTANCE;
    public static final Lazy density$delegate;
    public static final /* synthetic */ KProperty[] $$delegatedProperties;
    public static final String simpleClassName;

    static {
        PropertyReference1Impl densityProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DisplayDensity.class), "density", "getDensity()F");
        Reflection.property1(densityProperty);
        $$delegatedProperties = new KProperty[]{densityProperty};
        DisplayDensity instance = new DisplayDensity();
        INSTANCE = instance;
        // Simple name of this class, taken once when the class loads, so here it is
        // DisplayDensity.
        simpleClassName = INSTANCE.getClass().getSimpleName();
        // The density is not read here; the supplier runs only when the delegate's value is first
        // requested.
        density$delegate = kotlin.LazyKt.lazy(DensitySupplier.INSTANCE);
    }

    /**
     * The edges are stored alongside x, y, width and height rather than derived from them, and
     * nothing here checks that, for example, right equals left plus width.
     */
    public static final class BoundingClientRect {
        public final double x;
        public final double y;
        public final double width;
        public final double height;
        public final double left;
        public final double top;
        public final double right;
        public final double bottom;

        public BoundingClientRect(double x, double y, double width, double height, double left, double top, double right, double bottom) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public boolean equals(Object other) {
            if (this != other) {
                BoundingClientRect rect;
                label54: {
                    if (other instanceof BoundingClientRect) {
                        rect = (BoundingClientRect) other;
                        // Double.compare treats NaN as equal to NaN and 0.0 as different from
                        // -0.0, unlike ==, which keeps equals in line with Double.hashCode.
                        if (Double.compare(this.x, rect.x) == 0 && Double.compare(this.y, rect.y) == 0
                                && Double.compare(this.width, rect.width) == 0 && Double.compare(this.height, rect.height) == 0
                                && Double.compare(this.left, rect.left) == 0 && Double.compare(this.top, rect.top) == 0
                                && Double.compare(this.right, rect.right) == 0 && Double.compare(this.bottom, rect.bottom) == 0) {
                            // Breaking out of the labelled block skips the false return and
                            // reaches the true return below.
                            break label54;
                        }
                    }

                    return false;
                }
            }

            return true;
        }

        public int hashCode() {
            int xHash = Double.hashCode(this.x);
            int yHash = Double.hashCode(this.y);
            int widthHash = Double.hashCode(this.width);
            int heightHash = Double.hashCode(this.height);
            int leftHash = Double.hashCode(this.left);
            int topHash = Double.hashCode(this.top);
            int rightHash = Double.hashCode(this.right);
            int bottomHash = Double.hashCode(this.bottom);
            // The usual 31-multiplier fold over the eight field hashes in declaration order; int
            // overflow simply wraps around.
            return (((((((xHash * 31 + yHash) * 31 + widthHash) * 31 + heightHash) * 31 + leftHash) * 31 + topHash) * 31 + rightHash) * 31)
                    + bottomHash;
        }

        public String toString() {
            StringBuilder builder = StringFormatter.newBuilder("BoundingClientRect(x=");
            builder = builder.append(this.x).append(", y=").append(this.y).append(", width=").append(this.width)
                    .append(", height=");
            builder = builder.append(this.height).append(", left=").append(this.left).append(", top=")
                    .append(this.top).append(", right=").append(this.right).append(", bottom=");
            // Each double is appended in StringBuilder's decimal form, so a width of 3 prints as
            // 3.0.
            return builder.append(this.bottom).append(")").toString();
        }
    }
}
