/*
 * Finds the screen rectangles to mask in a view tree and sizes the recording frame. getRects hands
 * a fresh map to collectRects, which walks the hierarchy depth-first and decides for each visible
 * child whether it is sensitive from tags, the whitelist, blacklisted classes and blacklisted
 * views. It records the rect of each sensitive view and, for WebViews that are not sensitive, the
 * rects a RectCollector gathers on the WebView's thread, all in one map keyed by ViewKey.
 * getMaxVideoSize derives the frame size from the screen size and getMaxVideoHeight.
 */
package sensitive.mask;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.common.text.format.StringFormatter;
import app.ui.listeners.DeviceScreenState;
import app.sdk.recorder.core.service.ServiceLocator;
import app.device.info.DisplayDensity;
import app.device.info.Logger;
import app.device.info.RectCollector;
import app.sdk.recorder.core.util.view.SensitiveViewChecker;

import com.smartlook.sdk.smartlook.R;
import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import app.util.ViewUtils;

import j2.m.f;
import j2.m.n;
import j2.r.c.j;
import j2.r.c.k;
import j2.r.c.q;
import j2.r.c.v;
import j2.r.c.w;
import j2.u.h;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ViewMasker {

    // Property metadata for the lazily created mask paint.
    public static final h[] delegatedProperties;

    static {
        q sensitiveViewPaintProperty = new q(w.a(ViewMasker.class), "sensitiveViewPaint", "getSensitiveViewPaint()Landroid/graphics/Paint;");
        w.c(sensitiveViewPaintProperty);
        delegatedProperties = new h[]{sensitiveViewPaintProperty};
    }

    /**
     * PaintFactory copies sensitiveViewColor into each paint it makes, so a later colour change
     * does not alter a paint already made.
     */
    public static final j2.c sensitiveViewPaintDelegate = g.v1(PaintFactory.instance);

    /**
     * As an ARGB int this is opaque black, the default mask colour.
     */
    public static int sensitiveViewColor = -16777216;
    public static final ViewMasker instance = new ViewMasker();

    /**
     * A fresh LinkedHashMap collects entries in traversal order, with each parent's entry ahead of
     * its children's, and only the resulting map is returned.
     */
    public static final Map<ViewKey, Rect> getRects(ViewGroup viewGroup, List<? extends WeakReference<View>> blacklistedViews, List<? extends WeakReference<View>> whitelistedViews, List<? extends Class<?>> blacklistedClasses) {
        j.f(viewGroup, "rootView");
        j.f(blacklistedViews, "blacklistedViews");
        j.f(whitelistedViews, "whitelistedViews");
        j.f(blacklistedClasses, "blacklistedClasses");
        LinkedHashMap linkedHashMap = new LinkedHashMap();

        ViewMasker.instance.collectRects(viewGroup, blacklistedViews, whitelistedViews, blacklistedClasses, linkedHashMap);

        return f.x(linkedHashMap);
    }

    public static final class PaintFactory extends k implements j2.r.b.a_2 {
        public static final PaintFactory instance = new PaintFactory();

        public PaintFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            Paint paint = new Paint();
            paint.setColor(ViewMasker.sensitiveViewColor);

            return paint;
        }
    }

    /**
     * Depth-first pass over viewGroup's children in child-index order; each visible child is
     * classified, may add entries to rectMap and, if it is a ViewGroup, is usually visited
     * recursively with the same lists and map. An invisible child is skipped together with its
     * whole subtree.
     */
    public final void collectRects(ViewGroup viewGroup, List<? extends WeakReference<View>> blacklistedViews, List<? extends WeakReference<View>> whitelistedViews, List<? extends Class<?>> blacklistedClasses, Map<ViewKey, Rect> rectMap) {
        int childCount = viewGroup.getChildCount();
        j2.t.c indices = j2.t.f.e(0, childCount);
        // Children are copied into a list first, and the classification loop then works on that
        // snapshot.
        ArrayList children = new ArrayList(g.H(indices, 10));
        Iterator<Integer> indexIterator = indices.iterator();

        while (((j2.t.d) indexIterator).b) {
            children.add(viewGroup.getChildAt(((n) indexIterator).nextInt()));
        }

        Iterator childIterator = children.iterator();

        while (childIterator.hasNext()) {
            View view = (View) childIterator.next();
            j.b(view, "child");
            if (SensitiveViewChecker.isVisible(view)) {
                j.f(view, "$this$isSensitive");
                j.f(blacklistedViews, "blacklistedViews");
                j.f(whitelistedViews, "whitelistedViews");
                j.f(blacklistedClasses, "blacklistedClasses");

                // A blacklist tag wins; otherwise whitelisting beats the class and view blacklists.
                boolean sensitive;
                if (view.getTag(R.id.smartlook_blacklisted_view) != null) {
                    sensitive = true;
                } else {
                    boolean whitelisted = false;
                    for (WeakReference<View> reference : whitelistedViews) {
                        // A reference whose view is gone yields null and so matches no child here.
                        if (j.a(reference.get(), view)) {
                            whitelisted = true;
                            break;
                        }
                    }
                    if (whitelisted || view.getTag(R.id.smartlook_whitelisted_view) != null) {
                        sensitive = false;
                    } else {
                        boolean blacklistedClass = false;
                        for (Class<?> clazz : blacklistedClasses) {
                            // isAssignableFrom also matches subclasses: blacklisting
                            // TextView.class marks an EditText as well.
                            if (clazz.isAssignableFrom(view.getClass())) {
                                blacklistedClass = true;
                                break;
                            }
                        }
                        if (blacklistedClass) {
                            sensitive = true;
                        } else {
                            boolean blacklisted = false;
                            for (WeakReference<View> reference : blacklistedViews) {
                                if (j.a(reference.get(), view)) {
                                    blacklisted = true;
                                    break;
                                }
                            }
                            sensitive = blacklisted;
                        }
                    }
                }

                if (sensitive) {
                    // The three-argument constructor leaves the index null, so a sensitive view
                    // gets one whole-view entry keyed only by the view.
                    rectMap.put(new ViewKey(view, null, 2), ViewGeometry.getViewRect(view));
                    // A clipping group draws its children inside its own bounds, which the rect
                    // just stored already covers, so its subtree is skipped; a non-clipping
                    // sensitive group falls through and is still descended into.
                    if (view instanceof ViewGroup && ((ViewGroup) view).getClipChildren()) {
                        continue;
                    }
                } else if (view instanceof WebView) {
                    DisplayDensity density = DisplayDensity.INSTANCE;
                    WebView webView = (WebView) view;

                    if (density == null) {
                        throw null;
                    }

                    j.f(webView, "webView");
                    // rectsRef starts out holding j2.m.j.a and is read only after the wait, so the
                    // list iterated below is whatever it holds once the latch opens.
                    v rectsRef = new v();
                    rectsRef.a = j2.m.j.a;
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    webView.post(new RectCollector(webView, countDownLatch, rectsRef));
                    // Blocks until the rects have been collected on the WebView's thread.
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException exception) {
                        // await clears the thread's interrupt status when it throws; the
                        // InterruptedException then leaves collectRects undeclared.
                        throw rethrow(exception);
                    }
                    int index = 0;

                    // Each rect is keyed by its position, so a WebView reporting three rects gets
                    // keys (view, 0), (view, 1) and (view, 2) and none overwrite each other.
                    for (Object item : (List) rectsRef.a) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            g.M2();

                        } else {
                            Rect rect = (Rect) item;
                            rectMap.put(new ViewKey(view, Integer.valueOf(index)), rect);
                            index = nextIndex;
                        }
                    }
                }
                // Every visible ViewGroup is descended into, sensitive or not, except the clipping
                // sensitive ones skipped above.
                if (view instanceof ViewGroup) {
                    collectRects((ViewGroup) view, blacklistedViews, whitelistedViews, blacklistedClasses, rectMap);
                }

            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ViewKey {

        public final View view;
        public final Integer index;

        public ViewKey(View view, Integer index) {
            j.f(view, "view");
            this.view = view;
            this.index = index;
        }

        @Override //java.lang.Object
        public boolean equals(Object obj) {
            if (obj != null && (obj instanceof ViewKey)) {
                return j.a(this.view, ((ViewKey) obj).view) && j.a(this.index, ((ViewKey) obj).index);
            } else {
                return false;
            }
        }

        @Override //java.lang.Object
        public int hashCode() {
            // A null index hashes like 0: (v, null) and (v, 0) both give view.hashCode()*31, while
            // equals still compares the indexes.
            return (this.view.hashCode() * 31) + (this.index != null ? this.index.intValue() : 0);
        }

        @Override //java.lang.Object
        public String toString() {
            StringBuilder builder = StringFormatter.startBuilder("ViewMapKey(view=");
            builder.append(this.view);
            builder.append(", index=");
            builder.append(this.index);
            builder.append(")");
            return builder.toString();
        }

        // The index argument and the defaults mask are ignored; the index is always left unset.
        public ViewKey(View view, Integer index, int defaultsMask) {
            j.f(view, "view");
            this.view = view;
            this.index = null;
        }
    }

    /**
     * Scales the frame width by the screen's aspect ratio against getMaxVideoHeight. In portrait
     * (orientation 1) width = size.x / size.y * maxHeight, and any other orientation uses size.y /
     * size.x. E.g. portrait with size 1080x2400 and heightPixels 2400: height = min(1200, 720) =
     * 720, width = 1080/2400*720 = 324.
     */
    public final VideoSize getMaxVideoSize() {
        Integer orientationIndex;
        float width;
        DeviceScreenState screenState = ServiceLocator.displayHolder.getScreenState();
        Resources system = Resources.getSystem();
        j.b(system, "Resources.getSystem()");
        int orientation = system.getConfiguration().orientation;
        if (orientation == 1) {
            orientationIndex = 0;
        } else {
            orientationIndex = orientation != 2 ? null : 1;
        }
        // Index null (undefined orientation) and index 1 (landscape) both take the y/x branch.
        if (orientationIndex == null || orientationIndex.intValue() != 0) {
            Point point = screenState.size;
            // throw null raises a NullPointerException, so a screen state without a size fails
            // here.
            if (point == null) {
                throw null;
            }
            int sizeY = point.y;
            Point sizeForX = screenState.size;
            if (sizeForX == null) {
                throw null;
            }
            width = (((float) sizeY) / ((float) sizeForX.x)) * ((float) getMaxVideoHeight());
        } else {
            Point point = screenState.size;
            if (point == null) {
                throw null;
            }
            int sizeX = point.x;
            Point sizeForY = screenState.size;
            if (sizeForY == null) {
                throw null;
            }
            width = (((float) sizeX) / ((float) sizeForY.y)) * ((float) getMaxVideoHeight());
        }
        // The float-to-int cast truncates, e.g. 323.9 becomes 323.
        VideoSize videoSize = new VideoSize((int) width, getMaxVideoHeight());
        StringBuilder builder = StringFormatter.startBuilder("Max video size: ");
        j.f(videoSize, "videoSize");
        Object[] formatArgs = {Integer.valueOf(videoSize.width), Integer.valueOf(videoSize.height)};
        Logger.d(LogAspect.PRIVATE, "VideoSize", builder.append(StringFormatter.format(formatArgs, 2, "width=[%d] height=[%d]", "java.lang.String.format(format, *args)")).toString());
        return videoSize;
    }

    /**
     * Picks heightPixels in portrait or undefined orientation and widthPixels in landscape, halves
     * it with integer division and caps the result at 720.
     */
    public final int getMaxVideoHeight() {
        int size;
        Resources system = Resources.getSystem();
        j.b(system, "Resources.getSystem()");
        int orientation = system.getConfiguration().orientation;
        if (orientation == 1) {
            Resources portraitResources = Resources.getSystem();
            j.b(portraitResources, "Resources.getSystem()");
            size = portraitResources.getDisplayMetrics().heightPixels;
        } else if (orientation != 2) {
            Resources defaultResources = Resources.getSystem();
            j.b(defaultResources, "Resources.getSystem()");
            size = defaultResources.getDisplayMetrics().heightPixels;
        } else {
            Resources landscapeResources = Resources.getSystem();
            j.b(landscapeResources, "Resources.getSystem()");
            size = landscapeResources.getDisplayMetrics().widthPixels;
        }
        // E.g. 2400 px gives min(1200, 720) = 720; 1281 px gives 1281/2 = 640, which stays under
        // the cap.
        int min = Math.min(size / 2, 720);
        return min;
    }
}
